/*
 * Receives the outcome of one entered code: error, success, or a confirm entry that didn't match.
 */
package com.galdalor.android.widget.passcode.core.contract;

import com.galdalor.android.utils.net.response.Response;

public interface PasscodeListener {
  void onError(Response response);

  void onSuccess();

  void passcodeMatchingFailed();
}
