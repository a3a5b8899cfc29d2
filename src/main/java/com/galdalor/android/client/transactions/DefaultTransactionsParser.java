/*
 * Turns transaction JSON responses into DTOs with Gson. Most methods go through the two private
 * safeParse overloads, which return null on malformed JSON, while parse for transaction lists lets
 * Gson's exceptions reach the caller.
 */
package com.galdalor.android.client.transactions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.transactions.dto.CategoryTotalResponse;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionCheckImages;
import com.galdalor.android.client.transactions.dto.TransactionEnumValue;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DefaultTransactionsParser implements TransactionsParser {

    /**
     * Gson returns null for null input, and JsonSyntaxException is turned into null, so callers
     * must handle a null result.
     */
    @Nullable
    private <T> T safeParse(@Nullable final String json, @NonNull final Class<T> dataClass) {
        try {
            return new Gson().fromJson(json, dataClass);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Type overload for generic targets such as lists; because a Class literal is also a Type,
     * calls that pass a Class pick the more specific Class overload above.
     */
    @Nullable
    private <T> List<T> safeParse(@Nullable String json, @NonNull final Type dataType) {
        try {
            return new Gson().fromJson(json, dataType);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @NonNull
    @Override
    public List<TransactionItem> parse(final String json) {
        // The anonymous TypeToken subclass keeps the List<TransactionItem> element type at
        // runtime, so Gson builds TransactionItem objects instead of generic maps.
        Type listType = new TypeToken<List<TransactionItem>>() {
        }.getType();
        return new GsonBuilder().create().fromJson(json, listType);
    }

    @Override
    public CategoryTotalResponse parseCategoryTotalResponse(final String json) {
        return safeParse(json, CategoryTotalResponse.class);
    }

    @Override
    public ErrorResponse parseErrorResponse(final String json) {
        return safeParse(json, ErrorResponse.class);
    }

    @Override
    @Nullable
    public TransactionCheckImages parseTransactionCheckImages(@Nullable String json) {
        return safeParse(json, TransactionCheckImages.class);
    }

    @Override
    @Nullable
    public List<TransactionEnumValue> parseTransactionEnumValues(@Nullable String json) {
        return safeParse(json, new TypeToken<List<TransactionEnumValue>>() {
        }.getType());
    }

    @Override
    public TurnOversResponse parseTurnOver(final String json) {
        return safeParse(json, TurnOversResponse.class);
    }
}
