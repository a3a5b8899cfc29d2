/*
 * Reads boolean flags from an Intent's extras to learn why the user was signed out or how a
 * biometric setting changed, and shows one matching in-app nudge notification. Every flag getter
 * returns false when the intent is null or the extra is absent. showForceLogoutInfoDialog first
 * marks the application as logged out, then checks the flags in a fixed priority order and shows
 * only the first one that is set. The context passed to the constructor supplies the
 * notification's title and message strings. If no flag is set, the only effect is the logout state
 * change.
 */
package com.galdalor.model.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.microblink.MicroblinkSDK;

/**
 * Holds the context and intent given at construction and never replaces them, so each getter
 * reflects the extras as they were when the nudge was built.
 */
public final class NudgeMessageNotification {

    /**
     * Extra keys are read with getBooleanExtra, so a sender must put a boolean true under the
     * exact key; any other type or value reads as false.
     */
    public static final String INTENT_EXTRA_CANCEL_BIOMETRIC = "INTENT_EXTRA_CANCEL_BIOMETRIC";

    public static final String INTENT_EXTRA_CRASH = "INTENT_EXTRA_CRASH";
    public static final String INTENT_EXTRA_FORCED_LOGOUT = "INTENT_EXTRA_FORCED_LOGOUT";
    public static final String INTENT_EXTRA_REMOVE_BIOMETRIC = "INTENT_EXTRA_REMOVE_BIOMETRIC";
    public static final String INTENT_EXTRA_SESSION_TIME_OUT = "INTENT_EXTRA_SESSION_TIME_OUT";
    public static final String INTENT_EXTRA_SETUP_BIOMETRIC = "INTENT_EXTRA_SETUP_BIOMETRIC";
    public static final String INTENT_EXTRA_TOO_MANY_ATTEMPT_BIOMETRIC = "INTENT_EXTRA_TOO_MANY_ATTEMPT_BIOMETRIC";
    /**
     * May be null, which every getter tolerates by returning false.
     */
    private Intent intent;
    /**
     * Used only to resolve the title and message strings inside the posted callbacks, so it must
     * still be valid 100 ms after showForceLogoutInfoDialog is called.
     */
    private Context context;

    public NudgeMessageNotification(Context context, Intent intent) {
        this.intent = intent;
        this.context = context;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isCancelBiometric() {
        return getIntent() != null && getIntent().getBooleanExtra(INTENT_EXTRA_CANCEL_BIOMETRIC, false);
    }


    public boolean isCrash() {
        return getIntent() != null && getIntent().getBooleanExtra(INTENT_EXTRA_CRASH, false);
    }

    /**
     * True for any flag except session timeout and setup biometric. For example, an intent
     * carrying only INTENT_EXTRA_SESSION_TIME_OUT gives false here, but showForceLogoutInfoDialog
     * still shows the session-expired nudge.
     */
    public boolean isForceLogout() {
        return isCrash() || isLogout() || isRemoveBiometric() || isCancelBiometric() || isTooManyAttemptsBiometric();
    }

    public boolean isLogout() {
        return getIntent() != null && getIntent().getBooleanExtra(INTENT_EXTRA_FORCED_LOGOUT, false);
    }

    public boolean isRemoveBiometric() {
        return getIntent() != null && getIntent().getBooleanExtra(INTENT_EXTRA_REMOVE_BIOMETRIC, false);
    }

    public boolean isSessionTimeout() {
        return getIntent() != null && getIntent().getBooleanExtra(INTENT_EXTRA_SESSION_TIME_OUT, false);
    }

    public boolean isSetupBiometric() {
        return getIntent() != null && getIntent().getBooleanExtra(INTENT_EXTRA_SETUP_BIOMETRIC, false);
    }

    public boolean isTooManyAttemptsBiometric() {
        return getIntent() != null && getIntent().getBooleanExtra(INTENT_EXTRA_TOO_MANY_ATTEMPT_BIOMETRIC, false);
    }

    /**
     * Clears the login state before anything else, even when no flag matches. new Handler() binds
     * to the calling thread's Looper, so this method must be called from a thread that has one,
     * such as the main thread.
     */
    public void showForceLogoutInfoDialog() {
        ((BackbaseApplication) MicroblinkSDK.getApplicationContext()).setUserLogin(false);
        // The else-if order sets precedence. An intent with both crash and logout set shows only
        // the generic error nudge.
        if (isCrash()) {
            new Handler().postDelayed(() -> NudgeControllerUtil.showNotification(
                    R.color.session_expired,
                    R.drawable.ic_session_expired,
                    context.getString(R.string.error),
                    context.getString(R.string.shared_alert_generic_error_message), 4000), 100);
        } else if (isSessionTimeout()) {
            // Each branch posts its nudge 100 ms later instead of showing it at once. Strings are
            // resolved when the callback runs, not at posting time.
            new Handler().postDelayed(() -> NudgeControllerUtil.showNotification(
                    R.color.session_expired,
                    R.drawable.ic_session_expired,
                    context.getString(R.string.shared_alert_session_expired_title),
                    context.getString(R.string.shared_alert_session_expired_message), 4000), 100);
        } else if (isLogout()) {
            new Handler().postDelayed(() -> NudgeControllerUtil.showNotification(
                    R.color.support_success,
                    R.drawable.ic_successsupport_sucess,
                    context.getString(R.string.shared_alert_logged_out_title),
                    context.getString(R.string.shared_alert_logged_out_message), 4000), 100);
        } else if (isSetupBiometric()) {
            new Handler().postDelayed(() -> NudgeControllerUtil.showNotification(
                    R.color.support_success,
                    R.drawable.ic_successsupport_sucess,
                    context.getString(R.string.biometric_settings_enabled_title),
                    context.getString(R.string.biometric_settings_enabled_message), 4000), 100);
        } else if (isRemoveBiometric()) {
            new Handler().postDelayed(() -> NudgeControllerUtil.showNotification(
                    R.color.support_success,
                    R.drawable.ic_successsupport_sucess,
                    context.getString(R.string.biometric_settings_disabled_title),
                    context.getString(R.string.biometric_settings_disabled_message), 4000), 100);
        } else if (isCancelBiometric() || isTooManyAttemptsBiometric()) {
            // Cancel and too-many-attempts share one biometric failure message.
            new Handler().postDelayed(() -> NudgeControllerUtil.showNotification(
                    R.color.support_success,
                    R.drawable.ic_successsupport_sucess,
                    context.getString(R.string.biometric_settings_failed_title),
                    context.getString(R.string.biometric_settings_failed_message), 4000), 100);
        }
    }
}
