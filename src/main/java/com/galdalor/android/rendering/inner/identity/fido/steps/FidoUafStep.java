/*
 * Base class for FIDO UAF steps that call the identity server. It holds the header names, media
 * types and JSON field names its subclasses share. buildUafConnector turns a format string into a
 * POST connection addressed from the identity configuration. Subclasses supply the format, the
 * body and the header map, and the delegate supplies the connector builder. The step itself is the
 * RequestListener that receives the Response.
 */
package com.galdalor.android.rendering.inner.identity.fido.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.util.Map;

/**
 * Abstract FIDO UAF step that implements basics for the building UAF requests.
 */
@Deprecated
@DoNotObfuscate
public abstract class FidoUafStep<D extends IdentityStep.IdentityStepDelegate, L extends IdentityStep.IdentityStepListener> extends IdentityStep<D, L> implements
        RequestListener<Response> {

    protected static final int FIDO_RESPONSE_CODE_OK = 1200;
    protected static final String HEADER_CONTENT_TYPE = "Content-Type";
    protected static final String HEADER_ACCEPT = "Accept";
    protected static final String CONTENT_TYPE_FIDO_UAF = "application/fido+uaf";
    /**
     * Evaluates to "application/fido+uaf; charset=utf-8".
     */
    protected static final String CONTENT_TYPE_FIDO_UAF_CHARSET_UTF8 = CONTENT_TYPE_FIDO_UAF + "; charset=utf-8";
    protected static final String CONTENT_TYPE_JSON = "application/json";
    protected static final String FIDO_UAF_REQUEST_FIELD = "uafRequest";
    protected static final String FIDO_RESPONSE_CODE_FIELD = "statusCode";
    protected static final String FIDO_ERROR_DESCRIPTION_FIELD = "description";

    public FidoUafStep(@NonNull D delegate, @NonNull L listener) {
        super(delegate, listener);
    }

    @NonNull
    public NetworkConnector buildUafConnector(@NonNull String formatUrl, @NonNull String requestBody,
            @NonNull Map<String, String> headers) {

        // formatUrl must take two string arguments in this order: the base URL (passed through
        // removeAllSlashesAtEndOfString), then the realm. For example, "%s/auth/realms/%s/x" with
        // base "<base>" and realm "r" gives "<base>/auth/realms/r/x". A format with more
        // placeholders than the two arguments throws MissingFormatArgumentException.
        String requestUrl = String.format(formatUrl, StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()),
                getIdentityConfig().getRealm());
        // The builder comes from the delegate, so the delegate controls how the connector is
        // configured beyond the method, headers and body set here.
        NetworkConnectorBuilder builder = delegate.getNetworkConnectorBuilder(requestUrl);
        builder.addRequestMethod(RequestMethods.POST);
        builder.addHeaders(headers);
        builder.addBody(requestBody);
        return builder.buildConnection();
    }
}
