/*
 * WorkManager worker that performs no task and reports success immediately, so enqueued work
 * finishes at once and is never retried.
 */
package com.galdalor.model.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    private static final String TAG = MyWorker.class.getSimpleName();

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Runs on WorkManager's background thread.
     */
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        // Indicate success or failure with your return value:
        return ListenableWorker.Result.success();
    }

}
