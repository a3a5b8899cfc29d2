package com.galdalor.model.view.util;

import android.content.Context;
import android.content.Intent;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.view.activity.EnrollmentActivity;

/**
 * Class that should contain all non-view related methods used to help with the handling of UI logic or
 * app's functionality like logout.
 */
public final class ActivityUtil {

    private ActivityUtil() {/*Nothing*/}

    /**
     * Logs out the user (the bank's session ends, the app no longer counts the user as signed in), clears the
     * activity stack and navigates to the enrollment screen
     *
     * @param context Current context
     */
    public static void logout(Context context) {
        Backbase.getInstance().getAuthClient().endSession(sessionState -> BBLogger.info("SESSION", "End session"));
        ((BackbaseApplication) context.getApplicationContext()).setUserLogin(false);
        final Intent logoutIntent = new Intent(context, EnrollmentActivity.class);
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(logoutIntent);
    }
}
