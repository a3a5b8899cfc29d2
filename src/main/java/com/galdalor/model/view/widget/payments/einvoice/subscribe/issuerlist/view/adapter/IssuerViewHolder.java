/*
 * Binds one issuer row and forwards its clicks. The constructor looks up the row's text and icon
 * views and makes the holder the row's click handler. bind stores the item and listener that
 * onClick later passes on.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe.issuerlist.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

public final class IssuerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	private final TextView textDate;
	private final TextView textDescription;
	private final TextView textTitle;
	private final ImageView iconView;
	private IssuerItem issuerItem;
	private WidgetListItemClickListener onClickListener;

	public IssuerViewHolder(View itemView) {
		super(itemView);
		textDate = itemView.findViewById(R.id.textCellDate);
		textDescription = itemView.findViewById(R.id.textCellDescription);
		textTitle = itemView.findViewById(R.id.title);
		iconView = itemView.findViewById(R.id.categoryIconView);
		itemView.setOnClickListener(this);
	}

	/**
	 * Shows the issuer name in the date field, the tax ID in the title and the address in the
	 * description, and every row gets the same issuer icon.
	 */
	public void bind(@NonNull IssuerItem issuerItem, WidgetListItemClickListener onClickListener) {
		this.issuerItem = issuerItem;
		this.onClickListener = onClickListener;
		textDate.setText(issuerItem.getIssuerName());
		textTitle.setText(issuerItem.getIssuerTaxID());
		textDescription.setText(issuerItem.getIssuerAddress());
		iconView.setImageResource(R.drawable.ic_select_issuer);
	}

	@Override
	public void onClick(View v) {
		// The listener is null until bind has run, so any click before that is ignored.
		if (onClickListener != null) {
			onClickListener.onItemClicked(issuerItem);
		}
	}
}
