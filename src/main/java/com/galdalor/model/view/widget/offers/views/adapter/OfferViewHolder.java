/*
 * Shows one offer row with an icon and with title, subtitle and details text resolved from
 * resource names. The tap handler is set once in the constructor and reads the item field when
 * tapped, while bind rewrites that field, so a tap reports whichever offer was bound last.
 */
package com.galdalor.model.view.widget.offers.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.ResourcesUtil;
import com.galdalor.model.view.widget.offers.views.utils.OfferUtils;

import org.jetbrains.annotations.NotNull;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final ImageView offerItemIcon;
    private final TextView offerItemTitle;
    private final TextView offerItemSubtitle;
    private final TextView offerItemDetails;

    /**
     * Null until the first bind; a tap before that passes null to the listener.
     */
    @Nullable
    Offer item;

    public OfferViewHolder(@NonNull @NotNull View itemView,
            @Nullable OfferListAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        this.context = itemView.getContext();
        offerItemIcon = itemView.findViewById(R.id.offer_item_icon);
        offerItemTitle = itemView.findViewById(R.id.offer_item_title);
        offerItemSubtitle = itemView.findViewById(R.id.offer_item_subtitle);
        offerItemDetails = itemView.findViewById(R.id.offer_item_details);
        // Set once per holder rather than per bind, since it reads item at tap time instead of
        // capturing it.
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(item);
                }
            }
        });
    }

    /**
     * Expects a non-null item, because its getters are called without a check.
     */
    public void bind(final Offer item) {
        this.item = item;
        offerItemIcon.setImageResource(OfferUtils.getOfferIconResId(item));
        offerItemTitle.setText(ResourcesUtil
                .getStringByIdName(item.getTitle(), context));
        offerItemSubtitle.setText(ResourcesUtil.getStringByIdName(item.getSubtitle(), context));
        offerItemDetails.setText(ResourcesUtil.getStringByIdName(item.getProperties(), context));
    }

}
