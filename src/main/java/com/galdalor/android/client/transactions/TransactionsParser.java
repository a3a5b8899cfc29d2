/*
 * Declares one parsing method per response body of the transaction manager; callers pick the
 * method that matches the endpoint they called. Only the check-image and enum-value parsers
 * declare that they accept null input.
 */
package com.galdalor.android.client.transactions;

import androidx.annotation.Nullable;

import com.galdalor.android.client.transactions.dto.CategoryTotalResponse;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionCheckImages;
import com.galdalor.android.client.transactions.dto.TransactionEnumValue;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;

import java.util.List;

/**
 * Turns transaction-manager response bodies into objects; null when a body cannot be parsed.
 */
public interface TransactionsParser {

    /**
     * The unnamed parse method handles the transaction list body.
     */
    List<TransactionItem> parse(String json);

    CategoryTotalResponse parseCategoryTotalResponse(String json);

    /**
     * Parses the body of a failed call into the service's error object.
     */
    ErrorResponse parseErrorResponse(String json);

    /**
     * A null body may be passed, and null may come back.
     */
    @Nullable
    TransactionCheckImages parseTransactionCheckImages(@Nullable String json);

    @Nullable
    List<TransactionEnumValue> parseTransactionEnumValues(@Nullable String json);

    TurnOversResponse parseTurnOver(String json);
}
