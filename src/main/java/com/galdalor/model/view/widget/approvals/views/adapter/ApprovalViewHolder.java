/*
 * Holds the views of one approval row. The constructor looks up the date, title, description and
 * icon views once and makes the whole row clickable. bind stores the document and listener, then
 * fills the texts from the end date, document type and IBAN, and sets a fixed icon. A click
 * forwards the stored document to the listener.
 */
package com.galdalor.model.view.widget.approvals.views.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocument;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

public final class ApprovalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = ApprovalViewHolder.class.getName();

    private final TextView textDate;
    private final TextView textTitle;
    private final TextView textDescription;
    private final ImageView iconView;
    /**
     * Set only by bind, so it stays null until the first bind.
     */
    private WidgetListItemClickListener onClickListener;
    private ApprovalDocument approvalDocument;

    public ApprovalViewHolder(View itemView) {
        super(itemView);
        textDate = itemView.findViewById(R.id.textCellDate);
        textDescription = itemView.findViewById(R.id.textCellDescription);
        textTitle = itemView.findViewById(R.id.title);
        iconView = itemView.findViewById(R.id.categoryIconView);
        itemView.setOnClickListener(this);
    }

    public void bind(@NonNull ApprovalDocument approvalDocument, WidgetListItemClickListener onClickListener) {

        // Null is still checked despite the annotation: a null document is only logged, and the
        // views and stored fields keep their earlier values.
        if (approvalDocument != null) {
            this.approvalDocument = approvalDocument;
            this.onClickListener = onClickListener;

            // An empty field clears that view's text.
            if (!TextUtils.isEmpty(approvalDocument.getDocumentEndDate())) {
                // The text is the localized label, a space, and the end date run through
                // DateTimeFormatter.shotFormatForItemList.
                textDate.setText(textDate.getContext().getString(R.string.approvals_document_list_waiting_item_validation_date)
                        + " " + DateTimeFormatter.shotFormatForItemList(approvalDocument.getDocumentEndDate()));
            } else {
                textDate.setText("");
            }

            if (!TextUtils.isEmpty(approvalDocument.getDocumentType())) {
                textTitle.setText(approvalDocument.getDocumentType());
            } else {
                textTitle.setText("");
            }

            if (!TextUtils.isEmpty(approvalDocument.getIban())) {
                textDescription.setText(approvalDocument.getIban());
            } else {
                textDescription.setText("");
            }

            // Every row gets the same icon whatever the document holds.
            iconView.setImageResource(R.drawable.ic_outgoing_copy);
        } else {
            BBLogger.info(TAG, "Approval document is null");
        }
    }

    @Override
    public void onClick(View view) {
        // A click before the first bind is ignored because the listener is still null.
        if (onClickListener != null) {
            onClickListener.onItemClicked(approvalDocument);
        }
    }
}
