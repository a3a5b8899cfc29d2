/*
 * Lists what the card-settings screen must be able to show in answer to contract calls: a loader,
 * the fetched settings, the lock state, the card list with its product and arrangement, a
 * confirmation bottom sheet for a transaction, and SMS alarm success messages. The type parameter
 * ties each view to the contract it drives through NativeView.
 */
package com.galdalor.model.view.widget.cardsettings.core.contract;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.cardsettings.model.CardSettings;
import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;
import com.galdalor.model.view.widget.cardsettings.core.CardSettingsWidget;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDetailsAdapterItem;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public interface CardSettingsView<T extends CardSettingsContract> extends NativeView<T> {


    void showLoader();

    void hideLoader();

    void showCardSettings(CardSettings cardSettings);

    void unlockCard();

    void showLockedCard(CardSettingsRequest request);

    void showCards(List<ProductOverviewDetailsAdapterItem> adapterItems, String arrangementType, Product product, ArrangementItem item);

    void showCardData(ArrangementItem selectedCard, Product response);

    void showBottomSheet(Transaction transaction, CardSettingsWidget.BottomSheetConfirmListener listener);

    void hideBottomSheet();

    void showSmsDeactivatedSuccessfullyMessage();

    void showSmsActivatedSuccessfullyMessage();
}
