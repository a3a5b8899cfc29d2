/*
 * On each broadcast, switches the profile screen to login-channel blocking: it sets the toolbar
 * title, shows the loader, records LOGIN mode on the contract and requests that channel's data.
 * The result goes to a UserChannelStatusItemReceiver bound to the same view and mode.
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

public class BlockingLoginParamsReceiver extends BroadcastReceiver {

    private UserChannelClient userChannelClient;
    private ProfileContract contract;
    private ProfileView view;

    public BlockingLoginParamsReceiver(UserChannelClient userChannelClient, ProfileContract contract, ProfileView view) {
        this.userChannelClient = userChannelClient;
        this.view = view;
        this.contract = contract;
    }

    @Override
    public void onReceive(Context context, Intent thatReceivedIntent) {
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.block_mobile));
        view.showLoader();
        UserChannelMode mode = UserChannelMode.LOGIN;
        // The mode is passed to the contract before getChannelData is called, so the contract is
        // told LOGIN before the request is made.
        contract.setMode(mode);
        userChannelClient.getChannelData(mode, new UserChannelStatusItemReceiver(view, mode));
    }
}
