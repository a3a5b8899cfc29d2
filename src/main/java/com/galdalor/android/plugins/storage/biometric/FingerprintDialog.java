/*
 * Bottom-sheet fragment that runs one fingerprint scan. setupDialog lays out the sheet, fills in
 * the texts and starts FingerprintManager.authenticate, with callbacks delivered on a dedicated
 * HandlerThread. Every outcome dismisses the sheet and then reports to the BiometricCallback.
 * Dismissal destroys the view, and onDestroyView cancels the current signal so the sensor stops
 * listening; the cancel button goes through the same path.
 */
package com.galdalor.android.plugins.storage.biometric;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdalor.android.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@SuppressLint("ValidFragment")
public final class FingerprintDialog extends BottomSheetDialogFragment {

    private BiometricCallback callback;

    private String title;
    private String subtitle;
    private String description;
    private String negativeButtonText;

    private Button cancelButton;
    private CancellationSignal cancellationSignal;
    private FingerprintManager fingerprintManager;

    public FingerprintDialog(FingerprintManager fingerprintManager, BiometricCallback callback, String title,
        String subtitle, String description, String negativeButtonText) {
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.negativeButtonText = negativeButtonText;
        // Once cancelled a signal cannot be reused, so setupDialog starts each attempt with a new one.
        cancellationSignal = new CancellationSignal();
    }

    private BiometricCallback getCallback() {
        return callback;
    }

    @Override
    public void onDestroyView() {
        // Cancels whichever signal setupDialog last created, ending the pending scan however the
        // sheet is closed.
        cancellationSignal.cancel();
        super.onDestroyView();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fingerprint_dialog_container, null);
        dialog.setContentView(contentView);

        // Authentication callbacks run on this thread rather than the main thread; it is started
        // before authenticate so its looper exists when the Handler below is created.
        final HandlerThread fingerprintThread = new HandlerThread("FingerprintPromptHandler");
        fingerprintThread.start();

        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the container that the material BottomSheetDialog wraps content
        // in; its background is replaced here.
        bottomSheet.setBackgroundResource(R.drawable.dialog_bg);
        // Set the height to half of the screen height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The fragment's context must be an Activity to read the display metrics.
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Full width and half the display height, so a display 2400 pixels tall gives a 1200-pixel
        // sheet; integer division drops an odd pixel.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            displayMetrics.heightPixels / 2));

        cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
        cancelButton.setText(negativeButtonText);

        TextView titleTextView = (TextView) contentView.findViewById(R.id.fingerprint_title);
        titleTextView.setText(title);

        TextView subtitleTextView = (TextView) contentView.findViewById(R.id.fingerprint_subtitle);
        subtitleTextView.setText(subtitle);

        TextView descriptionTextView = (TextView) contentView.findViewById(R.id.fingerprint_description);
        descriptionTextView.setText(description);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing reaches onDestroyView, which cancels the scan; no callback method is
                // invoked from here.
                dismiss();
            }
        });

        cancellationSignal = new CancellationSignal();
        // No crypto object and flags 0, so the scan checks the fingerprint without binding any
        // key.
        fingerprintManager.authenticate(null, cancellationSignal, 0,
            new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Error and success end the attempt, so only these two paths quit the handler
                    // thread; quitSafely lets already queued messages finish first.
                    fingerprintThread.quitSafely();
                    dismiss();
                    super.onAuthenticationError(errorCode, errString);
                    getCallback().onError();
                }

                @Override
                public void onAuthenticationFailed() {
                    // A rejected finger also closes the sheet, so a retry needs a new authenticate
                    // call.
                    dismiss();
                    super.onAuthenticationFailed();
                    getCallback().onFailed();
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    // Help hints likewise close the sheet before onHelp is reported.
                    dismiss();
                    super.onAuthenticationHelp(helpCode, helpString);
                    getCallback().onHelp();
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    fingerprintThread.quitSafely();
                    dismiss();
                    super.onAuthenticationSucceeded(result);
                    getCallback().onSucceeded();
                }
            }, new Handler(fingerprintThread.getLooper()));
    }
}
