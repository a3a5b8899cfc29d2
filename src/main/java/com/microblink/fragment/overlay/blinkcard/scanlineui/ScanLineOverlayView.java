/*
 * Drives the card-scanning overlay. createLayout inflates the views and builds the helpers: status
 * text switcher, flip animation, scan line animator and snackbar. The recognition callbacks then
 * update those helpers. The scan and detection callbacks post their UI work to a main-looper
 * Handler, so it runs on the main thread whichever thread calls in. Detection and processing
 * updates become ScanLineUiState requests through scheduleUiState. That method holds each state
 * for its minimum duration before it switches the status message and the camera overlay's error
 * display. createLayout must run before the other methods, because they use the views and
 * resources it sets.
 */
package com.microblink.fragment.overlay.blinkcard.scanlineui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.microblink.entities.recognizers.blinkcard.BlinkCardProcessingStatus;
import com.microblink.fragment.overlay.blinkcard.BlinkCardOverlayView;
import com.microblink.fragment.overlay.components.FlipManager;
import com.microblink.fragment.overlay.components.TorchController;
import com.microblink.fragment.overlay.components.snackbar.SnackbarManager;
import com.microblink.fragment.overlay.components.statusmsg.StatusTextManager;
import com.microblink.fragment.overlay.components.statusmsg.StatusTextStyler;
import com.microblink.library.R;
import com.microblink.recognition.Right;
import com.microblink.recognition.RightsManager;
import com.microblink.view.animation.DefaultScanLineAnimator;
import com.microblink.view.animation.ScanLineAnimator;
import com.microblink.view.blinkid.BlinkidCameraOverlay;
import com.microblink.view.recognition.DetectionStatus;
import com.microblink.view.recognition.RecognizerRunnerView;

public final class ScanLineOverlayView implements BlinkCardOverlayView {

    /**
     * Style resource that createLayout passes to ScanLineOverlayResources, which supplies the
     * icons, text styles and snackbar style used below.
     */
    @StyleRes
    private final int overlayStyleRes;

    /**
     * Also governs the torch button, the top container's fitsSystemWindows and the toolbar spacer,
     * so when false no torch button is kept either.
     */
    private final boolean showBackButton;
    private final boolean snackbarEnabled;

    /**
     * Not final because createLayout builds a default set from the activity when this is null.
     */
    private @Nullable ScanLineOverlayStrings strings;

    // state
    private @Nullable ScanLineOverlayResources resources;

    /**
     * Posted runnables run one after another on the main thread, so state changes apply in the
     * order they were requested.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because onCardDetectionUpdate reads it on the calling thread, while only runnables
     * on the main thread write it.
     */
    private volatile ScanLineUiState uiState = ScanLineUiState.SCANNING;
    /**
     * Chooses between the scan message and a blank status in getCurrentStatusMessage; only the
     * side-start callbacks set it.
     */
    private boolean frontSideActive = true;
    /**
     * Request time of the last applied or repeated state. A new state is measured against this
     * time plus the current state's minDurationMs.
     */
    private long lastStateChangeTime = 0;
    private BlinkidCameraOverlay cameraOverlay;
    private FlipManager flipManager;
    private SnackbarManager snackbarManager;

    private ImageView torchButton;
    private View manualEntryButton;
    private StatusTextManager statusTextManager;
    private ScanLineAnimator scanLineAnimator;
    private Context context;

