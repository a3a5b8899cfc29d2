/*
 * Holds the views of one document row and sends taps back to a listener. The constructor finds the
 * row's views and registers itself as the click handler once. bind then sets the document and
 * listener for the current position, because a recycled holder is reused for other documents.
 */
package com.galdalor.model.view.widget.documents.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.statement.model.Document;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

/**
 * View holder for a single document of a statement.
 */
public final class DocumentDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView textDate;
    private final TextView textDescription;
    private final TextView textTitle;
    private final ImageView iconView;
    private final ImageView ivDownload;
    /**
     * Document and listener from the latest bind; a tap before any bind finds a null listener and
     * does nothing.
     */
    private Document document;
    private WidgetListItemClickListener onClickListener;

    public DocumentDetailsViewHolder(View itemView) {
        super(itemView);
        this.textDate = itemView.findViewById(R.id.textCellDate);
        this.textDescription = itemView.findViewById(R.id.textCellDescription);
        this.textTitle = itemView.findViewById(R.id.title);
        this.iconView = itemView.findViewById(R.id.categoryIconView);
        this.ivDownload = itemView.findViewById(R.id.ivDownload);
        itemView.setOnClickListener(this);
    }


    public void bind(@NonNull Document document, WidgetListItemClickListener onClickListener) {
        this.document = document;
        this.onClickListener = onClickListener;

        // The title shows the document uid and the description its content type; the date cell is
        // hidden and the download icon is shown on every bind.
        textTitle.setText(document.getUid());
        textDescription.setText(document.getContentType());
        iconView.setImageResource(R.drawable.ic_documents_list);
        textDate.setVisibility(View.GONE);
        ivDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onItemClicked(document);
        }
    }
}
