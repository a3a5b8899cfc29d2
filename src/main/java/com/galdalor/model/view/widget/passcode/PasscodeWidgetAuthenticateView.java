/*
 * Login PIN screen. It uses the authenticate layout with start-aligned pins. When it sets its
 * texts, it publishes an event to shrink the enrolment toolbar, sets the enter-your-PIN title,
 * then shows the stored nickname and, when the view exists, the avatar.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;

/**
 * Widget handling passcode-related views and animations.
 */
public class PasscodeWidgetAuthenticateView extends BasePasscodeWidgetView {

    public PasscodeWidgetAuthenticateView(@NonNull Context context) {
        super(context);
    }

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

        // Registers the application's error response resolvers each time the texts are set up.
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
        // The same layout is used by the enter-PIN view, which differs only in title and toolbar
        // event.
        return R.layout.passcode_layout_authenticate;
    }

    @Override
    public int getPinContainerGravity() {
        return Gravity.START;
    }


    @Override
    public void initializeTextViews() {


        // Publishes the small-toolbar event before the title is set; the enter-PIN view publishes
        // nothing.
        EventHelper.publish("bb.enrolment.toolbar.small");

        textTitle.setText(R.string.enter_your_pin);

        setUserData();

    }

}
