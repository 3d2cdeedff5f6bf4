package com.dorvivia.developer.free.music.online;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorDefaults {
   public static ScheduledFuture $default$schedule(ListeningScheduledExecutorService service, Runnable runnable, long delay, TimeUnit unit) {
      return service.schedule_3(runnable, delay, unit);
   }

   public static ScheduledFuture $default$schedule(ListeningScheduledExecutorService service, Callable callable, long delay, TimeUnit unit) {
      return service.schedule_2(callable, delay, unit);
   }

   public static ScheduledFuture $default$scheduleAtFixedRate(ListeningScheduledExecutorService service, Runnable runnable, long initialDelay, long period, TimeUnit unit) {
      return service.scheduleAtFixedRate_2(runnable, initialDelay, period, unit);
   }

   public static ScheduledFuture $default$scheduleWithFixedDelay(ListeningScheduledExecutorService service, Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
      return service.scheduleWithFixedDelay_2(runnable, initialDelay, delay, unit);
   }
}
