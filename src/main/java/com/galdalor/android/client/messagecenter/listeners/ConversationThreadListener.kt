/*
 * Narrows the parsed-response callback contract to untyped data, so conversation-thread results
 * arrive as Any and failures as the raw Response.
 */
package com.galdalor.android.client.messagecenter.listeners

import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.utils.net.response.Response

interface ConversationThreadListener: ParsedResponseListener<Any> {

    override fun onSuccess(data: Any)

    override fun onError(response: Response)

}
