/*
 * Passcode setup screen for the biometric flow: it reuses the setup layout, shows the
 * enter-your-PIN title and blanks the message so no setup hint remains.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.model.R;

public class PasscodeWidgetSetupBiometricView extends BasePasscodeWidgetView {

    public PasscodeWidgetSetupBiometricView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.passcode_layout_setup;
    }

    @Override
    public void initializeTextViews() {
        textTitle.setText(R.string.enter_your_pin);
        textMessage.setText("");
    }
}
