package com.dorvivia.developer.free.music.online;

import butterknife.internal.DebouncingOnClickListener;

public final class EnableClicksTask implements Runnable {
    public static final EnableClicksTask INSTANCE = new EnableClicksTask();

    /**
     * Sets a static flag that every DebouncingOnClickListener reads, so clicks are accepted again
     * across the whole app.
     */
    @Override
    public void run() {
        DebouncingOnClickListener.enabled = true;
    }

    private EnableClicksTask() {
    }
}
