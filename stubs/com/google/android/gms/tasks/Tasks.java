// Stand-in for com.google.android.gms.tasks.Tasks (Google Play services Tasks, not served here).
// A stand-in: makes tasks already completed with a result or a failure.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        Done<T> task = new Done<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Done<T> task = new Done<>();
        task.setException(e);
        return task;
    }

    private static final class Done<T> extends Task<T> {
    }
}
