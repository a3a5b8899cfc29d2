/*
 * Fills one row of icon, title, subtitle and amount views from a NetworthItem and reports clicks
 * on that row to a WidgetListItemClickListener. The constructor looks up the four views once and
 * makes the holder the row's click handler. Each bind call then replaces the stored item and
 * listener, so a reused holder always reports the item it last showed. The amount comes from the
 * item's aggregated balance, and the prefix is put in front of it only when the value is non-zero.
 */
package com.galdalor.model.view.widget.product360.networth.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.util.NumberUtil;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.product360.networth.util.NetworthItemUtil;

public final class NetworthAssetsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final TextView tvAmount;
    private WidgetListItemClickListener listItemClickListener;
    private NetworthItem networthAssetsItem;


    /**
     * Constructor.
     *
     * @param itemView item view
     */
    public NetworthAssetsViewHolder(View itemView) {
        super(itemView);
        // The handler is registered once per holder; until bind supplies a listener, onClick finds
        // it null and ignores the click.
        itemView.setOnClickListener(this);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        tvAmount = itemView.findViewById(R.id.tvAmount);
    }

    /**
     * Bind asset item data to views.
     *
     * @param networthAssetsItem    {@link NetworthItem}
     * @param listItemClickListener Listener called on item click
     */
    public void bind(@NonNull NetworthItem networthAssetsItem, WidgetListItemClickListener listItemClickListener) {
        // Same as the three-argument bind with an empty prefix, so the amount is shown without any
        // leading text.
        bind(networthAssetsItem, "", listItemClickListener);
    }

    public void bind(@NonNull NetworthItem networthAssetsItem, String prefix,
                     WidgetListItemClickListener listItemClickListener) {
        this.networthAssetsItem = networthAssetsItem;
        this.listItemClickListener = listItemClickListener;

        NetworthItemUtil.setAssetImage(ivIcon, this.networthAssetsItem);
        tvTitle.setText(NetworthItemUtil
                .getItemTitle(this.networthAssetsItem, tvTitle.getContext()));
        tvSubtitle.setText(NetworthItemUtil.getItemDescription(this.networthAssetsItem, tvSubtitle.getContext()));

        // With no aggregated balance the amount text is cleared.
        if (this.networthAssetsItem.getAggregatedBalance() != null) {
            String pref = "";
            // Example: with prefix "+", a zero balance shows only the formatted amount, while a
            // non-zero balance shows "+" followed directly by the formatted amount.
            if (!NumberUtil.isZeroValue(this.networthAssetsItem.getAggregatedBalance().getValue())) {
                pref = prefix;
            }
            tvAmount.setText(String.format("%s%s",
                    pref, CurrencyUtil.formatAmount(this.networthAssetsItem.getAggregatedBalance()
                            .getValue(), this.networthAssetsItem.getAggregatedBalance().getCurrency())));
        } else {
            // Holders are reused, so without this the amount of a row shown earlier would stay
            // visible.
            tvAmount.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is null before the first bind or when the adapter was given none, and the
        // click is then dropped.
        if (listItemClickListener != null) {
            listItemClickListener.onItemClicked(networthAssetsItem);
        }
    }
}
