package com.galdalor.android.client.products.listener

import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.utils.net.response.Response

/**
 * Interface that can be implemented to receive the result of a balance history request.
 */
interface BalanceHistoryListener : ParsedResponseListener<Any> {

    /**
     * An on success callback that is executed in the case of a successful response.
     *
     * @param body the parsed response object.
     */
    override fun onSuccess(body: Any)

    /**
     * An on error callback that is executed in the case of requests that don't succeed.
     */
    override fun onError(response: Response)
}
