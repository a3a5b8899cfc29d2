/*
 * Pushes the soft token's current biometric flag to a profile view each time its broadcast
 * arrives, ignoring the intent's contents.
 */
package com.galdalor.model.view.widget.profile.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

public class BiometricSettingsReceiver extends BroadcastReceiver {
    private static final String TAG = "BiometricSettingsReceiver";

    private ProfileView view;

    public BiometricSettingsReceiver(ProfileView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent thatReceivedIntent) {
        // Any exception from the token lookup is logged with its message and swallowed, so the
        // view's biometric state stays as it was.
        try {
            view.setBiometricEnabled(ETSoftTokenWrapper.getInstance(context).isBiometricEnabled());
        } catch (Exception e) {
            BBLogger.error(TAG, e.getMessage());
        }
    }
}
