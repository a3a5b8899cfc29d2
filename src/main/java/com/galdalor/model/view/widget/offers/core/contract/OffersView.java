/*
 * Updates the renderer pushes into an offers view: a special or selected offer, the offer list, or
 * one of the loading-error, empty-list and empty-page states.
 */
package com.galdalor.model.view.widget.offers.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.client.offers.SpecialOffer;

import java.util.List;

public interface OffersView<T extends OffersContract> extends NativeView<T> {

    void setSpecialOffer(SpecialOffer specialOffer);

    void setSelectedOffer(Offer selectedOffer);

    void showOfferList(List<Offer> offers);

    void showOfferLoadingError();

    void showEmptyOfferList();

    void showEmptyPage();

}
