/*
 * Turns a JSON array text into a list of purpose codes with Gson; the anonymous TypeToken subclass
 * keeps the List<PurposeCode> element type that erasure would otherwise lose.
 */
package com.galdalor.model.client.internalpayment.purposecode;

import androidx.annotation.NonNull;

import com.galdalor.model.client.internalpayment.purposecode.domain.PurposeCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class DefaultPurposeCodeParser implements PurposeCodeParser
{
    @Override
    public @NonNull List<PurposeCode> parse(String response)
    {
        Type listType = new TypeToken<List<PurposeCode>>()
        {
        }.getType();
        return new Gson().fromJson(response, listType);
    }
}
