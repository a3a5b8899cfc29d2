package com.galdalor.engagementchannels.core.util

import com.galdalor.android.utils.net.response.Response

/**
 * Sealed, so a when over Result is exhaustive across these three states. OnSuccess carries Any?,
 * so receivers must cast it.
 */
sealed class Result {

    /**
     * Notify the view that the repo is loading some data
     */
    object OnLoading : Result()

    /**
     * Notify the view that there was some response
     */
    data class OnSuccess(val response: Any?) : Result()

    /**
     * Notify the view that the request failed with an error response
     */
    data class OnFailure(val errorResponse: Response) : Result()
}
