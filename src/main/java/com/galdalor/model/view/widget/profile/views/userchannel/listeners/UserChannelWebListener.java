package com.galdalor.model.view.widget.profile.views.userchannel.listeners;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.UserChannelLoginAvailabilityListener;
import com.galdalor.model.client.userchannel.model.UserChannelMode;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

import org.jetbrains.annotations.NotNull;

/**
 * {@link UserChannelLoginAvailabilityListener} for changes of the web channel state
 */
public final class UserChannelWebListener implements UserChannelLoginAvailabilityListener {

    private final ProfileView view;
    private final boolean isDisabled;
    private final Context context;
    private final UserChannelMode mode;

    /**
     * Listener constructor
     *
     * @param context    {@link Context}
     * @param view       {@link ProfileView}
     * @param isDisabled boolean
     * @param mode       {@link UserChannelMode}
     */
    public UserChannelWebListener(Context context, @NotNull ProfileView view, boolean isDisabled,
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
     * When an error happens, the web button state is restored and an error dialog shows
     */
    @Override
    public void onError(Response response) {
        // On failure the requested state goes back to the view before the error dialog reports the
        // response.
        view.restoreWebButtonState(isDisabled);
        AlertDialogError.showErrorDialog(context, response);
    }

    /**
     * Based on the success result, a notification
     * is shown stating the web login button state change
     */
    @Override
    public void onSuccess(int statusCode) {

        // Outside 200 to 299, e.g. 500, the web button is set opposite to the requested state. The
        // loader and notification still follow either way.
        if (statusCode < 200 || statusCode >= 300) {
            view.setWebButtonState(!isDisabled);
        }
        view.hideLoader();

        // Unlike the mobile listener, disabling the web channel never logs the user out, whatever
        // the mode.
        if (isDisabled) {
            view.showNotificationWebDisabled();

        } else {
            view.showNotificationWebEnabled();
        }
    }

}
