/*
 * Fills one row of icon, title, subtitle and amount views from a NetworthProduct and reports
 * clicks on the row with that product. Each bind call stores the product and listener and takes
 * the title from the name. It shows the description in IBAN formatting when the description
 * validates as an IBAN. It builds the amount from the balance, with the prefix only for non-zero
 * values, then picks the icon by product kind and registers the holder as the row's click handler.
 */
package com.galdalor.model.view.widget.product360.networth.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.client.products.data.NetworthProduct;
import com.galdalor.model.util.IbanUtil;
import com.galdalor.model.util.NumberUtil;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.product360.networth.util.NetworthItemUtil;

public final class NetworthProductListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final TextView tvAmount;
    private WidgetListItemClickListener listItemClickListener;
    private NetworthProduct networthProduct;

    /**
     * Only the views are looked up here; the click handler is attached in bind, so a row that was
     * never bound does not react to clicks.
     */
    public NetworthProductListViewHolder(@NonNull View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        tvAmount = itemView.findViewById(R.id.tvAmount);
    }

    /**
     * Bind product data to views.
     *
     * @param networthProduct       {@link NetworthProduct}
     * @param prefix                prefix shown before a non-zero amount
     * @param listItemClickListener Listener called on item click
     */
    public void bind(NetworthProduct networthProduct, String prefix, WidgetListItemClickListener listItemClickListener) {
        // networthProduct must not be null, because its name is read at once.
        this.networthProduct = networthProduct;
        this.listItemClickListener = listItemClickListener;
        tvTitle.setText(networthProduct.getName());
        // A description that passes IBAN validation is shown in IBAN formatting, and any other
        // non-empty text is shown as is. An empty description clears the subtitle.
        if (!TextUtils.isEmpty(this.networthProduct.getDescription())) {
            if (IbanUtil.isIBANValid(this.networthProduct.getDescription())) {
                tvSubtitle.setText(IbanUtil.formatIBANCodeString(this.networthProduct.getDescription()));
            } else {
                tvSubtitle.setText(this.networthProduct.getDescription());
            }
        } else {
            tvSubtitle.setText("");
        }
        if (this.networthProduct.getBalance() != null) {
            String pref = "";
            if (!NumberUtil.isZeroValue(this.networthProduct.getBalance().getValue())) {
                // Example: a zero balance shows only the formatted amount, and any other value
                // shows the prefix directly before it.
                pref = prefix;
            }
            tvAmount.setText(String.format("%s%s", pref,
                    CurrencyUtil.formatAmount(this.networthProduct.getBalance().getValue(),
                            this.networthProduct.getBalance().getCurrency())));
        } else {
            // Clearing keeps a reused holder from showing the balance of a product it displayed
            // before.
            tvAmount.setText("");
        }
        NetworthItemUtil.setAssetImage(ivIcon, this.networthProduct.getKind());
        // Setting the handler again on each bind only re-registers this same holder.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listItemClickListener != null) {
            listItemClickListener.onItemClicked(networthProduct);
        }
    }
}
