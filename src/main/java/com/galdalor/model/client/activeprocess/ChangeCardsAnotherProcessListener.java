/*
 * Receives the parsed change-cards result on success, or the unparsed response on error.
 */
package com.galdalor.model.client.activeprocess;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.activeprocess.domain.ChangeCardsInteractionResponse;

public interface ChangeCardsAnotherProcessListener {

    void onSuccess(ChangeCardsInteractionResponse changeCardsResponse);

    void onError(Response erroResponse);
}
