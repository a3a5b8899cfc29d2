/*
 * Declares the calls a latest-transactions view makes back into its contract: fetching an
 * arrangement's transactions, opening a product's full transaction list, and updating card
 * settings.
 */
package com.galdalor.model.view.widget.lastesttransactions.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;

public interface LatestTransactionsContract extends NativeContract {
    void getProductsTransactions(String arrangementId);

    void openAllTransactions(Product mProduct);

    void updateCardSettings(CardSettingsRequest CardSettingsRequest);
}
