package com.galdalor.android.listeners;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Implemented by plugins that start an activity for a result. The result is dispatched to the
 * plugin whose request code matches.
 */
@DoNotObfuscate
public interface ActivityListener {

    /**
     * @return the request code used when starting the activity.
     */
    int getRequestCode();

    /**
     * Called with the result of the activity started with {@link #getRequestCode()}.
     *
     * @param requestCode the request code.
     * @param resultCode  the result code set by the started activity.
     * @param intent      the result data.
     */
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent);
}
