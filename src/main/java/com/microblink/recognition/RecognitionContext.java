/*
 * Declares what a recognition run needs from its caller: the recognizer bundle, the native result
 * and state wrappers, and the process callback, all marked non-null.
 */
package com.microblink.recognition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.photopay.secured.SecuredRecognizer;
import com.microblink.recognition.callback.RecognitionProcessCallback;

public interface RecognitionContext {
    @NonNull RecognizerBundle getRecognizerBundle();

    /**
     * Only the secured recognizer may be absent, so callers must handle null here.
     */
    @Nullable SecuredRecognizer getSecuredRecognizer();
    @NonNull NativeRecognizerWrapper.ResultWrapper getNativeResultWrapper();
    @NonNull NativeRecognizerWrapper.StateWrapper getNativeStateWrapper();
    @NonNull RecognitionProcessCallback getProcessCallback();
}
