/*
 * Handles the HTTP response of a remote configuration request and reports the outcome to a
 * ConfigurationListener. A 200 response goes through ResponseDecoder, which tries Cryptor
 * decryption and falls back to the plain body unless decryption was enforced when this listener
 * was built. The decoded JSON is then parsed with Gson, its server domain is registered, and the
 * result goes to onSuccess. Any other status, a parse error or an enforced decryption failure goes
 * to onError instead. The parsed configuration is passed on but not stored as the shared
 * configuration.
 */
package com.galdalor.android.configurations.inner;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.networking.Cryptor;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.ConfigurationListener;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.HttpURLConnection;

public class ConfigurationResponseListener implements RequestListener {

    private static final String LOGTAG = "a";

    private static final String CAN_T_PARSE_CONFIGURATION = "Unable to parse Configuration file";
    private static final String CONFIGURATION_NOT_FOUND = "Configuration not found ";
    private static final String FORCE_DECRYPTION_ERROR = "Configuration file could not be decrypted. "
        + "Disable forceDecryption to load an unencrypted configuration file";

    /**
     * Copied at construction, so it stays fixed for this request.
     */
    private boolean forceDecryption;
    private ConfigurationListener listener;

    public ConfigurationResponseListener(ConfigurationListener listener, boolean forceDecryption) {
        this.listener = listener;
        this.forceDecryption = forceDecryption;
    }

    @Override
    public void onRequestDone(@NonNull final Object object) {
        Response response = (Response) object;

        // Only 200 counts as success; other 2xx codes such as 204 take the error branch.
        if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
            try {
                ResponseDecoder decoder = new ResponseDecoder().decode(response);
                // The decoder has already reported the failure to the listener
                if (decoder.isFailed()) {
                    return;
                }
                String jsonBody = decoder.getDecodedBody();
                // Malformed JSON lands in the catch below and is reported to the listener as a
                // CANNOT_PARSE error.
                BBConfiguration bbConfiguration = new Gson().fromJson(jsonBody, BBConfiguration.class);
                ConfigurationDomainUtils.registerServerDomain(bbConfiguration);
                listener.onSuccess(bbConfiguration);
            } catch (JsonSyntaxException e) {
                listener.onError(new Response(CAN_T_PARSE_CONFIGURATION, ErrorCodes.CANNOT_PARSE));
                BBLogger.error(LOGTAG, e);
            }
        } else {
            BBLogger.error(LOGTAG, CONFIGURATION_NOT_FOUND + response.getErrorMessage());
            listener.onError(new Response(response));
        }
    }

    /**
     * An inner class, so it can read the outer forceDecryption flag and report to the outer
     * listener directly.
     */
    public final class ResponseDecoder {

        private String decodedBody;
        private boolean failed;

        public final ResponseDecoder decode(final Response response) {
            try {
                Cryptor cryptor = new Cryptor();
                decodedBody = cryptor.decrypt(response.getByteResponse());
                failed = false;
            } catch (Exception exception) {
                if (forceDecryption) {
                    // Setting failed stops onRequestDone from parsing, since the error has already
                    // been sent to the listener here.
                    failed = true;
                    Response errorResponse = new Response();
                    errorResponse.setErrorMessage(FORCE_DECRYPTION_ERROR);
                    listener.onError(new Response(errorResponse));
                    BBLogger.error(LOGTAG, exception);
                } else {
                    // With decryption not enforced, the body is taken as plain text.
                    decodedBody = response.getStringResponse();
                }
            }

            return this;
        }

        public final String getDecodedBody() {
            return decodedBody;
        }

        public final boolean isFailed() {
            return failed;
        }
    }
}
