/*
 * Shows the SMS alarm screen as a native widget, fills it from an open event and passes the view's
 * actions on to the bank's services. The start method builds the view, registers openReceiver for
 * EVENT_OPEN and then reports the widget loaded. A received event goes to onOpen, which gives the
 * view the card number and either the payload's number or one found in the profile by
 * mobileNumberOf. Through the contract, the view can ask for the wrong-number dialog, which leads
 * to makeVideoCall, or for enableSmsAlarm, which sends a message request. The receiver registered
 * in start is removed again in destroy.
 */
package com.galdalor.model.view.widget.smsalarm.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.generateOtp.model.TokenRequest;
import com.galdalor.model.client.generateOtp.model.TokenResponse;
import com.galdalor.model.client.generateOtp.model.TokenResponseListener;
import com.galdalor.model.client.messageCenter.MessageCenterClientCustom;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.client.messageCenter.model.RootMessageRequestExtended;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.profile.domain.ProfileAddressItem;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.util.VideoChatUrlUtil;
import com.galdalor.model.view.widget.smsalarm.core.contract.SmsAlarmContract;
import com.galdalor.model.view.widget.smsalarm.core.contract.SmsAlarmView;

import org.json.JSONObject;

import java.util.Objects;

/**
 * Turns on the SMS alarm of a card: shows the card and the mobile number the alarm will go to
 * and sends the bank the activation request as a message (topic SMS_ACTIVATION). A wrong number
 * can only be changed with the bank, by an authorised video call.
 */
public class SmsAlarmWidget extends NativeRenderer<SmsAlarmView> implements SmsAlarmContract {

    /**
     * Log tag used when the open payload cannot be read.
     */
    static final String TAG = SmsAlarmWidget.class.getSimpleName();
    /**
     * Event name that start registers openReceiver under and destroy removes it from.
     */
    static final String EVENT_OPEN = "bb.action.sms.alarm.open";

    private final Backbase backbase;

    /**
     * Held in a field so that destroy can unregister the same instance that start registered; each
     * event's pub-sub data string is passed to onOpen.
     */
    private final BroadcastReceiver openReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            onOpen(NavigationUtil.getPubSubData(intent));
        }
    };

    /**
     * Throws NullPointerException at construction if Backbase has no instance, so every later
     * getClient call can rely on it.
     */
    public SmsAlarmWidget(@NonNull Context context) {
        this.backbase = Objects.requireNonNull(Backbase.getInstance());
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        this.renderable = renderable;
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
        // Registering before sendItemLoadedEvent means the buffered open event already has a
        // receiver when loading releases it.
        backbase.registerObserver(EVENT_OPEN, openReceiver);
        // The opening event waits in the event buffer until the page reports its widget loaded.
        sendItemLoadedEvent(renderable);
    }

    @Override
    public void destroy() {
        // Unregistering before the superclass tears the view down stops a late open event from
        // reaching a destroyed view.
        backbase.unregisterObserver(openReceiver);
        super.destroy();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    /** Payload {cardNumber, gsm}: without a number from card settings the profile's mobile number is used. */
    void onOpen(String data) {
        // Null or empty data leaves the view as it is.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Malformed JSON throws and is only logged below; optString gives "" for a missing
            // key, so the view can be handed an empty card number.
            JSONObject payload = new JSONObject(data);
            getView().getCardNumber(payload.optString("cardNumber"));
            String gsm = payload.optString("gsm");
            // For example, {"cardNumber":"1234","gsm":""} has an empty gsm, so the number is
            // looked up in the profile instead.
            if (!TextUtils.isEmpty(gsm)) {
                getView().getGsmNumber(gsm);
            } else {
                loadMobileNumberFromProfile();
            }
        } catch (Exception e) {
            // Any failure, including one inside the view calls, is only logged, and the view may
            // be left partly filled.
            BBLogger.error(TAG, e);
        }
    }

    private void loadMobileNumberFromProfile() {
        backbase.getClient(ProfileClient.class).getProfile(new ProfileListener() {
            @Override
            public void onSuccess(Profile profile) {
                // When the profile has no phone number, the view's number stays unset and no error
                // is shown.
                String mobile = mobileNumberOf(profile);
                if (!TextUtils.isEmpty(mobile)) {
                    getView().getGsmNumber(mobile);
                }
            }

            @Override
            public void onError(Response response) {
                AlertDialogError.showErrorDialog(context, response);
            }
        });
    }

    /** The MOBILE phone address of the profile, else its first phone number. */
    static String mobileNumberOf(Profile profile) {
        if (profile == null || profile.getPhoneAddress() == null) {
            return null;
        }
        String first = null;
        // Phones [HOME 111, MOBILE 222] give 222. Phones [HOME 111, WORK 333] give 111, the first
        // non-null number. An empty list gives null.
        for (ProfileAddressItem item : profile.getPhoneAddress()) {
            if ("MOBILE".equalsIgnoreCase(item.getType())) {
                return item.getNumber();
            }
            if (first == null) {
                first = item.getNumber();
            }
        }
        return first;
    }

    @Override
    public void openWrongNumberDialog() {
        // The local copy is what the button lambda captures and passes on to makeVideoCall.
        final Context context = this.context;
        new AlertDialog.Builder(context)
                .setTitle(R.string.enable_sms_alarm_title)
                .setMessage(R.string.enable_sms_alarm_wrong_number_message)
                .setPositiveButton(R.string.enable_sms_alarm_wrong_number_call, (dialog, which) -> makeVideoCall(context))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A one-time token and the user's profile make the authorised video call link. */
    private void makeVideoCall(final Context context) {
        // Three steps run in a chain: token, then profile, then opening the link. A failure in the
        // token or profile step shows an error dialog.
        backbase.getClient(GenerateOtpClient.class).generateToken(new TokenRequest(), new TokenResponseListener() {
            @Override
            public void onError(Response response) {
                AlertDialogError.showErrorDialog(context, response);
            }

            @Override
            public void onSuccess(final TokenResponse responseItem) {
                // A missing or empty token ends the chain silently, with no dialog.
                if (responseItem == null || TextUtils.isEmpty(responseItem.getToken())) {
                    return;
                }
                backbase.getClient(ProfileClient.class).getProfile(new ProfileListener() {
                    @Override
                    public void onError(final Response errors) {
                        AlertDialogError.showErrorDialog(context, errors);
                    }

                    @Override
                    public void onSuccess(final Profile response) {
                        if (((BackbaseApplication) context.getApplicationContext()).getUserRepository() != null && context != null) {
                            // The link is built from the profile, the URL string resource and the
                            // token, and is opened with ACTION_VIEW.
                            String videoUrl = VideoChatUrlUtil.formatUrlForAuthorizedVideo(response,
                                    context.getString(R.string.nlb_nexios_video_call_authorized_prod), responseItem.getToken());
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                            context.startActivity(viewIntent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the activation request to the bank: subject, text (masked number and card) and topic,
     * with the mobile number (Base64) in the additions.
     */
    @Override
    public void enableSmsAlarm(@NonNull String messageSubject, @NonNull String message,
                               @NonNull String topic, Additions additions,
                               @NonNull MessageCreationListener messageCreationListener) {
        // The caller's values go into the request unchanged, and the outcome is reported only
        // through the caller's listener.
        RootMessageRequestExtended request = new RootMessageRequestExtended(messageSubject, message, topic, additions);
        backbase.getClient(MessageCenterClientCustom.class).createCustomMessage(request, messageCreationListener);
    }
}
