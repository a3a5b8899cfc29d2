/*
 * Declares what the controller drives on the create-assets form: the currency list, its spinner
 * labels and default, the product being edited, a loading indicator, and the bottom button's add
 * or edit wording.
 */
package com.galdalor.model.view.widget.product360.createassets.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.payment.domen.Currency;
import com.galdalor.model.client.products.data.NetworthProduct;

import java.util.List;

public interface CreateAssetsView<T extends CreateAssetsContract> extends NativeView<T> {

    void setCurrencyList(List<Currency> currencies);

    void setCurrencySpinnerList(CharSequence[] currencies);

    void updateAssets(NetworthProduct product);

    void showLoader();

    void hideLoader();

    void setSelectedCurrency(Currency selectedCurrency);

    void setBottomButtonText(boolean isUpdateTile);
}
