/*
 * Shows one offer card. bind fills the logo, title, description and button label from an
 * OfferDetailsListItem, turning each text field into a string through a resource lookup by name.
 * Each bind installs a fresh debounced button handler that captures that item, so a press reports
 * the card currently shown to the listener the adapter supplied, and does nothing when that
 * listener is null.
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
import com.galdalor.model.client.offers.OfferDetailsListItem;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.ResourcesUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.offers.views.utils.OfferUtils;

import org.jetbrains.annotations.NotNull;

public final class CardsViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final ImageView cardsItemLogo;
    private final TextView cardsItemTitle;
    private final TextView cardsItemDescription;
    private final CustomButton cardsItemButton;
    /**
     * Not final and visible in the package; the click handler reads it at press time, so a change
     * here affects handlers already installed.
     */
    CardsListAdapter.OnItemButtonClickListener onItemButtonClickListener;

    public CardsViewHolder(@NonNull @NotNull View itemView,
            @Nullable CardsListAdapter.OnItemButtonClickListener onItemButtonClickListener) {
        super(itemView);

        // Kept from the row view so bind can resolve string names without another lookup.
        this.context = itemView.getContext();
        cardsItemLogo = itemView.findViewById(R.id.cards_item_logo);
        cardsItemTitle = itemView.findViewById(R.id.cards_item_title);
        cardsItemDescription = itemView.findViewById(R.id.cards_item_description);
        cardsItemButton = itemView.findViewById(R.id.cards_item_button);
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    public void bind(final OfferDetailsListItem item) {
        // A null item leaves every view untouched, so a recycled holder keeps showing the card it
        // was last bound to.
        if (item != null) {
            int offerCardsIconResId = OfferUtils.getOfferCardsIconResId(item);
            // -1 means the item has no icon. The logo is then cleared and hidden.
            if (offerCardsIconResId != -1) {
                cardsItemLogo.setImageResource(offerCardsIconResId);
                // Visibility is set again because a recycled holder may have been hidden by an
                // earlier item without an icon.
                cardsItemLogo.setVisibility(View.VISIBLE);
            } else {
                cardsItemLogo.setImageDrawable(null);
                cardsItemLogo.setVisibility(View.GONE);
            }
            cardsItemTitle.setText(ResourcesUtil
                    .getStringByIdName(item.getTitle(), context));
            cardsItemDescription.setText(ResourcesUtil.getStringByIdName(item.getDescription(), context));
            cardsItemButton.setEnabledText(ResourcesUtil.getStringByIdName(item.getButtonTitle(), context));

            // Replaced on every bind so the handler never points at an item from an earlier use of
            // this holder.
            cardsItemButton.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (onItemButtonClickListener != null) {
                        onItemButtonClickListener.onItemClicked(item);
                    }
                }
            });
        }
    }

}
