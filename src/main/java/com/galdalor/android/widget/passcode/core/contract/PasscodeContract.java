/*
 * Operations a passcode view calls on its widget: reading mode and digit count, reporting an
 * entered code with a listener, and signalling a forgotten passcode.
 */
package com.galdalor.android.widget.passcode.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.widget.passcode.core.PasscodeWidget;

public interface PasscodeContract extends NativeContract{
  void forgotPasscode();
  PasscodeWidget.PasscodeMode getMode();
  int getNumberOfDigits();
  void passcodeEntered(final char[] passcode, PasscodeListener listener);


}
