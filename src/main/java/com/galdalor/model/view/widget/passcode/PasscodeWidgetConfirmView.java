/*
 * PIN screen for confirming a new passcode on the setup layout. While resumed it listens for the
 * matching-failed event. On that event it shakes the pins, clears the input and removes the
 * progress bar, so the user can enter the PIN again.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;

/**
 * Widget handling passcode-related views and animations.
 */
public class PasscodeWidgetConfirmView extends BasePasscodeWidgetView {

    /**
     * One receiver instance is kept, so the same object is registered on resume and unregistered
     * on pause.
     */
    private MatchingPingFailed matchingPingFailed = new MatchingPingFailed();

    public PasscodeWidgetConfirmView(@NonNull Context context) {
        super(context);
    }

    private void registerObserver() {
        Backbase.getInstance().registerObserver("bb.event.passcode.error.matching-failed", matchingPingFailed);
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(matchingPingFailed);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.passcode_layout_setup;
    }

    @Override
    public void initializeTextViews() {

        // Only the title is set, so the rest keep their layout texts.
        textTitle.setText(R.string.passcode_confirm_title);
    }

    /**
     * Unregistering on pause and registering on resume keeps the receiver active only while the
     * screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerObserver();
    }

    /**
     * Runs when the entered confirmation does not match the passcode being set.
     */
    public final class MatchingPingFailed extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            pinContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shakedown));
            inputEditText.setText("");
            pinContainer.refreshDrawableState();
            // GONE also frees the bar's layout space, unlike the INVISIBLE used by hideProgress.
            progressBar.setVisibility(View.GONE);
        }

    }
}
