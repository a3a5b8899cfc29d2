/*
 * Maps a JSON array response into a list of products with Gson, using a TypeToken to keep the
 * generic element type.
 */
package com.galdalor.model.client.activeprocess;

import com.galdalor.model.client.activeprocess.domain.ProductResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultActiveProcessParser implements ActiveProcessParser {

    @Override
    public List<ProductResponse> parseList(String response) {
        return new Gson()
                .fromJson(response, new TypeToken<List<ProductResponse>>() {
                }.getType());
    }
}
