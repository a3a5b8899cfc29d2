/*
 * Changes a credential's passcode by POSTing the old and new passcode, with a signature and its
 * algorithm, as JSON to the credential path with a /reset suffix. buildConnector produces the
 * headers and body. buildUafConnector fills the base URL, realm and the three ids into the format
 * and configures the delegate's builder. onRequestDone maps the reply to the listener.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class ResetPasscodeStep extends FidoUafStep {

    public ResetPasscodeStep(@NonNull ResetPasscodeDelegate delegate, @NonNull ResetPasscodeListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        JsonObject body = new JsonObject();
        body.addProperty("oldPasscode", ((ResetPasscodeDelegate) delegate).getOldPasscode());
        body.addProperty("newPasscode", ((ResetPasscodeDelegate) delegate).getNewPasscode());
        body.addProperty("signature", ((ResetPasscodeDelegate) delegate).getSignature());
        body.addProperty("signatureAlgorithm", ((ResetPasscodeDelegate) delegate).getSignatureAlgorithm());

        // The /reset suffix follows the credential id, so the format still takes exactly five
        // arguments.
        return buildUafConnector("%s/auth/realms/%s/fido-uaf/users/%s/devices/%s/credentials/%s/reset",
                new Gson().toJson(body), headers);
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;

        // Here, only networking status code is checked, not server specific status codes.
        int statusCode = response.getResponseCode();

        // Only 204 counts as success; a 200 or 201 is treated as failure with code 7001, unlike
        // the 1003 the other passcode steps use.
        if (statusCode != HttpURLConnection.HTTP_NO_CONTENT) {
            Response responseError = new Response(7001, response.getErrorMessage());
            // Keeps the transport response as the cause so its status and message stay reachable.
            responseError.setCause(response);
            ((ResetPasscodeListener)listener).onError(responseError);
        } else {
            ((ResetPasscodeListener)listener).onSuccess();
        }
    }

    @NonNull
    @Override
    public final NetworkConnector buildUafConnector(@NonNull String urlFormat, @NonNull String body,
            @NonNull Map headers) {
        // Trailing slashes are removed from the base URL before it becomes the first placeholder.
        String url = String.format(urlFormat, StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()),
                getIdentityConfig().getRealm(),
                ((ResetPasscodeDelegate) delegate).getUserId(),
                ((ResetPasscodeDelegate) delegate).getDeviceId(),
                ((ResetPasscodeDelegate) delegate).getCredentialId());

        NetworkConnectorBuilder builder = ((ResetPasscodeDelegate) delegate).getNetworkConnectorBuilder(url);
        builder.addRequestMethod(RequestMethods.POST);
        builder.addHeaders(headers);
        builder.addBody(body);

        return builder.buildConnection();
    }
}
