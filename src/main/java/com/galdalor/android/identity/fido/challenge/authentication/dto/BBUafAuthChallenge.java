package com.galdalor.android.identity.fido.challenge.authentication.dto;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson model of the single FIDO UAF authentication challenge entry: the user, the URL the answer
 * is posted to, and the FIDO authentication request.
 */
@DoNotObfuscate
public class BBUafAuthChallenge {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("actionUrl")
    @Expose
    private String actionUrl;

    @SerializedName("fidoAuthenticationRequest")
    @Expose
    private JsonObject fidoAuthenticationRequest;

    public String getUsername() {
        return username;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    @NonNull
    public FidoAuthenticationRequest getFidoAuthenticationRequest() {
        return new FidoAuthenticationRequest(fidoAuthenticationRequest == null ? new JsonObject() : fidoAuthenticationRequest);
    }

    /**
     * The request's uafRequest (a JSON string holding the array of request entries) and its other
     * fields.
     */
    @DoNotObfuscate
    public static class FidoAuthenticationRequest {

        @NonNull
        private final JsonObject json;

        FidoAuthenticationRequest(@NonNull JsonObject json) {
            this.json = json;
        }

        public String getUafRequest() {
            return json.has("uafRequest") ? json.get("uafRequest").getAsString() : null;
        }

        /**
         * Every field except uafRequest, as strings, like the extra fields of an authentication
         * request the server answers.
         */
        @NonNull
        public Map<String, String> asMap() {
            Map<String, String> fields = new HashMap<>();
            for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                if (!"uafRequest".equals(field.getKey())) {
                    fields.put(field.getKey(), field.getValue().getAsString());
                }
            }
            return fields;
        }
    }
}
