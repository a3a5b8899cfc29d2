/*
 * Displays a list of consent accounts in a RecyclerView, one inflated row per AccountAdapterItem
 * showing a type icon, name, number and formatted balance. onBindViewHolder hands each item to its
 * holder's setBind, which also remembers the item so that a row click can pass it to the optional
 * listener. setData swaps the backing list and redraws every row, and a null list shows no rows.
 */
package com.galdalor.model.view.widget.profilemenu.consentdetails.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.CurrencyConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    /**
     * Held by reference, not copied, and may be null, which getItemCount treats as an empty list.
     */
    private List<AccountAdapterItem> accountList;
    /**
     * Receives the bound item when a row is clicked; clicks are ignored while this is null.
     */
    private OnItemCurrencyClickItem listener;

    public AccountAdapter(List<AccountAdapterItem> accountList) {
        this.accountList = accountList;
    }

    public interface OnItemCurrencyClickItem {
        void onItemCurrencyClickItem(AccountAdapterItem accountModel);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.consent_accounts_layout, parent, false));
    }

    /**
     * Sets the generic account icon first so any unmatched type keeps it, then overrides it on an
     * exact, case-sensitive match: "Credit Card" gets the card icon, and "Savings Account" and
     * "Term Deposit" share the saving icon. The type must be non-null because equals is called on
     * it.
     */
    public static void setImageByAccountType(ImageView imageView, String type) {
        imageView.setImageResource(R.drawable.ic_nlb_account);
        if (type.equals("Credit Card")) {
            imageView.setImageResource(R.drawable.ic_nlb_credit_cards);
        } else if (type.equals("Current Account")) {
            imageView.setImageResource(R.drawable.ic_nlb_account);
        } else if (type.equals("Savings Account")) {
            imageView.setImageResource(R.drawable.ic_saving);
        } else if (type.equals("Term Deposit")) {
            imageView.setImageResource(R.drawable.ic_saving);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        holder.setBind(accountList.get(position));
    }

    @Override
    public int getItemCount() {
        return accountList != null ? accountList.size() : 0;
    }

    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        /**
         * Last item bound to this holder, read by the click listener at click time, so a recycled
         * row reports the item it currently shows rather than the one it was created for.
         */
        private AccountAdapterItem item;
        private final ImageView imageProductKindFrom;
        private final TextView textProductNameFrom;
        private final TextView textProductNumberFrom;
        private final TextView textProductMainAmountFrom;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);

            imageProductKindFrom = itemView.findViewById(R.id.imageProductKindFrom);
            textProductNameFrom = itemView.findViewById(R.id.textProductNameFrom);
            textProductNumberFrom = itemView.findViewById(R.id.textProductNumberFrom);
            textProductMainAmountFrom = itemView.findViewById(R.id.textProductMainAmountFrom);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemCurrencyClickItem(item);
                }
            });
        }

        public void setBind(AccountAdapterItem item) {
            this.item = item;

            AccountAdapter.setImageByAccountType(imageProductKindFrom, item.getAccount().getType());
            textProductNameFrom.setText(item.getAccount().getName());
            textProductNumberFrom.setText(item.getAccount().getNumber());

            // The balance is wrapped in a BigDecimal with the account's currency, then formatted
            // for the app-wide locale.
            Amount amount = new Amount(new BigDecimal(item.getAccount().getBalance()), item.getAccount().getCurrency());
            String mainBalance = CurrencyConverter.getFormattedCurrencyString(
                    amount, AppConstants.getLocale()
            );

            textProductMainAmountFrom.setText(mainBalance);
        }
    }

    public void setData(List<AccountAdapterItem> accountList) {
        new ArrayList<>();
        // Replaces the list by reference and reports a full data change, so every visible row is
        // rebound.
        this.accountList = accountList;
        AccountAdapter.this.notifyDataSetChanged();
    }

}
