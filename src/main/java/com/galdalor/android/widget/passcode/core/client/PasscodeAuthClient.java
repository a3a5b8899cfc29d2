/*
 * Auth client that can both store a passcode and check an entered one, each reporting its result
 * through a PasscodeAuthListener.
 */
package com.galdalor.android.widget.passcode.core.client;

import com.galdalor.android.clients.auth.AuthClient;

public interface PasscodeAuthClient extends AuthClient {

  boolean isEnrolled();

  void setPasscode(char[] passcode, PasscodeAuthListener listener);

  void authenticate(char[] passcode, PasscodeAuthListener listener);



}
