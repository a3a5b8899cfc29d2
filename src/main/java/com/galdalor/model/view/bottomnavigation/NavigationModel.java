/*
 * Reads the extras of an incoming intent to choose a bottom tab position and the result
 * notifications to show. The constructor dispatches on the type extra to one of three setters.
 * Each setter records success or error flags, an optional title and a tab position. An unknown or
 * missing type leaves the position at 0. showNotification later turns that state into delayed
 * success or error nudges. For payments that saved a contact, it also shows a contact message or
 * an error dialog. Each delay uses a new Handler bound to the calling thread's looper, so the
 * calls must come from a thread that has one.
 */
package com.galdalor.model.view.bottomnavigation;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.galdalor.model.R;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.NudgeControllerUtil;

public final class NavigationModel {

    /**
     * Expected values of the type extra; each one picks a setter in the constructor.
     */
    public static final String PAYMENT = "payment";
    public static final String PAYMENT_MORE = "payment_MORE";
    public static final String STANDING_ORDER = "STANDING_ORDER";
    public static final String TYPE = "type";
    public static final String ACTION = "action";
    public static final String TITLE = "title";
    public static final String SUCCESS_PAY = "success_pay";
    public static final String CONTACT_SAVED = "is_contact_saved";
    public static final String CONTACT_UPDATE = "is_contact_update";
    public static final String CONTACT_ERROR = "contact_error";
    public static final String ERROR_PAY = "error_pay";
    private final Context context;
    /**
     * Tab position; 0 also acts as the nothing-to-show state checked by showNotification.
     */
    private int position = 0;
    private boolean showSuccessPaymentNotification = false;
    private boolean showErrorPaymentNotification = false;
    private boolean showContactNotification = false;
    private boolean isContactUpdate = false;
    /**
     * Stays empty unless a contact was saved. It becomes null when that flag is set but the
     * contact_error extra is absent, which TextUtils.isEmpty treats as no error.
     */
    private String contactErrorMessage = "";
    private String notificationTitle = "";

    public NavigationModel(Context context, Intent intent) {
        this.context = context;

        if (intent != null && intent.hasExtra(TYPE)) {
            if (PAYMENT.equals(intent.getStringExtra(TYPE))) {
                setPaymentType(intent);
            } else if (PAYMENT_MORE.equals(intent.getStringExtra(TYPE))) {
                setPaymentMoreType(intent);
            } else if (STANDING_ORDER.equals(intent.getStringExtra(TYPE))) {
                setStandingOrderType(intent);
            }
        }
    }

    public String getContactErrorMessage() {
        return contactErrorMessage;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public int getPosition() {
        return position;
    }

    public boolean isContactUpdate() {
        return isContactUpdate;
    }

    public boolean isShowContactNotification() {
        return showContactNotification;
    }

    public boolean isShowErrorPaymentNotification() {
        return showErrorPaymentNotification;
    }

    public boolean isShowSuccessPaymentNotification() {
        return showSuccessPaymentNotification;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Success wins over error because only one branch runs; this flow opens tab 4.
     */
    private void setPaymentMoreType(Intent intent) {
        if (intent.hasExtra(ACTION) && SUCCESS_PAY.equals(intent.getStringExtra(ACTION))) {
            showSuccessPaymentNotification = true;
        } else if (intent.hasExtra(ACTION) && ERROR_PAY.equals(intent.getStringExtra(ACTION))) {
            showErrorPaymentNotification = true;
        }
        if (intent.hasExtra(TITLE)) {
            notificationTitle = intent.getStringExtra(TITLE);
        }
        position = 4;
    }

    /**
     * Same flag and title handling as setPaymentMoreType, plus contact-save state, and opens tab
     * 2. The contact extras are read only when is_contact_saved is true.
     */
    private void setPaymentType(Intent intent) {
        if (intent.hasExtra(ACTION) && SUCCESS_PAY.equals(intent.getStringExtra(ACTION))) {
            showSuccessPaymentNotification = true;
        } else if (intent.hasExtra(ACTION) && ERROR_PAY.equals(intent.getStringExtra(ACTION))) {
            showErrorPaymentNotification = true;
        }
        if (intent.hasExtra(TITLE)) {
            notificationTitle = intent.getStringExtra(TITLE);
        }
        if (intent.getBooleanExtra(CONTACT_SAVED, false)) {
            showContactNotification = true;
            isContactUpdate = intent.getBooleanExtra(CONTACT_UPDATE, false);
            contactErrorMessage = intent.getStringExtra(CONTACT_ERROR);
        }
        position = 2;
    }

    /**
     * Shares tab 2 with payments but never reads contact extras, so no contact notification
     * follows.
     */
    private void setStandingOrderType(Intent intent) {
        if (intent.hasExtra(TITLE)) {
            notificationTitle = intent.getStringExtra(TITLE);
        }
        if (intent.hasExtra(ACTION) && SUCCESS_PAY.equals(intent.getStringExtra(ACTION))) {
            showSuccessPaymentNotification = true;
        } else if (intent.hasExtra(ACTION) && ERROR_PAY.equals(intent.getStringExtra(ACTION))) {
            showErrorPaymentNotification = true;
        }
        position = 2;
    }

    /**
     * Posts the error nudge to run after milliSeconds on the looper of the thread that created the
     * Handler.
     */
    public void showErrorNotificationWithDelay(String notificationText, String title, int milliSeconds) {
        Handler handler = new Handler();
        handler.postDelayed(() -> NudgeControllerUtil.showErrorNotification(notificationText, title), milliSeconds);
    }

    /**
     * Shows nothing unless a recognised type set a non-zero position. Payment result nudges are
     * posted after 500 ms and contact feedback after 4000 ms, so the contact message comes later.
     */
    public void showNotification() {
        if (getPosition() > 0) {
            if (isShowSuccessPaymentNotification()) {
                showNotificationWithDelay(context.getString(R.string.success), getNotificationTitle(), 500);
            } else if (isShowErrorPaymentNotification()) {
                showErrorNotificationWithDelay(context.getString(R.string.error), getNotificationTitle(), 500);
            }

            if (isShowContactNotification()) {
                // An empty or null error message counts as success; any other text opens the error
                // dialog with that message instead.
                if (TextUtils.isEmpty(getContactErrorMessage())) {
                    showNotificationWithDelay(context.getString(R.string.success), isContactUpdate() ? context.getString(R.string.contact_saved) : context.getString(R.string.contact_updated),
                            4000);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(this::showContactErrorDialog, 4000);
                }
            }
        }
    }

    public void showNotificationWithDelay(String notificationText, String title, int milliSeconds) {
        Handler handler = new Handler();
        handler.postDelayed(() -> NudgeControllerUtil.showSuccessNotification(notificationText, title), milliSeconds);
    }

    /**
     * Runs from the 4000 ms delayed callback, so it uses the context held since construction to
     * build the dialog.
     */
    private void showContactErrorDialog() {
        AlertDialogError.showErrorDialog(context, context.getString(R.string.error), getContactErrorMessage());
    }
}
