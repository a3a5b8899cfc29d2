/*
 * Callbacks the statement widget view uses: fetch a year's page of statements into a listener,
 * handle open and share taps, and supply the page size and the product.
 */
package com.galdalor.model.view.widget.statement.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.statement.StatementListener;
import com.galdalor.model.client.statement.model.Statement;

public interface StatementContract extends NativeContract {

    void getStatements(int year, int page, StatementListener statementListener);

    void onStatementItemOpenClick(Statement statement);

    void onStatementItemShareClick(Statement statement);

    /**
     * A fetched page smaller than this marks the end of the list.
     */
    int getSize();

    Product getProduct();
}
