package com.galdalor.android.client.products.listener

import com.galdalor.android.common.utils.dbs.EmptyResponseBodyListener
import com.galdalor.android.utils.net.response.Response

/**
 * Interface that can be implemented to receive the result of a user preference update,
 * which has no response body.
 */
interface UserPreferenceUpdatedListener : EmptyResponseBodyListener {

    /**
     * An on success callback that is executed in the case of a successful response.
     */
    override fun onSuccess()

    /**
     * An on error callback that is executed in the case of requests that don't succeed.
     */
    override fun onError(response: Response?)
}
