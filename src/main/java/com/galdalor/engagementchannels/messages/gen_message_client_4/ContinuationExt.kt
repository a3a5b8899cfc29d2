package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.utils.net.response.Response
import com.galdalor.engagementchannels.core.util.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with the failure: Result.OnFailure holding the error response (its code tells a lost connection,
 * ErrorCodes.NO_INTERNET, from a server error).
 */
internal fun Continuation<Result>.resumeWithError(errorResponse: Response) = resume(Result.OnFailure(errorResponse))
