/*
 * View holder for the first row of the statement list, showing a statement's date in the short
 * item-list format.
 */
package com.galdalor.model.view.widget.statement.views.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.util.DateTimeFormatter;

public final class StatementHeaderHolder extends RecyclerView.ViewHolder {

    private TextView textDate;

    public StatementHeaderHolder(View itemView) {
        super(itemView);
        textDate = itemView.findViewById(R.id.textDate);
    }

    /**
     * A null or empty date leaves textDate as it was, which for a recycled holder is the last text
     * bound to it.
     */
    public void bind(@NonNull Statement statement) {

        if (!TextUtils.isEmpty(statement.getDate())) {
            String date = DateTimeFormatter.shotFormatForItemList(statement.getDate());
            textDate.setText(date);
        }
    }
}
