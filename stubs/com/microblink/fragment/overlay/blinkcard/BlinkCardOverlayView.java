// Stand-in for com.microblink.fragment.overlay.blinkcard.BlinkCardOverlayView (payment card scanner SDK, not served here). A stand-in.
package com.microblink.fragment.overlay.blinkcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.microblink.entities.recognizers.blinkcard.BlinkCardProcessingStatus;
import com.microblink.fragment.overlay.components.TorchController;
import com.microblink.view.recognition.DetectionStatus;
import com.microblink.view.recognition.RecognizerRunnerView;

public interface BlinkCardOverlayView {
    ViewGroup createLayout(Activity activity, ViewGroup parent);

    TorchController createTorchController(RecognizerRunnerView recognizerRunnerView);

    void disableManualEntryButton();

    void enableManualEntryButton(View.OnClickListener listener);

    void onCardDetectionUpdate(DetectionStatus status);

    void onFirstSideScanStarted();

    void onFrameProcessingStatus(BlinkCardProcessingStatus status);

    void onScanningPaused();

    void onScanningResumed();

    void onSecondSideScanStarted();

    void onTorchStateChanged(boolean torchOn);
}
