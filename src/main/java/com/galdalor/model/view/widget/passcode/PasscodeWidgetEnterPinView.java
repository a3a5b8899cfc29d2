package com.galdalor.model.view.widget.passcode;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;

/**
 * Widget handling passcode-related views and animations.
 */
public class PasscodeWidgetEnterPinView extends BasePasscodeWidgetView {

    public PasscodeWidgetEnterPinView(@NonNull Context context) {
        super(context);
    }

    /**
     * Shows the avatar and nickname from the user repository and registers error response
     * resolvers. textMessage is optional in the layout.
     */
    private void setUserData() {

        Backbase.getInstance().getAuthClient();

        BackbaseApplication backbaseApplication;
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
        // Shares the authenticate layout.
        return R.layout.passcode_layout_authenticate;
    }

    @Override
    public int getPinContainerGravity() {
        // Pins align to the start instead of the default horizontal centre.
        return Gravity.START;
    }


    /**
     * Unlike the authenticate view, this publishes no toolbar event; the title names the one-time
     * password the PIN opens.
     */
    @Override
    public void initializeTextViews() {

        textTitle.setText(R.string.otp_generator_title);

        setUserData();

    }

}
