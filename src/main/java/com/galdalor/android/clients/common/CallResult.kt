/*
 * Outcome of a synchronous call: either the parsed data or the failing Response.
 */
package com.galdalor.android.clients.common

import com.galdalor.android.utils.net.response.Response

sealed class CallResult {
    data class Success(val data: Any) : CallResult()
    data class Error(val errorResponse: Response) : CallResult()
}
