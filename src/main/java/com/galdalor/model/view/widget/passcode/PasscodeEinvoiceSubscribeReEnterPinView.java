/*
 * E-invoice subscription PIN screen. It reuses the edit-profile layout with start-aligned pins,
 * clears and collapses the toolbar, and removes the menu items. It sets no title of its own, so
 * the layout's title stays, and the message line shows the user's nickname.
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
public class PasscodeEinvoiceSubscribeReEnterPinView extends BasePasscodeWidgetView {

    public PasscodeEinvoiceSubscribeReEnterPinView(@NonNull Context context) {
        super(context);
    }

    /**
     * Loads the avatar only when profileImage is present, registers the error response resolvers,
     * then puts the nickname into the message text.
     */
    private void setUserData() {

        Backbase.getInstance().getAuthClient();

        BackbaseApplication backbaseApplication;
        // Throws ClassCastException if the application object is not a BackbaseApplication.
        backbaseApplication = (BackbaseApplication) getContext().getApplicationContext();

        // The layouts have no avatar view, and Glide refuses a null target.
        if (profileImage != null) {
            backbaseApplication.getImageLoader().load(backbaseApplication.getUserRepository().getAvatarLink(), profileImage, getContext());
        }

        backbaseApplication.registerErrorResponseResolvers();

        if (textMessage != null) {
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
        // Same layout as the edit-profile screen; only the title handling differs.
        return R.layout.passcode_layout_edit_profile_enter_pin;
    }

    @Override
    public int getPinContainerGravity() {
        return Gravity.START;
    }


    /**
     * Unlike the edit-profile screen, this leaves textTitle unchanged.
     */
    @Override
    public void initializeTextViews() {

        CollapsingToolbarControllerUtil.setTitle("");
        CollapsingToolbarControllerUtil.setExpandToolbar(false);

        ActivityOptionsMenuControllerUtil.removeAllMenuItems();

        setUserData();

    }

}
