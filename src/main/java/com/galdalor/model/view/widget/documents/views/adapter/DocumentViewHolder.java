/*
 * Holds the views of one statement row in the documents list and forwards taps to a listener. The
 * constructor finds the views and registers the row's click handler once. bind stores the
 * statement and listener for the current position and fills the date, title, category and icon.
 */
package com.galdalor.model.view.widget.documents.views.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

/**
 * View holder for a statement in the documents list.
 */
public final class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView textDate;
    private final TextView textDescription;
    private final TextView textTitle;
    private final ImageView iconView;
    /**
     * Set by bind; onClick passes this statement, so a recycled holder reports the statement from
     * its latest bind.
     */
    private Statement statement;
    private WidgetListItemClickListener onClickListener;

    public DocumentViewHolder(View itemView) {
        super(itemView);
        this.textDate = itemView.findViewById(R.id.textCellDate);
        this.textDescription = itemView.findViewById(R.id.textCellDescription);
        this.textTitle = itemView.findViewById(R.id.title);
        this.iconView = itemView.findViewById(R.id.categoryIconView);
        itemView.setOnClickListener(this);
    }

    public void bind(@NonNull Statement statement, WidgetListItemClickListener onClickListener) {
        this.statement = statement;
        this.onClickListener = onClickListener;

        // A null or empty date clears the cell, so a recycled row does not keep the previous
        // statement's date.
        if (!TextUtils.isEmpty(statement.getDate())) {
            textDate.setText(DateTimeFormatter.shotFormatForItemList(statement.getDate()));
        } else {
            textDate.setText(null);
        }
        textTitle.setText(statement.getDescription());
        textDescription.setText(statement.getCategory());
        iconView.setImageResource(R.drawable.ic_documents_list);
    }

    @Override
    public void onClick(View view) {
        // Guards against a tap before the first bind, when no listener is set yet.
        if (onClickListener != null) {
            onClickListener.onItemClicked(statement);
        }
    }
}
