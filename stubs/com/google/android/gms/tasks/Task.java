// Stand-in for com.google.android.gms.tasks.Task (Google Play services Tasks, not served here).
// A stand-in: a small working task; listeners added before or after completion are called once,
// on the main thread, when the task has completed.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A task ends only through setResult or setException, and both pass cancel as false to finish. So
 * isCanceled is always false and canceled listeners never run, unlike the library, where a task
 * can end canceled. Completing a task twice throws IllegalStateException, and getResult throws it
 * before completion.
 */
public abstract class Task<TResult> {

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    protected Task() {
    }

    /** Completes the task with a result (called by the stand-ins that make tasks). */
    protected void setResult(TResult value) {
        finish(value, null, false);
    }

    /** Completes the task with a failure. */
    protected void setException(Exception e) {
        finish(null, e, false);
    }

    private void finish(TResult value, Exception e, boolean cancel) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            post(r);
        }
    }

    private void whenComplete(Runnable r) {
        synchronized (lock) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        post(r);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException();
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        whenComplete(() -> {
            if (canceled) {
                listener.onCanceled();
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /** The cancellation a canceled task's getResult throws. */
    static final class CancellationException extends IllegalStateException {
        CancellationException() {
            super("Task was canceled");
        }
    }
}
