// Stand-in for com.microblink.directApi.RecognizerRunner (payment-slip scanner SDK, not served
// here). A stand-in: recognition needs the rights of a licence key; none is set (RightsManager grants
// none), so recognizeBitmap ends in the SDK's licence error through the listener's
// onUnrecoverableError. The listener is called on the main thread.
package com.microblink.directApi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.microblink.MicroblinkSDK;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.licence.exception.InvalidLicenceKeyException;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.recognition.RightsManager;
import com.microblink.view.recognition.ScanResultListener;

public final class RecognizerRunner {

    private static final RecognizerRunner INSTANCE = new RecognizerRunner();

    private RecognizerBundle bundle;

    private RecognizerRunner() {
    }

    public static RecognizerRunner getSingletonInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, RecognizerBundle recognizerBundle, DirectApiErrorListener errorListener) {
        MicroblinkSDK.setApplicationContext(context);
        this.bundle = recognizerBundle;
    }

    public synchronized void terminate() {
        bundle = null;
    }

    public void recognizeBitmap(Bitmap bitmap, Orientation orientation, ScanResultListener listener) {
        final RecognizerBundle current;
        synchronized (this) {
            current = bundle;
        }
        if (current == null) {
            post(() -> listener.onUnrecoverableError(new IllegalStateException("RecognizerRunner is not initialised")));
            return;
        }
        if (!RightsManager.hasRights()) {
            post(() -> listener.onUnrecoverableError(new InvalidLicenceKeyException("No valid licence key is set")));
            return;
        }
        // With rights the SDK's native recognition would run here; the stand-in has none.
        post(() -> listener.onScanningDone(RecognitionSuccessType.UNSUCCESSFUL));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
