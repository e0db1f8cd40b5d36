package com.novoda.imageloader.core.loader.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Small working replacement of the novoda image loader's copy of AsyncTask, under the
 * obfuscated names its callers use: a() runs on the main thread before the work,
 * a(params...) runs in the background, a(result) runs on the main thread after it,
 * b(params...) starts the task, b() tells its state (g) and starts a task not started yet
 * (ShareWebviewActivity starts its ShareInfoTask with b()), e() says whether it was cancelled,
 * f() cancels it.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    private volatile g status = g.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean();

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Runs on the main thread before the background work. */
    protected void a() {
    }

    /** The background work. */
    protected abstract Result a(Params... params);

    /** Runs on the main thread with the background work's result, unless cancelled. */
    protected void a(Result result) {
    }

    /** Starts the task: a() now, a(params) on a worker thread, then a(result) on the main thread. */
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> b(final Params... params) {
        if (status != g.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is already "
                    + (status == g.RUNNING ? "running." : "finished."));
        }
        status = g.RUNNING;
        a();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Result value = null;
                try {
                    if (!cancelled.get()) {
                        value = a(params);
                    }
                } finally {
                    final Result result = value;
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled.get()) {
                                a(result);
                            }
                            status = g.FINISHED;
                        }
                    });
                }
            }
        });
        return this;
    }

    /** The task's state; a task not started yet is started first, with no params. */
    @SuppressWarnings("unchecked")
    public final g b() {
        if (status == g.PENDING) {
            b((Params[]) new Object[0]);
        }
        return status;
    }

    /** Whether the task was cancelled. */
    public final boolean e() {
        return cancelled.get();
    }

    /** Cancels the task: its result is not delivered. */
    public final boolean f() {
        return cancelled.compareAndSet(false, true);
    }
}
