package com.galdalor.model.view.widget.profile.views.userchannel.listeners;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.UserChannelLoginStatusItemListener;
import com.galdalor.model.client.userchannel.model.UserChannelLoginStatusItem;
import com.galdalor.model.client.userchannel.model.UserChannelMode;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

/**
 * {@link UserChannelLoginStatusItemListener}
 */
public final class UserChannelStatusItemReceiver implements UserChannelLoginStatusItemListener {

    private ProfileView view;
    private UserChannelMode mode;

    /**
     * Constructor
     *
     * @param view {@link ProfileView}
     * @param mode {@link UserChannelMode}
     */
    public UserChannelStatusItemReceiver(ProfileView view, UserChannelMode mode) {
        this.view = view;
        this.mode = mode;
    }

    /**
     * Receive login status data
     *
     * @param userChannelLoginStatusItem The returned object
     */
    private void loginStatusReceiver(UserChannelLoginStatusItem userChannelLoginStatusItem) {
        // Login mode passes the blocked flags straight to the buttons, while payment mode below
        // passes their negation. Keep this polarity per mode when editing either handler.
        view.setWebButtonState(userChannelLoginStatusItem.isWebChannelBlocked());
        view.setBlockByBank(userChannelLoginStatusItem.isWebChannelBlocked(),
                userChannelLoginStatusItem.isLockedByTheBank());
        if (userChannelLoginStatusItem.isMobileChannelBlocked()) {
            view.setMobileButtonState(true);
        } else {
            view.setMobileButtonState(false);
        }
        view.hideLoader();
    }

    /**
     * Receive payment status data
     *
     * @param userChannelLoginStatusItem The returned object
     */
    private void paymentStatusReceiver(UserChannelLoginStatusItem userChannelLoginStatusItem) {
        view.setWebButtonState(!userChannelLoginStatusItem.isWebPaymentBlocked());
        view.setMobileButtonState(!userChannelLoginStatusItem.isMobPaymentBlocked());
        // A blocked mobile payment also disables the switch and shows the error view, on top of
        // the button state set just above.
        if(userChannelLoginStatusItem.isMobPaymentBlocked()){
            view.disabledMobileSwitch();
            view.showError();
        }
        view.hideLoader();
    }

    @Override
    public void onError(Response response) {
        // Errors only show the error view, and the loader is not hidden here, unlike on success.
        view.showError();
    }

    /**
     * Used to check if it's the payment or login type, to know which function to call as handler
     *
     * @param userChannelLoginStatusItem The returned object
     */
    @Override
    public void onSuccess(UserChannelLoginStatusItem userChannelLoginStatusItem) {
        // Any mode other than LOGIN is handled as payment.
        if (mode == UserChannelMode.LOGIN) {
            loginStatusReceiver(userChannelLoginStatusItem);
        } else {
            paymentStatusReceiver(userChannelLoginStatusItem);
        }
    }

}
