/*
 * Shows a list of consent accounts as RecyclerView rows and reports which account the user taps.
 * Each row is inflated from the account item layout, and its holder fills the icon, name,
 * formatted IBAN and formatted balance from one Account. The adapter holds the current list and an
 * optional click listener. Holders read that listener at tap time, so it can be set before or
 * after rows exist. setData swaps the list and redraws every row.
 */
package com.galdalor.model.view.psd2.adapter;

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
import com.galdalor.model.client.consentclient.model.Account;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.IbanUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SelectAccountAdapter extends RecyclerView.Adapter<SelectAccountAdapter.SelectAccountViewHolder> {

    /**
     * Backs the rows; it may be null, in which case getItemCount reports zero rows.
     */
    private List<Account> accountsList;

    private OnAccountClickItem listener;

    public void onBindViewHolder(@NonNull SelectAccountViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so this get stays in range for
        // the current list.
        holder.setBind(accountsList.get(position));
    }

    @NonNull
    @Override
    public SelectAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectAccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.psd2_consent_account_item_layout, parent, false));
    }

    public SelectAccountAdapter(List<Account> accountsList) {
        this.accountsList = accountsList;
    }

    @Override
    public int getItemCount() {
        return accountsList != null ? accountsList.size() : 0;
    }

    public void setData(List<Account> accountsList) {
        new ArrayList<>();
        this.accountsList = accountsList;
        // A full refresh is used because the new list may differ from the old one in size and
        // order, so no per-item change is known.
        notifyDataSetChanged();
    }

    public void setOnAccountClickItemListener(OnAccountClickItem listener) {
        this.listener = listener;
    }

    public interface OnAccountClickItem {
        void onAccountClickItem(Account account);
    }

    public final class SelectAccountViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageProductKindFrom;
        private final TextView textProductNameFrom;
        private final TextView textProductNumberFrom;
        private final TextView textProductMainAmountFrom;
        private Account item;

        public SelectAccountViewHolder(@NonNull View view) {
            super(view);
            imageProductKindFrom = view.findViewById(R.id.imageProductKindFrom);
            textProductNameFrom = view.findViewById(R.id.textProductNameFrom);
            textProductNumberFrom = view.findViewById(R.id.textProductNumberFrom);
            textProductMainAmountFrom = view.findViewById(R.id.textProductMainAmountFrom);

            // The lambda reads item when clicked, not when created, so a recycled holder reports
            // the account it was last bound to.
            view.setOnClickListener(v -> onItemClick(v));

        }

        private void onItemClick(View view) {
            // Taps are ignored while no listener is set.
            if (listener != null) {
                listener.onAccountClickItem(item);
            }
        }

        public void setBind(Account item) {
            this.item = item;
            UtilProduct.setImageByProductKindName(imageProductKindFrom, item.getType());
            textProductNameFrom.setText(item.getName());

            textProductNumberFrom.setText(IbanUtil.formatIBANCodeString(item.getNumber()));

            // The balance is wrapped in a BigDecimal and paired with the account currency into an
            // Amount, then formatted for the app locale.
            final String mainAmountText = CurrencyConverter.getFormattedCurrencyString(
                    new Amount(new BigDecimal(item.getBalance()), item.getCurrency()), AppConstants.getLocale());

            textProductMainAmountFrom.setText(mainAmountText);

        }
    }
}
