/*
 * Refreshes a profile view's language label each time its broadcast arrives; it reads the current
 * text from LanguageUtil with the receiving context and ignores the intent's contents.
 */
package com.galdalor.model.view.widget.profile.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

public class AppSettingsOpenReceiver extends BroadcastReceiver {
    private ProfileView view;

    public AppSettingsOpenReceiver(ProfileView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent thatReceivedIntent) {
        view.showAppLanguage(LanguageUtil.getLanguageText(context));
    }
}
