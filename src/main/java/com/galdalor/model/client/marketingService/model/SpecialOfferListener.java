/*
 * Callback pair: onSuccess receives a parsed SpecialOffer, while onError receives the failed
 * Response unchanged.
 */
package com.galdalor.model.client.marketingService.model;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.offers.SpecialOffer;

public interface SpecialOfferListener {

    void onSuccess(SpecialOffer specialOffer);

    void onError(Response response);
}
