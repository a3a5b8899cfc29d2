package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.UserChannelProfileBankerDataListener;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

/**
 * Fills the user section from banker data and hides the loader, whether the request succeeds or
 * fails.
 */
public final class ProfileWidget$1 implements UserChannelProfileBankerDataListener {
    final ProfileWidget widget;

    public ProfileWidget$1(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * Nothing happens when the widget has no view, so a late response touches no UI.
     */
    public void onSuccess(UserProfileBankerData userProfileBankerData) {
        if (this.widget.view != null) {
            ((ProfileView) this.widget.view).fillViewUser(userProfileBankerData);
            ((ProfileView) this.widget.view).hideLoader();
        }
    }

    /**
     * A failed request still renders the user section, with null data.
     */
    public void onError(Response error) {
        if (this.widget.view != null) {
            ((ProfileView) this.widget.view).fillViewUser(null);
            ((ProfileView) this.widget.view).hideLoader();
        }
    }
}
