/*
 * Declares what a controller can push into the payment form: explanatory text, the currencies as
 * objects and as display labels, the selected currency, a recipient, and a switch that disables
 * currency choice.
 */
package com.galdalor.model.view.widget.payment.core.contract;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.payment.domen.Currency;

import java.util.List;

public interface  PaymentView<T extends PaymentContract> extends NativeView<T> {

    void setPaymentExplanatoryText(String explanatoryText);

    /**
     * The shown view picks from this list by the row chosen among the labels from
     * setCurrencySpinnerList, so both must keep the same order.
     */
    void setCurrencyList(List<Currency> currencyList);

    void setSelectedCurrency(Currency currentSelectedCurrency);

    void setCurrencySpinnerList(CharSequence[] arrayCurrencyList);

    void disableSpinnerCurrencyView();

    void updateViewWithRecipient(RecipientModel recipientModel);
}
