package com.galdalor.android.identity.fido.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.util.Map;

/**
 * A step of a FIDO UAF flow: a POST to an identity endpoint whose URL format takes the base URL
 * and the realm.
 */
@DoNotObfuscate
public abstract class FidoUafStep<D extends IdentityStep.IdentityStepDelegate, L extends IdentityStep.IdentityStepListener> extends IdentityStep<D, L> {

    public FidoUafStep(@NonNull D delegate, @NonNull L listener) {
        super(delegate, listener);
    }

    /**
     * Fills the format's two placeholders with the base URL (trailing slashes removed) and the
     * realm, and POSTs the body with the headers.
     */
    @NonNull
    public NetworkConnector buildUafConnector(@NonNull String urlFormat, @NonNull String body, @NonNull Map<String, String> headers) {
        String url = String.format(urlFormat, StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()),
                getIdentityConfig().getRealm());
        NetworkConnectorBuilder builder = delegate.getNetworkConnectorBuilder(url);
        builder.addRequestMethod(RequestMethods.POST);
        builder.addHeaders(headers);
        builder.addBody(body);
        return builder.buildConnection();
    }
}
