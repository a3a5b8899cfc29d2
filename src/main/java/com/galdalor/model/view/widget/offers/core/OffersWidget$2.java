package com.galdalor.model.view.widget.offers.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.marketingService.model.SpecialOfferListener;
import com.galdalor.model.client.offers.SpecialOffer;
import com.galdalor.model.view.widget.offers.core.contract.OffersView;

/**
 * Receives the special offer lookup for the owning OffersWidget.
 */
public final class OffersWidget$2 implements SpecialOfferListener {
    final OffersWidget this$0;

    public OffersWidget$2(OffersWidget offersWidget) {
        this.this$0 = offersWidget;
    }

    @Override
    public void onSuccess(SpecialOffer specialOffer) {
        OffersView view = (OffersView) this.this$0.view;
        view.setSpecialOffer(specialOffer);
    }

    @Override
    public void onError(Response response) {
        // On failure the error is logged and the whole page is shown as empty, not only the
        // special offer.
        BBLogger.error(OffersWidget.TAG, response.getErrorMessage());
        OffersView view = (OffersView) this.this$0.view;
        view.showEmptyPage();
    }
}
