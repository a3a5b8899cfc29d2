/*
 * Receives the outcome of CardsClient.updateCardSettings: the parsed CardSettingsResponse or the
 * raw error Response.
 */
package com.galdalor.model.client.cardsettings;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.cardsettings.model.CardSettingsResponse;

public interface UpdateCardSettingsListener {

    void onError(Response response);

    void onSuccess(CardSettingsResponse values);
}
