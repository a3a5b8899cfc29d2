/*
 * Runs one biometric check per authenticate call through the platform BiometricPrompt, which is
 * built once in the constructor with the given texts and reused for every attempt. Results map
 * onto BiometricCallback: prompt errors and the negative button both report onError, while failed,
 * help and succeeded map one to one.
 */
package com.galdalor.android.plugins.storage.biometric;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresPermission;

@TargetApi(Build.VERSION_CODES.P)
public class BiometricAuthenticator implements Authenticator {

    private Context context;
    private BiometricPrompt prompt;
    /**
     * Written by authenticate and read by the negative-button listener on a pool thread; volatile
     * makes the latest assignment visible there, so the button reports to the caller of the most
     * recent authenticate.
     */
    private volatile BiometricCallback currentCallback;

    private String title;
    private String subtitle;
    private String description;
    private String negativeButtonText;

    private BiometricPrompt getPrompt() {
        return prompt;
    }

    public BiometricAuthenticator(Context context, String title, String subtitle, String description, String negativeButtonText) {
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.negativeButtonText = negativeButtonText;
        this.context = context;
        // The texts are fixed at construction, so changing them means building a new
        // authenticator.
        this.prompt = new BiometricPrompt.Builder(this.context)
                .setTitle(title)
                .setDescription(description)
                .setSubtitle(subtitle)
                .setNegativeButton(negativeButtonText, AsyncTask.THREAD_POOL_EXECUTOR, (dialog, which) -> {
                    // Reads the field rather than a captured parameter because this listener is
                    // bound once, before any caller exists.
                    currentCallback.onError();
                })
                .build();
    }

    @Override
    public void authenticate(final BiometricCallback callback) {
        currentCallback = callback;
        // The prompt is shown from the main thread, but results arrive on the thread pool
        // executor, so BiometricCallback methods run off the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @RequiresPermission("android.permission.USE_BIOMETRIC")
            public void run() {

                // Each attempt gets a fresh cancellation signal, and this class keeps no reference
                // to it.
                getPrompt().authenticate(new CancellationSignal(),
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                super.onAuthenticationError(errorCode, errString);
                                callback.onError();
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                super.onAuthenticationFailed();
                                callback.onFailed();
                            }

                            @Override
                            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                                super.onAuthenticationHelp(helpCode, helpString);
                                callback.onHelp();
                            }

                            @Override
                            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);
                                callback.onSucceeded();
                            }
                        });
            }
        });
    }
}
