/*
 * Transaction parser that adds two Gson reads on top of the inherited parsing: category totals
 * into CategoryTotalResponseExtended, and tags from a JSON array of objects mapped straight onto
 * Tag. TransactionsClientExtended uses this class both for its base client and for its own tag
 * calls.
 */
package com.galdalor.model.client.transaction;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.DefaultTransactionsParser;
import com.galdalor.model.client.transaction.model.CategoryTotalResponseExtended;
import com.galdalor.model.client.transaction.model.Tag;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class DefaultTransactionTagsParser extends DefaultTransactionsParser implements TransactionTagsParser {

    @Override
    @NonNull
    public CategoryTotalResponseExtended parseCategoryTotalsExtended(String json) {
        return new Gson().fromJson(json, CategoryTotalResponseExtended.class);
    }

    @Override
    public @NonNull List<Tag> tagParser(String json) {
        Type listType = new TypeToken<List<Tag>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

}
