/*
 * Actions that can be requested through the payment order contract: moving on with an
 * initiate-payment request and the pressed button, cancelling, changing currency by code or by a
 * from and to amount pair, choosing the source account by index, and getting navigation payment
 * details.
 */
package com.galdalor.model.view.widget.paymentorder.core.contract;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;

public interface PaymentOrderContract extends NativeContract {

    void nextButton(InitiatePaymentRequest common, CustomButton customButton);

    void cancelButton(boolean isStandingOrderOrForeignPayment);

    void changeCurrency(String currencyCode);

    void changeCurrency(Amount fromAmount, Amount toAmount);

    NavigationPaymentDetails getNavigationPaymentDetails();

    void setCurrencyCode(String currencyCode);

    void selectFromAccount(int selected);

}
