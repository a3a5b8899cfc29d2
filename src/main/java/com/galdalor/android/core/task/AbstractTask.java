/*
 * Adapts AsyncTask so subclasses implement only inBackground, which runs on a background thread,
 * and onTaskDone, which receives that result on the main thread once the task finishes.
 */
package com.galdalor.android.core.task;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class AbstractTask extends AsyncTask<Void, Void, Object> {

    public final void start(Executor executor) {
        executeOnExecutor(executor);
    }

    @Override
    public Object doInBackground(Void... voids) {
        return inBackground();
    }

    /**
     * execute uses AsyncTask's default serial executor; the Executor overload lets callers pick
     * another one, such as a parallel executor.
     */
    public final void start() {
        execute();
    }

    @Nullable
    public abstract Object inBackground();

    public abstract void onTaskDone(final Object result);

    @Override
    public void onPostExecute(Object result) {
        onTaskDone(result);
        super.onPostExecute(result);
    }
}
