/*
 * Authenticates with FingerprintManager behind a bottom-sheet dialog. The constructor stores the
 * texts, and each authenticate call shows a new FingerprintDialog that runs the scan and reports
 * straight to the given callback.
 */
package com.galdalor.android.plugins.storage.biometric;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticator implements Authenticator {

    /**
     * Fragment tag for the dialog shown by authenticate.
     */
    protected final static String TAG = "d";

    private Context context;

    private FingerprintManager fingerprintManager;

    private String title;
    private String description;
    private String subtitle;
    private String negativeButtonText;

    @SuppressLint("WrongConstant")
    public FingerprintAuthenticator(Context context, String title, String subtitle, String description,
        String negativeButtonText) {
        this.context = context;
        // The literal names the fingerprint system service, which is why the lint constant check
        // is suppressed.
        fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.negativeButtonText = negativeButtonText;
    }

    @Override
    public void authenticate(final BiometricCallback callback) {

        // Posted to the main looper because fragment transactions and dialog UI must run on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FingerprintDialog dialog = new FingerprintDialog(getFingerprintManager(), callback,
                    getTitle(), getSubtitle(), getDescription(), getNegativeButtonText());
                // Retains the fragment instance across configuration changes, so the
                // constructor-supplied manager and callback survive activity recreation.
                dialog.setRetainInstance(true);
                // The stored context must be an AppCompatActivity; any other context fails this
                // cast.
                dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), TAG);
            }
        });
    }

    private FingerprintManager getFingerprintManager() {
        return fingerprintManager;
    }

    private String getTitle() {
        return title;
    }

    private String getSubtitle() {
        return subtitle;
    }

    private String getDescription() {
        return description;
    }

    private String getNegativeButtonText() {
        return negativeButtonText;
    }

    private Context getContext() {
        return context;
    }
}
