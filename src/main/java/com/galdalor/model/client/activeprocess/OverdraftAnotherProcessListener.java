/*
 * Receives the parsed overdraft result on success, or the unparsed response on error.
 */
package com.galdalor.model.client.activeprocess;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.activeprocess.domain.OverdraftInteractionResponse;

public interface OverdraftAnotherProcessListener {

    void onSuccess(OverdraftInteractionResponse overdraftResponse);

    void onError(Response erroResponse);
}
