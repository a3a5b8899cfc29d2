/*
 * Extends the transaction parser contract with two extra reads: extended category totals and a tag
 * list. The overridden methods repeat the inherited signatures, with parse and
 * parseTransactionEnumValues typed as raw Lists. TransactionsClientExtended calls
 * parseCategoryTotalsExtended, parseTurnOver and tagParser on its instance, and both
 * implementations shown define only the two new reads themselves.
 */
package com.galdalor.model.client.transaction;

import androidx.annotation.Nullable;

import com.galdalor.android.client.transactions.TransactionsParser;
import com.galdalor.android.client.transactions.dto.CategoryTotalResponse;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionCheckImages;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.model.client.transaction.model.CategoryTotalResponseExtended;
import com.galdalor.model.client.transaction.model.Tag;

import java.util.List;

public interface TransactionTagsParser extends TransactionsParser {
    @Override
    List parse(String stringResponse);

    @Override
    CategoryTotalResponse parseCategoryTotalResponse(String stringResponse);

    CategoryTotalResponseExtended parseCategoryTotalsExtended(String stringResponse);

    @Override
    ErrorResponse parseErrorResponse(String stringResponse);

    @Override
    @Nullable
    TransactionCheckImages parseTransactionCheckImages(@Nullable String stringResponse);

    @Override
    @Nullable
    List parseTransactionEnumValues(@Nullable String stringResponse);

    @Override
    TurnOversResponse parseTurnOver(String stringResponse);

    List<Tag> tagParser(String stringResponse);
}
