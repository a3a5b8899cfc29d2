/*
 * Declares what the documents widget views ask of their presenter: fetching statements into a
 * listener, the expected page size, the current product, and opening a statement or one of its
 * documents when a row is tapped.
 */
package com.galdalor.model.view.widget.documents.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.statement.StatementListener;
import com.galdalor.model.client.statement.model.Document;
import com.galdalor.model.client.statement.model.Statement;

/**
 * Interface between the core presenter and the native view.
 */
public interface DocumentsContract extends NativeContract {

    /**
     * Compared with each fetched page's length; a shorter page ends paging in the documents list
     * view.
     */
    int getSize();

    void getDocuments(StatementListener callback);

    void openDocument(Document document, Statement statement);

    void onDocumentItemOpenClick(Statement item);

    void onDocumentDetailsItemOpenClick(Statement item);

    Product getProduct();

}
