/*
 * Declares the calls an exchange view forwards to its contract: validating two amounts against a
 * button, converting them with a result listener, and loading the currency list through a
 * listener.
 */
package com.galdalor.model.view.widget.exchange.core.contract;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.exchange.ExchangeConvertListener;
import com.galdalor.model.client.exchange.ExchangeListener;
import com.galdalor.model.view.custom.CustomButton;

public interface ExchangeContract extends NativeContract {

    void validate(Amount amountCurrency1, Amount amountCurrency2, boolean checkSufficientFunds, CustomButton button);

    void exchangeConvertClient(Amount amountCurrency1, Amount amountCurrency2, boolean checkSufficientFunds, ExchangeConvertListener exchangeConvertListener);

    void loadCurrencyList(ExchangeListener exchangeListener);
}
