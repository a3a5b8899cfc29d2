// Stand-in for com.google.android.gms.tasks.RuntimeExecutionException (Google Play services Tasks,
// not served here). A stand-in: thrown by Task.getResult() of a failed task.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
