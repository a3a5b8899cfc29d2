/*
 * Callbacks that a review-payment view raises: pay, given the clicked button, and cancel, given
 * whether the payment is by card.
 */
package com.galdalor.model.view.widget.reviewpayment.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.view.custom.CustomButton;

public interface ReviewPaymentContract extends NativeContract {

    void onButtonClickPay(CustomButton button);

    void onButtonClickCancel(Boolean isCardPayment);
}
