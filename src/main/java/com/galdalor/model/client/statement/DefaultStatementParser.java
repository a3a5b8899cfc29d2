/*
 * Turns a JSON array response body into a list of Statement objects with Gson, using an anonymous
 * TypeToken subclass so the generic element type is kept at runtime.
 */
package com.galdalor.model.client.statement;

import androidx.annotation.NonNull;

import com.galdalor.model.client.statement.model.Statement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class DefaultStatementParser implements StatementParser {

    @Override
    @NonNull
    public List<Statement> parse(String json) {
        Type listType = new TypeToken<List<Statement>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

}
