/*
 * Declares the two calls the payment form makes on its controller: one sends the filled form and
 * its Continue button onward, the other asks for a recipient to be chosen.
 */
package com.galdalor.model.view.widget.payment.core.contract;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.payment.domen.Currency;
import com.galdalor.model.view.custom.CustomButton;

import java.math.BigDecimal;

public interface PaymentContract extends NativeContract {

    /**
     * Form is correct and data can be send to create payment
     */
    void nextButton(RecipientModel recipientModel, String creditAccount, BigDecimal amount, Currency currency, CustomButton buttonContinue);

    void selectRecipient();

}
