/*
 * Extends the passcode contract with calls for activation, biometric confirmation and PIN entry,
 * plus an extended mode. The views call passcodeEntered, forgotPasscode, getNumberOfDigits and
 * getModeExtend; the listeners call getMode, confirmBiometric and finishActivation.
 */
package com.galdalor.model.view.widget.passcode;

import com.galdalor.android.widget.passcode.core.PasscodeWidget;
import com.galdalor.android.widget.passcode.core.contract.PasscodeContract;
import com.galdalor.android.widget.passcode.core.contract.PasscodeListener;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;

public interface PasscodeContractExtend extends PasscodeContract {

    void finishActivation(char[] passcode, boolean biometric);

    void finishActivationChangeBiometric(char[] passcode, boolean biometric);

    void confirmBiometric(char[] passcode, BiometricParamsType paramsType);

    void enterPin(char[] passcode);


    void reEnterPin(char[] pin);


    @Override
    void forgotPasscode();

    @Override
    void passcodeEntered(char[] passcode, PasscodeListener listener);

    @Override
    PasscodeWidget.PasscodeMode getMode();

    @Override
    int getNumberOfDigits();


    /**
     * BasePasscodeWidgetView compares this with CHANGE_BIOMETRIC to pick the listener for each
     * entered PIN.
     */
    PasscodeModeExtend getModeExtend();

}
