package com.galdalor.model.view.widget.smsalarm.core.contract;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.messageCenter.model.Additions;

/**
 * The SmsAlarmContract class is a core class created to force a specific contract between SmsAlarmWidget(renderer) and
 * SmsAlarmWidgetView(view).
 */

public interface SmsAlarmContract extends NativeContract {

    /**
     * Called when the user taps the text saying the displayed number is wrong.
     */
    void openWrongNumberDialog();

    /**
     * The outcome of the activation request is reported only through the listener.
     */
    void enableSmsAlarm(@NonNull String mobileNumber, @NonNull String cardNumber,
                        @NonNull String base64TaskDescription, Additions additions,
                        @NonNull MessageCreationListener messageCreationListener);
}
