package com.galdalor.model.view.widget.profile.views.userchannel.listeners;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.UserChannelLoginAvailabilityListener;
import com.galdalor.model.client.userchannel.model.UserChannelMode;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.ActivityUtil;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

/**
 * {@link UserChannelLoginAvailabilityListener} for changes of the mobile channel state
 */
public final class UserChannelMobileListener implements UserChannelLoginAvailabilityListener {

    private ProfileView view;
    private boolean isDisabled;
    private Context context;
    private UserChannelMode mode;

    /**
     * Listener constructor
     *
     * @param context    {@link Context}
     * @param view       {@link ProfileView}
     * @param isDisabled boolean
     * @param mode       {@link UserChannelMode}
     */
    public UserChannelMobileListener(Context context, ProfileView view, boolean isDisabled,
                                     UserChannelMode mode) {
        this.view = view;
        this.isDisabled = isDisabled;
        this.context = context;
        this.mode = mode;
    }

    /**
     * To check if call is for Login type
     *
     * @return boolean
     */
    private boolean isLoginType() {
        return mode == UserChannelMode.LOGIN;
    }

    /**
     * When an error happens, the mobile button state is restored and an error dialog shows
     */
    @Override
    public void onError(Response response) {
        // On failure the requested state goes back to the view, then the dialog reports the
        // response.
        view.restoreMobileButtonState(isDisabled);
        AlertDialogError.showErrorDialog(context, response);
    }

    /**
     * A notification is shown informing mobile is disabled/enabled;
     * if it was disabled in login mode, the user is logged out.
     */
    @Override
    public void onSuccess(int statusCode) {
        if (statusCode < 200 || statusCode >= 300) {
            view.setMobileButtonState(!isDisabled);
        }
        view.hideLoader();


        if (isDisabled) {
            // Logout happens only when disabling in LOGIN mode, never for any other mode or for an
            // enable request. It runs before the disabled notification is shown.
            if (isLoginType()) {
                ActivityUtil.logout(context);
            }
            view.showNotificationMobileDisabled();

        } else {
            view.showNotificationMobileEnabled();
        }
    }

}
