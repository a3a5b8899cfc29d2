/*
 * Commands a presenter can send to a documents widget view: show or hide a loader, start loading,
 * and display one statement's documents.
 */
package com.galdalor.model.view.widget.documents.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.statement.model.Statement;

/**
 * Interface for widget View.
 */
public interface DocumentsView<T extends DocumentsContract> extends NativeView<T> {

    void showLoader();

    void hideLoader();

    void loadDocuments();

    void showSingleDocument(Statement document);
}
