/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * Identity to and from its JSON text; transaction details from JSON.
 */
package com.solrator.identityGuard.mobile.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static String encodeIdentity(Identity identity) throws Exception {
        return identity.toJSON().toString();
    }

    public static Identity decodeIdentity(String text) throws Exception {
        return new Identity(new JSONObject(text));
    }

    public static TransactionDetail[] parseTransactionDetails(JSONArray details) throws JSONException {
        return Utils.parseTransactionDetails(details);
    }
}
