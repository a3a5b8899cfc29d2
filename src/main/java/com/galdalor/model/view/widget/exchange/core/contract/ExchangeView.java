/*
 * Declares what an exchange view accepts from outside: currency items and product currency strings
 * for its spinners, and a call to clear everything.
 */
package com.galdalor.model.view.widget.exchange.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.exchange.model.ExchangeItem;

import java.util.List;

public interface ExchangeView<T extends ExchangeContract> extends NativeView<T> {

    void setCurrencyListForSpinner(List<ExchangeItem> exchangeList);

    void clearAll();

    void setProductCurrencyListForSpinner(List<String> productCurrencyList);
}
