/*
 * Parses the remaining-attempts JSON body into AuthFailed with a new Gson instance on each call;
 * the field annotations on AuthFailed supply the JSON names.
 */
package com.galdalor.model.client.authfailed;

import com.galdalor.model.client.authfailed.model.AuthFailed;
import com.google.gson.Gson;

public final class DefaultAuthFailedParser implements AuthFailedParser {

    @Override
    public AuthFailed parse(String response) {
        return new Gson().fromJson(response, AuthFailed.class);
    }
}
