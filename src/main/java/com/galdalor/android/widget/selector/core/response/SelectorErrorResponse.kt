package com.galdalor.android.widget.selector.core.response

import com.galdalor.android.common.utils.dto.RecipientModel
import com.galdalor.android.common.utils.selector.RecipientContract
import com.galdalor.android.utils.net.response.Response

/**
 * Error response of the selector, carrying the failing client and the recipients.
 */
class SelectorErrorResponse(
    response: Response,
    val fromClient: RecipientContract,
    @get:JvmName("hasNextClientCall")
    val hasNextClientCall: Boolean,
    val recipients: List<RecipientModel>
) : Response(response)
