/*
 * Passcode screen for re-entering an existing PIN. It uses the enter-pin layout, places the PIN
 * row at the start edge and skips the fake loading delay. Its text views are filled from the
 * stored user's avatar link and nickname.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;

public class PasscodeWidgetReEnterPinView extends BasePasscodeWidgetView {

    public PasscodeWidgetReEnterPinView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.passcode_layout_enter_pin;
    }

    @Override
    public void initializeTextViews() {
        setUserData();
    }

    /**
     * No fake loading delay.
     */
    @Override
    public long getFakeLoadingDelay() {
        return 0;
    }

    /**
     * Reads avatar and nickname from the application's user repository and writes each into a view
     * only when that view exists. Error response resolvers are registered whether or not either
     * view is present.
     */
    private void setUserData() {
        Backbase.getInstance().getAuthClient();
        BackbaseApplication app = (BackbaseApplication) getContext().getApplicationContext();
        // The layouts have no avatar view, and Glide refuses a null target.
        if (profileImage != null) {
            app.getImageLoader().load(app.getUserRepository().getAvatarLink(), profileImage, getContext());
        }
        app.registerErrorResponseResolvers();
        if (textMessage != null) {
            textMessage.setText(app.getUserRepository().getNickName());
        }
    }

    @Override
    public int getPinContainerGravity() {
        return Gravity.START;
    }

}
