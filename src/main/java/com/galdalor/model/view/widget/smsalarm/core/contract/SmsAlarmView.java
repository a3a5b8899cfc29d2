package com.galdalor.model.view.widget.smsalarm.core.contract;

import com.galdalor.android.rendering.android.NativeView;

/**
 * The SmsAlarmView class is a core view created for inflating and managing the views available for enabling
 * the sms alarm.
 *
 * @param <T> - Renderer of the view.
 */
public interface SmsAlarmView<T extends SmsAlarmContract> extends NativeView<T> {

    /**
     * Provide the card number
     *
     * @param cardNumber card number
     */
    void getCardNumber(String cardNumber);

    /**
     * Provide the GSM number
     *
     * @param gsmNumber GSM number
     */
    void getGsmNumber(String gsmNumber);
}
