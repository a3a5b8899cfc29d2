/*
 * Shows the documents of one statement in a list, with a title and the statement date. init must
 * run before showSingleDocument, because init inflates the layout and builds the adapter that
 * showSingleDocument fills. A tapped row goes back to the contract together with the statement
 * last shown, so openDocument receives both the document and its parent statement. The loader and
 * loading calls have no effect in this view.
 */
package com.galdalor.model.view.widget.documents.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.statement.model.Document;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.documents.core.contract.DocumentsContract;
import com.galdalor.model.view.widget.documents.core.contract.DocumentsView;
import com.galdalor.model.view.widget.documents.views.adapter.DocumentDetailsAdapter;

import java.util.ArrayList;

/**
 * Default document details view.
 */
public class DefaultDocumentDetailsWidgetView extends View implements DocumentsView<DocumentsContract>,
        WidgetListItemClickListener<Document> {

    private TextView txtTitle;
    private TextView dateTextView;
    private DocumentDetailsAdapter adapter;
    private DocumentsContract contract;
    /**
     * Statement last passed to showSingleDocument; onItemClicked reads it to pair a tapped
     * document with its statement.
     */
    private Statement statement;

    public DefaultDocumentDetailsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(DocumentsContract contract, ViewGroup container) {
        this.contract = contract;
        View rootView = inflate(getContext(), R.layout.document_archive_detail, container);
        initializeViews(rootView);
    }

    private void initializeViews(View view) {
        txtTitle = view.findViewById(R.id.txtTitle);
        dateTextView = view.findViewById(R.id.dateTextView);
        RecyclerView mRvContainer = view.findViewById(R.id.rvContainer);
        mRvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, so no rows appear until showSingleDocument supplies a
        // statement.
        adapter = new DocumentDetailsAdapter(new ArrayList<>(), this);
        mRvContainer.setAdapter(adapter);
    }

    @Override
    public void onItemClicked(Document item) {
        // The document comes from the tapped row, and the statement is the one most recently
        // shown.
        contract.openDocument(item, statement);
    }

    @Override
    public void showLoader() {
        //do nothing
    }

    @Override
    public void hideLoader() {
        //do nothing
    }

    @Override
    public void loadDocuments() {
        //do nothing
    }

    /**
     * The title is always the fixed multiple-documents string. If the statement has no documents,
     * the adapter is given an empty list.
     */
    @Override
    public void showSingleDocument(Statement document) {
        statement = document;
        txtTitle.setText(getContext().getString(R.string.documents_archive_multiple));
        // The date is formatted directly from the statement, with no empty check before the call.
        dateTextView.setText(DateTimeFormatter.shotFormatForItemList(statement.getDate()));
        // setItems ignores an empty list, so the previous statement's rows are cleared first.
        adapter.clear();
        adapter.setItems(statement.getDocuments() != null ? statement.getDocuments() : new ArrayList<Document>());
    }
}
