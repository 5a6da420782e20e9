/*
 * Two separate unbounded cached thread pools, one for I/O and one for background work, each
 * exposed as a plain Executor and as an RxJava Scheduler wrapping it.
 */
package com.symedor.wifidoctor.utils.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadSchedulers implements SchedulerSource {
    public static Executor ioExecutor = Executors.newCachedThreadPool();
    public static Scheduler ioScheduler = Schedulers.from(ioExecutor);

    public static Executor backgroundExecutor = Executors.newCachedThreadPool();
    public static Scheduler backgroundScheduler = Schedulers.from(backgroundExecutor);
}
