/*
 * Extends the transactions widget contract with product-aware calls, with tag, category, split and
 * revoke actions on a transaction, with period-bounded category queries and with installment
 * repayment. Several inherited methods are redeclared with the same signatures. The added
 * overloads of getCategoryTotals and getTurnovers sit beside the inherited ones.
 */
package com.galdalor.model.view.widget.transactions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversRequest;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.widget.transactions.core.contract.TransactionsContract;
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterInfo;
import com.galdalor.model.client.transaction.model.CategoryTotalsExtendedListener;
import com.galdalor.model.client.userchannel.model.RepayInstallmentsRequest;

import java.util.Date;
import java.util.Map;

public interface TransactionsContractExtended extends TransactionsContract {

    Product getProduct();

    void setProduct(Product product);

    CreditDebitIndicator getCreditDebitIndicator();

    void onAddTag(TransactionItem transaction);

    void onEditTag(TransactionItem transaction);

    /**
     * Receives the chosen tag's text along with the transaction it applies to, unlike onAddTag and
     * onEditTag, which get only the transaction.
     */
    void onTagSelected(String selectedTag, TransactionItem transactionItem);

    void onCategorySelected(TransactionItem transaction);

    @Override
    void getTransactionsByCategory(@NonNull String categoryId, int from, int size, @NonNull TransactionsListener listener);

    /**
     * Takes the same from and size arguments as getTransactionsByCategory, plus non-null start and
     * end dates.
     */
    void getTransactionsByCategoryWithPeriod(@NonNull String categoryId, @NonNull Date startDate,
                                             @NonNull Date endDate, int from, int size, @NonNull TransactionsListener listener);

    @Override
    void getTransactionsByProductId(@NonNull String productId, int from, int size, @NonNull TransactionsListener listener);

    /**
     * Overload with a nullable product id and a raw Map of extra parameters in place of from and
     * size.
     */
    @Override
    void getTransactionsByProductId(@Nullable String productId, Map params, @NonNull TransactionsListener listener);

    @Override
    void searchTransactions(@NonNull String query, @NonNull TransactionsListener listener);

    @Override
    void searchTransactions(@NonNull String query, Map params, @NonNull TransactionsListener listener);

    @Override
    void onTransactionSelected(@NonNull TransactionItem transactionItem);

    @Override
    void openTransactionsFilter();

    @Override
    void updateTransactionsFilterInfo(@NonNull TransactionsFilterInfo filterInfo);

    @Override
    long getSearchDelay();

    @Override
    int getSize();

    void onSplitTransaction(TransactionItem transaction);

    void onRevokeTransaction(TransactionItem trx);

    void setTransactionItem(TransactionItem transactionItem);

    void updateTransactionFromServer(TransactionItem trx);

    void onClickTransaction(Product product);

    @Override
    void getCategoryTotals(@NonNull CategoryTotalsRequest request, @NonNull CategoryTotalsListener listener);

    /**
     * Differs from the inherited overload only in listener type, so a call with a null listener
     * literal will not compile without a cast.
     */
    void getCategoryTotals(@NonNull CategoryTotalsRequest request, @NonNull CategoryTotalsExtendedListener listener);

    @Override
    void getTurnovers(@NonNull TurnOversRequest request, @NonNull TurnOverListener listener);

    /**
     * Takes no request, so what turnovers are asked for is left to the implementation.
     */
    void getTurnovers(TurnOverListener listener);

    void repayInstallments(RepayInstallmentsRequest request);
}
