/*
 * Transaction parser that adds two Gson reads on top of the inherited parsing: category totals
 * into CategoryTotalResponseExtended, and tags from a JSON array of plain strings, each wrapped in
 * a Tag. Unlike the sibling that maps tag objects directly, this one expects bare names; for
 * example, ["food","rent"] gives two Tag instances in input order.
 */
package com.galdalor.model.client.transaction;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.DefaultTransactionsParser;
import com.galdalor.model.client.transaction.model.CategoryTotalResponseExtended;
import com.galdalor.model.client.transaction.model.Tag;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AdditionalTransactionTagsParser extends DefaultTransactionsParser implements TransactionTagsParser {

    @Override
    @NonNull
    public CategoryTotalResponseExtended parseCategoryTotalsExtended(String json) {
        return new Gson().fromJson(json, CategoryTotalResponseExtended.class);
    }

    @Override
    public @NonNull List<Tag> tagParser(String json) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> tags = new Gson().fromJson(json, listType);
        List<Tag> list = new ArrayList<>();
        for (String tag : tags) {
            list.add(new Tag(tag));
        }
        return list;
    }

}
