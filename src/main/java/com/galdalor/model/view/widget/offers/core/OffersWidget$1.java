package com.galdalor.model.view.widget.offers.core;

import androidx.annotation.NonNull;

import com.galdalor.android.content.BBContentItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.ContentListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.view.widget.offers.core.contract.OffersView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the offers content load and sends the result to the view of the owning OffersWidget.
 */
public final class OffersWidget$1 implements ContentListener {
    final OffersWidget this$0;

    public OffersWidget$1(OffersWidget offersWidget) {
        this.this$0 = offersWidget;
    }

    @Override
    public void onError(@NonNull @NotNull Response response) {
        // A failed load logs the message and shows the loading-error state instead of a list.
        BBLogger.error(OffersWidget.TAG, response.getErrorMessage());
        OffersView view = (OffersView) this.this$0.view;
        view.showOfferLoadingError();
    }

    @Override
    public void onSuccess(@NonNull @NotNull BBContentItem bbContentItem) {
        List<Offer> list = this.this$0.offersParser.parseList(bbContentItem.getText());
        // An empty parsed list shows the empty state, not an empty list.
        if (!list.isEmpty()) {
            OffersView view = (OffersView) this.this$0.view;
            view.showOfferList(list);
            return;
        }
        OffersView view2 = (OffersView) this.this$0.view;
        view2.showEmptyOfferList();
    }
}
