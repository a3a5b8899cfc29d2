package com.galdalor.android.client.products.listener

import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.utils.net.response.Response

/**
 * Interface that can be implemented to receive the result of a user preferences request.
 */
interface UserPreferencesItemListener : ParsedResponseListener<Any> {

    /**
     * An on success callback that is executed in the case of a successful response.
     */
    override fun onSuccess(body: Any)

    /**
     * An on error callback that is executed in the case of requests that don't succeed.
     */
    override fun onError(response: Response)
}
