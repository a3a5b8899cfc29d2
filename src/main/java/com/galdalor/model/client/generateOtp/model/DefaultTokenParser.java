/*
 * Turns a JSON response body into a TokenResponse by letting Gson fill its token field.
 */
package com.galdalor.model.client.generateOtp.model;

import com.google.gson.Gson;

public final class DefaultTokenParser implements TokenParser {

    @Override
    public TokenResponse parseTokenResponse(String json) {
        return new Gson().fromJson(json, TokenResponse.class);
    }
}
