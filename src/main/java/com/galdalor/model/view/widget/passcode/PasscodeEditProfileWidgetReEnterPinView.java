/*
 * Edit-profile PIN screen. It uses the edit-profile layout with start-aligned pins. While setting
 * its texts it clears and collapses the toolbar, removes the options menu items, sets a biometric
 * confirmation title, and shows the user's nickname and avatar from the application's user
 * repository.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

/**
 * Widget handling passcode-related views and animations.
 */
public class PasscodeEditProfileWidgetReEnterPinView extends BasePasscodeWidgetView {

    public PasscodeEditProfileWidgetReEnterPinView(@NonNull Context context) {
        super(context);
    }

    /**
     * Pulls the avatar link and nickname from the application's user repository and registers the
     * application's error response resolvers.
     */
    private void setUserData() {

        Backbase.getInstance().getAuthClient();

        BackbaseApplication backbaseApplication;
        // The cast throws ClassCastException unless the application object is a
        // BackbaseApplication.
        backbaseApplication = (BackbaseApplication) getContext().getApplicationContext();

        // The layouts have no avatar view, and Glide refuses a null target.
        if (profileImage != null) {
            backbaseApplication.getImageLoader().load(backbaseApplication.getUserRepository().getAvatarLink(), profileImage, getContext());
        }

        backbaseApplication.registerErrorResponseResolvers();

        if (textMessage != null) {
            // The nickname replaces whatever message the layout defined.
            textMessage.setText(backbaseApplication.getUserRepository().getNickName());
        }


    }

    @Override
    public long getFakeLoadingDelay() {
        return FAKE_LOADING_DELAY;
    }

    @LayoutRes
    @Override
    public int getLayoutResId() {
        return R.layout.passcode_layout_edit_profile_enter_pin;
    }

    @Override
    public int getPinContainerGravity() {
        // Overrides the base CENTER_HORIZONTAL so the pins line up at the start edge.
        return Gravity.START;
    }


    /**
     * Called from onCreate after initializeViews, so textTitle is set; it is used without a null
     * check, so the layout must contain it.
     */
    @Override
    public void initializeTextViews() {

        CollapsingToolbarControllerUtil.setTitle("");
        CollapsingToolbarControllerUtil.setExpandToolbar(false);

        // Removes the options menu items so the host activity shows none while this screen is up.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();

        textTitle.setText(R.string.edit_profile_confirmation_biometric_title);
        setUserData();

    }

}
