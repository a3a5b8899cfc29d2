/*
 * Callback for passcode client calls: either an error Response or plain success.
 */
package com.galdalor.android.widget.passcode.core.client;

import com.galdalor.android.utils.net.response.Response;

public interface PasscodeAuthListener {
  void onError(Response response);

  void onSuccess();

}
