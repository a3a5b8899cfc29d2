/*
 * Callback for a payment cancellation, given the parsed result on success or the raw Response on
 * error.
 */
package com.galdalor.model.client.payment;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.CancelPaymentResponseObject;

public interface CancelPaymentListener {

  void onSuccess(CancelPaymentResponseObject responseObject);

  void onError(Response response);
}
