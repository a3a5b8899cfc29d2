package com.galdalor.android.retail.journey.app.common.session

import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClient
import com.galdalor.android.core.networking.auth.BBOAuth2InvalidRefreshTokenResolver
import com.galdalor.android.core.networking.error.ErrorResponseListener
import com.galdalor.android.core.networking.error.ErrorResponseResolver
import com.galdalor.android.utils.net.request.Request
import com.galdalor.android.utils.net.response.Response

/**
 * Ends the session when the refresh token is no longer accepted (an `invalid_grant` answer to a
 * refresh): the tokens are invalidated and the session ended as [BBOAuth2InvalidRefreshTokenResolver]
 * does, the request is reported as failed, and then [onSessionEnded] runs (e.g. to route to sign-in).
 */
internal class InvalidSessionResolver(
    authClient: OAuth2AuthClient,
    private val onSessionEnded: () -> Unit,
) : ErrorResponseResolver {

    private val delegate = BBOAuth2InvalidRefreshTokenResolver(authClient)

    override fun canHandleResponse(response: Response, request: Request): Boolean =
        delegate.canHandleResponse(response, request)

    override fun handleResponse(response: Response, request: Request, listener: ErrorResponseListener) {
        delegate.handleResponse(response, request, object : ErrorResponseListener {
            override fun requestDidSucceed(response: Response) = listener.requestDidSucceed(response)

            override fun requestDidFail() {
                listener.requestDidFail()
                onSessionEnded()
            }

            override fun requestDidFailWithResponse(response: Response) {
                listener.requestDidFailWithResponse(response)
                onSessionEnded()
            }
        })
    }
}
