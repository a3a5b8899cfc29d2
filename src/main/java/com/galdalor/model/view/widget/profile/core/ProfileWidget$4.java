package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

public final class ProfileWidget$4 implements ProfileListener {
    final ProfileWidget widget;

    public ProfileWidget$4(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * The loader is hidden before the details are shown.
     */
    public void onSuccess(Profile profile) {
        ((ProfileView) this.widget.view).hideLoader();
        ((ProfileView) this.widget.view).showProfileDetails(profile);
    }

    /**
     * Failure hides the loader but leaves the profile details unfilled. The error is only logged.
     */
    public void onError(Response error) {
        ((ProfileView) this.widget.view).hideLoader();
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
    }
}
