/*
 * Receives the parsed loan result on success, or the unparsed response on error.
 */
package com.galdalor.model.client.activeprocess;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.activeprocess.domain.LoanInteractionResponse;

public interface LoanAnotherProcessListener {

    void onSuccess(LoanInteractionResponse loanResponse);

    void onError(Response erroResponse);
}
