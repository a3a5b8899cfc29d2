/*
 * Parses access-group JSON with Gson, creating a new Gson instance on each call.
 */
package com.galdalor.model.client.accessgroup;

import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class DefaultAccessGroupParser implements AccessGroupParser {
    @Override
    public AccessGroupResponse parse(final String json) {
        return new Gson().fromJson(json, AccessGroupResponse.class);
    }

    @Override
    public List<AccessGroupResponse> parseList(final String json) {
        // The anonymous TypeToken subclass keeps the generic type List<AccessGroupResponse> at
        // runtime, so Gson builds typed elements.
        Type listType = new TypeToken<List<AccessGroupResponse>>() {
        }.getType();
        return new Gson()
                .fromJson(json, listType);
    }

}
