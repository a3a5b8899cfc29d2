/*
 * Renders one consent row and forwards taps on it. The constructor finds the date, title and icon
 * views and registers itself as the row's click listener once. bind then stores the current item
 * and listener, so a recycled row reports whichever item was bound last.
 */
package com.galdalor.model.view.widget.profilemenu.accesstoaccounts.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.consent.ConsentStatus;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

public final class AccessToAccountsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView textViewDate;
    private TextView textViewTitle;
    private ImageView categoryIconView;
    private AccessToAccountsAdapterItem accessToAccountsAdapterItem;
    private WidgetListItemClickListener onClickListener;

    public AccessToAccountsViewHolder(View itemView) {
        super(itemView);
        textViewDate = itemView.findViewById(R.id.textViewDate);
        textViewTitle = itemView.findViewById(R.id.textViewTitle);
        categoryIconView = itemView.findViewById(R.id.categoryIconView);
        itemView.setOnClickListener(this);
    }

    /**
     * Bind consent item to corresponding views.
     */
    public void bind(@NonNull AccessToAccountsAdapterItem item, WidgetListItemClickListener clickListener) {
        accessToAccountsAdapterItem = item;
        onClickListener = clickListener;
        ConsentItem consentItem = item.getConsentItem();
        // An empty or null expiry date is shown as blank text instead of being formatted. The date
        // and name come from the ConsentItem, not from the item's copied fields.
        String date = (!TextUtils.isEmpty(consentItem.getExpiryDate())) ? DateTimeFormatter.shotFormatForItemList(consentItem.getExpiryDate()) : "";
        String title = (!(TextUtils.isEmpty(consentItem.getTpp().getName()))) ? consentItem.getTpp().getName() : "";
        this.textViewDate.setText(date);
        this.textViewTitle.setText(title);
        categoryIconView.setImageResource(getCategoryIconByType(consentItem));
    }

    /**
     * business logic to obtain res icon depending of status
     *
     * @param consentItem consent with current status
     *
     * @return drawable resource id
     */
    public int getCategoryIconByType(@NonNull ConsentItem consentItem) {
        int categoryIconId;
        // Status strings are compared with each enum's text on the left, so a null status falls
        // through to the expired icon, like any status other than active or revoked.
        if (ConsentStatus.ACTIVE.getText().equals(consentItem.getStatus())) {
            categoryIconId = R.drawable.ic_consent_active;
        } else if (ConsentStatus.REVOKED.getText().equals(consentItem.getStatus())) {
            categoryIconId = R.drawable.ic_consent_revoked;
        } else {
            categoryIconId = R.drawable.ic_consent_expired;
        }
        return categoryIconId;
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind have no listener and are dropped.
        if (onClickListener != null) {
            onClickListener.onItemClicked(accessToAccountsAdapterItem);
        }
    }
}
