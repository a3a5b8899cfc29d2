/*
 * Calls an offers view can make back into its renderer: fetching a special offer for a product id,
 * opening the special offer, destination, loan, card, loan inquiry and process screens, and
 * sending marketing trace requests, with a separate call for clicks.
 */
package com.galdalor.model.view.widget.offers.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.marketingService.model.MarketingTraceRequest;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.client.offers.SpecialOffer;

public interface OffersContract extends NativeContract {

    void getSpecialOffer(String productId);

    void openSpecialOffer(SpecialOffer specialOffer);

    void openDestinationPage(String productId);

    void openOfferLoanScreen(Offer offer);

    void openLoanInquiry(String offerId);

    void openProcessWithId(String offerId);

    void openOfferCardsScreen(Offer offer);

    void sendTraceEvent(MarketingTraceRequest marketingTraceRequest);

    void sendTraceEventClicked(MarketingTraceRequest marketingTraceRequest);

}
