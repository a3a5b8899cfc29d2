/*
 * On each broadcast, switches the profile screen to payment-channel blocking: it sets the toolbar
 * title, records PAYMENT mode on the contract and requests that channel's data, which a
 * UserChannelStatusItemReceiver handles for the same view and mode. Unlike the login receiver, it
 * does not call showLoader.
 */
package com.galdalor.model.view.widget.profile.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.R;
import com.galdalor.model.client.userchannel.UserChannelClient;
import com.galdalor.model.client.userchannel.model.UserChannelMode;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.profile.core.contract.ProfileContract;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;
import com.galdalor.model.view.widget.profile.views.userchannel.listeners.UserChannelStatusItemReceiver;

public class BlockingPaymentParamsReceiver extends BroadcastReceiver {

    private UserChannelClient userChannelClient;
    private ProfileContract contract;
    private ProfileView view;

    public BlockingPaymentParamsReceiver(UserChannelClient userChannelClient, ProfileContract contract, ProfileView view) {
        this.userChannelClient = userChannelClient;
        this.contract = contract;
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent thatReceivedIntent) {
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.account_and_payments_payment_blocking));
        UserChannelMode mode = UserChannelMode.PAYMENT;
        // The mode is passed to the contract before getChannelData is called, so the contract is
        // told PAYMENT before the request is made.
        contract.setMode(mode);
        userChannelClient.getChannelData(mode, new UserChannelStatusItemReceiver(view, mode));
    }
}
