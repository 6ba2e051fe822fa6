/*
 * Runs posted tasks off the main thread on one shared worker, one at a time, in the order they
 * were posted.
 */
package com.garteno.alphay.pop.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行耗时操作
 */
public class AsyncHandler {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void post(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
