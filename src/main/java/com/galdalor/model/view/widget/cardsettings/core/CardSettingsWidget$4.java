package com.galdalor.model.view.widget.cardsettings.core;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.widget.cardsettings.core.contract.CardSettingsView;

/**
 * Loads arrangement details for val$product to show the card data.
 */
public final class CardSettingsWidget$4 implements ArrangementListener {
    final Product val$product;
    final CardSettingsWidget this$0;

    public CardSettingsWidget$4(CardSettingsWidget cardSettingsWidget, Product product) {
        this.this$0 = cardSettingsWidget;
        this.val$product = product;
    }

    @Override // com.galdalor.android.client.accounts.listeners.ArrangementListener
    public void onError(Response response) {
        ((CardSettingsView) this.this$0.getView()).showCardData(null, this.val$product);
        this.this$0.showCardSettingsUnavailableAlert();
    }

    @Override // com.galdalor.android.client.accounts.listeners.ArrangementListener
    public void onSuccess(ArrangementItem arrangementItem) {
        ((CardSettingsView) this.this$0.getView()).showCardData(arrangementItem, this.val$product);
    }
}
