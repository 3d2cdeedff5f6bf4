package com.dorvivia.developer.free.music.online;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class ListeningExecutorDefaults {
  /**
   * Each overload forwards to the service's matching submit variant.
   */
  public static Future<?> submit(ListeningExecutorService service, Runnable task) {
    return service.submit_3(task);
  }

  /**
   * The given result is what the future yields once the task finishes.
   */
  public static <T> Future<T> submit(
      ListeningExecutorService service, Runnable task, T result) {
    return service.submit_4(task, result);
  }

  public static <T> Future<T> submit(
      ListeningExecutorService service, Callable<T> task) {
    return service.submit_2(task);
  }
}
