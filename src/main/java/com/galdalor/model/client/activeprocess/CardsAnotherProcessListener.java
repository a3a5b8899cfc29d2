/*
 * Receives the parsed cards result; on error it gets the raw response plus its parsed body,
 * possibly null.
 */
package com.galdalor.model.client.activeprocess;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.activeprocess.domain.CardsInteractionResponse;

public interface CardsAnotherProcessListener {

    void onSuccess(CardsInteractionResponse cardsResponse);

    void onError(Response erroResponse, CardsInteractionResponse cardsResponse);
}
