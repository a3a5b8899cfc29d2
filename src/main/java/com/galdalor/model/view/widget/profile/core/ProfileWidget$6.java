package com.galdalor.model.view.widget.profile.core;

import com.galdalor.model.util.ITokenHelper;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

/**
 * Lets token handling show and hide the profile view's loader through this helper.
 */
public final class ProfileWidget$6 implements ITokenHelper {
    final ProfileWidget widget;

    public ProfileWidget$6(ProfileWidget widget) {
        this.widget = widget;
    }

    public void showLoader() {
        ((ProfileView) this.widget.getView()).showLoader();
    }

    public void hideLoader() {
        ((ProfileView) this.widget.getView()).hideLoader();
    }
}
