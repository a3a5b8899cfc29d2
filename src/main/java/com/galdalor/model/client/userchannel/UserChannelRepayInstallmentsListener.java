package com.galdalor.model.client.userchannel;

import com.galdalor.android.utils.net.response.Response;

/**
 * A listener invoked once we update information about repay installments.
 */
public interface UserChannelRepayInstallmentsListener {

    /**
     * Receives only the response code of the repayment POST; no body is parsed.
     */
    void onSuccess(int responseCode);

    void onError(Response response);
}
