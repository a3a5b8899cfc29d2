package com.galdalor.android.client.paymentorder.listeners

import com.galdalor.android.client.paymentorder.dto.a2a.ExternalAccountGetResponse
import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.utils.net.response.Response

/**
 * Interface to listen to the result of loading external accounts.
 *
 * @see onSuccess
 * @see onError
 */
interface ExternalAccountsListener : ParsedResponseListener<ExternalAccountGetResponse> {
    /**
     * onSuccess callback, called after the external accounts are returned.
     *
     * @param data The returned external accounts.
     */
    override fun onSuccess(data: ExternalAccountGetResponse)

    /**
     * onError callback, called when loading the external accounts failed.
     * @param response This contains information about the error.
     */
    override fun onError(response: Response)
}
