package com.galdalor.model.view.widget.smsalarm.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PhoneNumberFormatterUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.smsalarm.core.contract.SmsAlarmContract;
import com.galdalor.model.view.widget.smsalarm.core.contract.SmsAlarmView;

import java.nio.charset.StandardCharsets;

/**
 * The SmsAlarmWidgetView class is a view class that provides the contents of the SmsAlarmWidget(renderer).
 */
public class SmsAlarmWidgetView extends View implements SmsAlarmView<SmsAlarmContract>, View.OnClickListener {

    final static String TAG = SmsAlarmWidgetView.class.getSimpleName();

    private SmsAlarmContract contract;
    private TextView numberNotCorrectTextView, enableSmsAlarmPhoneNumber;
    private CustomButton enableSmsAlarmButton;
    /**
     * These start empty rather than null, so masking, Base64 encoding and concatenation still work
     * if the setters have not been called yet.
     */
    private String mobileNumber = "", cardNumber = "";
    /**
     * On success, two events are published: the shared form-finish event, then the activation
     * event. Errors are logged and shown in a dialog.
     */
    private MessageCreationListener messageCreationListener = new MessageCreationListener() {
        @Override
        public void onError(Response response) {
            BBLogger.error(TAG, response.getErrorMessage());
            AlertDialogError.showErrorDialog(getContext(), response);
        }

        @Override
        public void onSuccess(String s) {
            EventHelper.publish("bb.event.shared.form.finish");
            EventHelper.publish("bb.event.sms.alarm.activation.success");
        }

    };

    public SmsAlarmWidgetView(Context context) {
        super(context);
    }

    /**
     * Set a bind on native content to Native view.
     *
     * @param contract - A contract between the renderer and the view.
     * @param parent   - Parent view group of the view.
     */
    @Override
    public void init(SmsAlarmContract contract, ViewGroup parent) {
        this.contract = contract;
        // Views must be looked up before listeners are attached, because setListeners uses the
        // button and text fields.
        initializeViews(inflate(getContext(), R.layout.enable_sms_alarm, parent));
        setListeners();
    }

    /**
     * Map the views from the layout to the custom view.
     *
     * @param view - Inflated view to be mapped.
     */
    private void initializeViews(View view) {
        enableSmsAlarmButton = view.findViewById(R.id.enable_sms_alarm_button);
        numberNotCorrectTextView = view.findViewById(R.id.enable_sms_alarm_number_not_correct);
        enableSmsAlarmPhoneNumber = view.findViewById(R.id.enable_sms_alarm_phone_number);
    }

    /**
     * Set the OnClick listeners for the views.
     */
    private void setListeners() {
        enableSmsAlarmButton.setOnClickListener(this);
        numberNotCorrectTextView.setOnClickListener(this);
    }

    /**
     * @param cardNumber Provide the card number added to the activation message.
     */
    @Override
    public void getCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * @param gsmNumber Provide the GSM number, which is displayed masked.
     */
    @Override
    public void getGsmNumber(String gsmNumber) {
        // The unmasked number is kept for the activation request, and only the masked form is
        // shown. This must run after init, which assigns the text view.
        this.mobileNumber = gsmNumber;
        enableSmsAlarmPhoneNumber.setText(PhoneNumberFormatterUtil.showMaskedPhoneNumber(gsmNumber));
    }

    /**
     * Handles clicks on the enable button and on the wrong number text.
     *
     * @param v - Current clicked view.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Both listened views route here, and any other id is ignored.
        final int viewId = v.getId();
        if (viewId == R.id.enable_sms_alarm_button) {
                enableAndActivateSmsAlarm();
        } else if (viewId == R.id.enable_sms_alarm_number_not_correct) {
                contract.openWrongNumberDialog();
        }
    }

    /**
     * Enables and activates the sms alarm functionality.
     */
    private void enableAndActivateSmsAlarm() {
        try {
            // The description is the masked number and the card number, separated by an HTML line
            // break.
            String notificationDescription = PhoneNumberFormatterUtil.showMaskedPhoneNumber(mobileNumber) + "<br>";
            notificationDescription = notificationDescription + cardNumber;
            // NO_WRAP keeps the encoded number on one line with no trailing newline. For example,
            // "123" becomes "MTIz".
            String base64MobileNumber = Base64.encodeToString(this.mobileNumber.getBytes(
                    StandardCharsets.UTF_8), Base64.NO_WRAP);
            Additions additions = new Additions();
            additions.setTaskDescription(base64MobileNumber);
            additions.setTaskTopic("SMS_ACTIVATION");

            String messageTitle = getContext().getString(R.string.activate_sms_subject);
            contract.enableSmsAlarm(messageTitle, notificationDescription,
                    "SMS_ACTIVATION", additions, messageCreationListener);

        } catch (Exception e) {
            // Any failure while building the request is only logged. No dialog is shown and the
            // listener is not called.
            BBLogger.error(TAG, e);
        }
    }

}
