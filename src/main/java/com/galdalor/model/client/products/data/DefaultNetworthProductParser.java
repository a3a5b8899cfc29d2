/*
 * Turns a JSON string into a NetworthProduct with a new Gson instance on each call.
 */
package com.galdalor.model.client.products.data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public final class DefaultNetworthProductParser {

    @NonNull
    public NetworthProduct parse(String jsonObject) {
        return new Gson().fromJson(jsonObject, NetworthProduct.class);
    }
}
