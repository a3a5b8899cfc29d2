/*
 * Callback for payment creation, given the parsed CreatePaymentResponse on success or the raw
 * Response on failure.
 */
package com.galdalor.model.client.payment;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.CreatePaymentResponse;

public interface CreatePaymentListener {

  void onSuccess(CreatePaymentResponse responseObject);

  void onError(Response response);
}
