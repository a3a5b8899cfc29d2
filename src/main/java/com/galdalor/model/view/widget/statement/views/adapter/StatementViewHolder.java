/*
 * View holder for a single statement row. It shows the statement's formatted date as the title,
 * with a fixed description and icon, and reports taps on the whole row to a
 * WidgetListItemClickListener. The click listener is attached once in the constructor, while bind
 * replaces the statement and listener each time. As a result, a tap always reports the statement
 * most recently bound to this recycled row.
 */
package com.galdalor.model.view.widget.statement.views.adapter;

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

public final class StatementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView textTitle;
    private TextView textDescription;
    private ImageView iconView;
    private WidgetListItemClickListener onClickListener;
    private Statement statement;

    public StatementViewHolder(View itemView) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.title);
        textDescription = itemView.findViewById(R.id.textCellDescription);
        iconView = itemView.findViewById(R.id.categoryIconView);
        // Registered once; onClick reads the fields that bind refreshes.
        itemView.setOnClickListener(this);
    }

    public void bind(@NonNull Statement statement, WidgetListItemClickListener listener) {
        this.statement = statement;
        this.onClickListener = listener;

        // A null or empty date leaves the title as it was, possibly showing an earlier statement's
        // date.
        if (!TextUtils.isEmpty(statement.getDate())) {
            String date = DateTimeFormatter.shotFormatForItemList(statement.getDate());
            textTitle.setText(date);
        }

        textDescription.setText(R.string.statements_document_name);

        iconView.setImageResource(R.drawable.ic_statement);
    }

    @Override
    public void onClick(View v) {
        // A tap before the first bind finds no listener and is ignored.
        if (onClickListener != null) {
            onClickListener.onItemClicked(statement);
        }
    }
}