    /**
     * Debounces state changes. For example, once an error state is applied, a SCANNING request
     * made less than that error's minDurationMs later is dropped, not deferred. Only a later
     * request can change the state.
     */
    private void scheduleUiState(final ScanLineUiState state) {
        // Taken at request time rather than at run time, so the wait in the handler queue does not
        // count toward the hold.
        final long currentTimeMillis = System.currentTimeMillis();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // This compares against the state applied so far, on the main thread.
                if (state == uiState) {
                    // Repeating the current state refreshes the timestamp, so an error that keeps
                    // being reported keeps holding off other states.
                    lastStateChangeTime = currentTimeMillis;
                    return;
                }

                // Only change state if enough time has passed after previous state change,
                // except for flip animation. Flip animation is always changed to right away.
                if (currentTimeMillis - lastStateChangeTime < uiState.minDurationMs && state != ScanLineUiState.FLIP_ANIMATION) {
                    return;
                }

                uiState = state;
                lastStateChangeTime = currentTimeMillis;
                // Error states show their own string resource and mark the overlay as in error.
                // The other states show the side-dependent message and clear the error mark.
                if (uiState.isError) {
                    statusTextManager.updateStatusImmediately(state.errorMessage);
                    cameraOverlay.onError();
                } else {
                    statusTextManager.updateStatusImmediately(getCurrentStatusMessage());
                    cameraOverlay.clearError();
                }
            }
        });
    }

    /**
     * Reads uiState and frontSideActive, so it is only meaningful on the main thread after those
     * are set.
     */
    @NonNull
    private String getCurrentStatusMessage() {
        if (uiState == ScanLineUiState.FLIP_ANIMATION) {
            return strings.flipMessage;
        } else if (frontSideActive) {
            return strings.scanMessage;
        } else {
            // On the back side no instruction is shown, only a tab character.
            return "\t";
        }
    }

    /**
     * Strings are marked non-null here, yet createLayout still tolerates null by building
     * defaults.
     */
    public ScanLineOverlayView(boolean showBackButton, boolean snackbarEnabled, @NonNull ScanLineOverlayStrings strings,
                               @StyleRes int overlayStyleRes) {
        this.showBackButton = showBackButton;
        this.snackbarEnabled = snackbarEnabled;
        this.strings = strings;
        this.overlayStyleRes = overlayStyleRes;
    }

    @Override
    public @NonNull ViewGroup createLayout(@NonNull final Activity activity, final @NonNull ViewGroup parent) {
        this.context = activity;
        if (strings == null) {
            strings = new ScanLineOverlayStrings.Builder(activity).build();
        }
        resources = new ScanLineOverlayResources(activity, overlayStyleRes);

        ViewGroup layout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.mb_overlay_blink_card, parent, false);

        statusTextManager = new StatusTextManager((TextSwitcher) layout.findViewById(R.id.scanInstructionsTv), new StatusTextStyler.Default(resources.textStyle), R.anim.mb_blinkcard_instructions_right_out, R.anim.mb_blinkcard_instructions_left_in);
        statusTextManager.setShouldAnimate(true);
        statusTextManager.setSimultaneouslyStartAnimations(true);

        flipManager = new FlipManager(layout.findViewById(R.id.flipCardView));

        cameraOverlay = (BlinkidCameraOverlay) layout.findViewById(R.id.scan_frame_layout);

        // The ad stays visible unless rights are present and include the right to remove the
        // production overlay.
        if (!RightsManager.hasRights() || !RightsManager.hasRight(Right.ALLOW_REMOVE_PRODUCTION_OVERLAY)) {
            cameraOverlay.setMicroblinkAdVisibility(View.VISIBLE);
        }

        scanLineAnimator = new DefaultScanLineAnimator(cameraOverlay);
        // Only the layout with the back button fits system windows.
        layout.findViewById(R.id.top_buttons_container).setFitsSystemWindows(showBackButton);

        ImageView backBtn = (ImageView) layout.findViewById(R.id.defaultBackButton);
        if (!showBackButton) {
            backBtn.setVisibility(View.GONE);
        } else {
            backBtn.setImageDrawable(resources.backIcon);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onBackPressed();
                }
            });
        }

        torchButton = (ImageView) layout.findViewById(R.id.defaultTorchButton);
        // The torch button exists only together with the back button. Otherwise the field is null,
        // and createTorchController passes null on.
        if (!showBackButton) {
            torchButton.setVisibility(View.GONE);
            torchButton = null;
        } else {
            torchButton.setVisibility(View.VISIBLE);
        }

        // The spacer may be absent from the layout. When present, it takes the buttons' place
        // while they are hidden.
        final View toolbarSpace = layout.findViewById(R.id.toolbarSpace);
        if (toolbarSpace != null) {
            toolbarSpace.setVisibility(showBackButton ? View.GONE : View.VISIBLE);
        }

        manualEntryButton = layout.findViewById(R.id.manual_entry);

        ViewSwitcher snackbarViewSwitcher = (ViewSwitcher) layout.findViewById(R.id.snackbarViewSwitcher);
        // The snackbar text uses 4 extra pixels of line spacing and the status text appearance
        // from resources.
        snackbarManager = new SnackbarManager(snackbarViewSwitcher, strings.snackbarText, resources.snackbarStyle, new StatusTextStyler() {
            @Override
            public void applyStyle(@NonNull TextView textView) {
                textView.setLineSpacing(4, 1);
                textView.setTextAppearance(textView.getContext(), resources.statusTextAppearance);
            }
        });

        return layout;
    }

    /**
     * Needs createLayout first for resources and torchButton; the returned controller is set up
     * with the torch on and off icons.
     */
    @Override
    public @NonNull
    TorchController createTorchController(@NonNull RecognizerRunnerView recognizerRunnerView) {
        TorchController torchController = new TorchController();
        torchController.setup(torchButton, recognizerRunnerView, resources.torchOnIcon, resources.torchOffIcon);
        return torchController;
    }

    @Override
    public void disableManualEntryButton() {
        manualEntryButton.setVisibility(View.GONE);
    }

    @Override
    public void enableManualEntryButton(final View.OnClickListener listener) {
        // Only acts when the button is not yet visible, so repeated calls neither restart the
        // animation nor replace the listener.
        if (manualEntryButton.getVisibility() != View.VISIBLE) {
            // Slide the button in from below its resting position
            int marginBottom = (int) context.getResources().getDimension(R.dimen.mb_margin_bottom_manual_entry_btn);
            // Starts one bottom margin below its rest position and overshoots up to 0 over 500 ms.
            manualEntryButton.setTranslationY(marginBottom);
            manualEntryButton.animate().setInterpolator(new OvershootInterpolator()).translationY(0).setDuration(500);
            manualEntryButton.setVisibility(View.VISIBLE);
            manualEntryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are swallowed while the snackbar is showing.
                    if (!snackbarManager.isSnackbarShown()) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public void onCardDetectionUpdate(DetectionStatus status) {
        // The next state is worked out on the calling thread from the volatile uiState, then
        // posted for debouncing.
        scheduleUiState(ScanLineUiState.transition(uiState, status));
    }

    @Override
    public void onFirstSideScanStarted() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                frontSideActive = true;
                statusTextManager.updateStatusImmediately(getCurrentStatusMessage());
                scanLineAnimator.onScanStart();
                // Goes through a second post, so it runs after this runnable. If the state is
                // already SCANNING, it only refreshes the timestamp.
                scheduleUiState(ScanLineUiState.SCANNING);
            }
        });
    }

    @Override
    public void onFrameProcessingStatus(BlinkCardProcessingStatus status) {
        // Only failed field identification produces a state; other processing statuses are
        // ignored.
        if (status == BlinkCardProcessingStatus.FieldIdentificationFailed) {
            scheduleUiState(ScanLineUiState.ERROR_CARD_NOT_FULLY_VISIBLE);
        }
    }

    @Override
    public void onScanningPaused() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The animator is created in createLayout, so a callback arriving before layout
                // does nothing.
                if (scanLineAnimator != null) {
                    scanLineAnimator.onScanPause();
                }
            }
        });
    }

    @Override
    public void onScanningResumed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanLineAnimator != null) {
                    scanLineAnimator.onScanResume();
                }
            }
        });
    }

    @Override
    public void onSecondSideScanStarted() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                frontSideActive = false;
                // FLIP_ANIMATION bypasses the hold time, so the flip message appears at once even
                // while an error is held.
                scheduleUiState(ScanLineUiState.FLIP_ANIMATION);
                long duration = flipManager.flipToBackSide();
                // SCANNING is requested once the flip's returned duration has elapsed, after
                // FLIP_ANIMATION's own minDurationMs counts from the earlier request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleUiState(ScanLineUiState.SCANNING);
                    }
                }, duration);
            }
        });
    }

    @Override
    public void onTorchStateChanged(boolean torchOn) {
        // The snackbar shows only while the torch is on and snackbars are enabled; any other case
        // hides it.
        if (torchOn && snackbarEnabled) {
            snackbarManager.showSnackbar();
        } else {
            snackbarManager.hideSnackbar();
        }
    }
}
