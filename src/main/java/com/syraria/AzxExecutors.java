/*
 * Gives the package two lazily created shared executors built from one naming thread factory: a
 * single-thread executor for BackgroundTask work and a small scheduled pool for Runnables that run
 * at once. Both are created on first use with double-checked locking on the class, and both entry
 * points swallow any Throwable, so callers get null or nothing rather than an exception.
 */
package com.syraria;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AzxExecutors {
    /**
     * Volatile so the double-checked creation publishes a fully built executor to other threads;
     * each stays null until its first use.
     */
    public static volatile ScheduledThreadPoolExecutor scheduler = null;
    public static volatile ExecutorService singleThread = null;
    /**
     * Shared by both executors, so thread names count up across them: Azx-1, Azx-2 and so on.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(0);

        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(Runnable r) {
            StringBuilder sb = new StringBuilder("Azx-");
            AtomicInteger atomicInteger = this.counter;
            return new Thread(r, sb.append(atomicInteger.incrementAndGet()).toString());
        }
    };

    /**
     * Wraps the task in SafeRunnable so a failure inside it is swallowed rather than kept in the
     * Future; returns null if creating or submitting fails, such as when the executor rejects the
     * task.
     */
    public static Future submit(BackgroundTask task) {
        try {
            if (singleThread == null) {
                synchronized (AzxExecutors.class) {
                    if (singleThread == null) {
                        singleThread = Executors.newSingleThreadExecutor(threadFactory);
                    }
                }
            }
            return singleThread.submit(new SafeRunnable(task));
        } catch (Throwable th) {
            th.getMessage();
            return null;
        }
    }

    public static void scheduleNow(Runnable task) {
        try {
            getScheduler().schedule(task, 0L, TimeUnit.SECONDS);
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    public static ScheduledThreadPoolExecutor getScheduler() {
        if (scheduler == null) {
            synchronized (AzxExecutors.class) {
                if (scheduler == null) {
                    // Clamps the core count to 2..4: one CPU gives 2, three give 3, eight give 4.
                    int cores = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 4));
                    scheduler = new ScheduledThreadPoolExecutor(cores, threadFactory);
                    scheduler.setKeepAliveTime(3L, TimeUnit.SECONDS);
                    // Lets idle core threads end after three seconds, so the pool can shrink to no
                    // threads between bursts.
                    scheduler.allowCoreThreadTimeOut(true);
                }
            }
        }
        return scheduler;
    }

    public static class SafeRunnable implements Runnable {
        public final BackgroundTask task;

        public SafeRunnable(BackgroundTask task) {
            this.task = task;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                this.task.run();
            } catch (Throwable th) {
                th.getMessage();
            }
        }
    }
}
