/*
 * One row of the split list: a category icon and name, plus an amount input that writes back into
 * its CategoryAddition. The listeners are installed once in the constructor, while bind swaps in
 * the current item and listener each time RecyclerView reuses the holder. Typed edits update the
 * item only while the field has focus, so the programmatic setAmount in bind neither overwrites
 * the model nor triggers onChanged.
 */
package com.galdalor.model.view.widget.splittransaction.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.splittransaction.views.listeners.OnSplitTransactionInputChanged;
import com.galdalor.model.view.widget.transactions.utils.SolidCircleBackgroundImageViewUtils;

import android.text.Editable;

import java.math.BigDecimal;
import java.util.Currency;

public final class SplitTransactionViewHolder extends RecyclerView.ViewHolder {

    CategoryAddition item;
    OnSplitTransactionInputChanged listener;
    /**
     * Lets afterTextChanged tell the user's typing apart from text set by bind.
     */
    boolean isInputInFocus = false;
    private SolidCircleBackgroundImageView splitTransactionIcon;
    private TextView splitTransactionName;
    InputFieldAmount splitTransactionInputField;

    public SplitTransactionViewHolder(@NonNull View itemView) {
        super(itemView);
        splitTransactionIcon = (SolidCircleBackgroundImageView) itemView.findViewById(R.id.splitCategoryIcon);
        splitTransactionName = (TextView) itemView.findViewById(R.id.splitCategoryIconName);
        splitTransactionInputField = (InputFieldAmount) itemView.findViewById(R.id.splitCategoryInputField);
        splitTransactionInputField.setTextEndGravity();
        splitTransactionInputField.setOnFocusChangeListener((v, hasFocus) -> {
            isInputInFocus = hasFocus;
            // Clearing a 0 on focus lets the user type a value without deleting it first; only an
            // amount whose string form is exactly 0 is cleared.
            if (hasFocus && splitTransactionInputField.getAmount()
                .toString()
                .equals("0")) {
                splitTransactionInputField.setText("");
            }
            // The listener is null until the first bind; focus changes also notify, so the screen
            // refreshes when a field is entered or left.
            if (listener != null) {
                listener.onChanged();
            }
        });
        splitTransactionInputField.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isInputInFocus) {
                    // Writes into the same CategoryAddition object that sits in the adapter's
                    // list, which the view sums and submits.
                    item.setAmount(splitTransactionInputField.getAmount()
                        .doubleValue());
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
            }
        });
    }

    public void bind(CategoryAddition item, OnSplitTransactionInputChanged listener) {
        this.item = item;
        this.listener = listener;
        TransactionCategory category = TransactionCategoryUtil.getCategory(item.getCategory());
        SolidCircleBackgroundImageViewUtils.setIcon(itemView.getContext(), splitTransactionIcon, category.getColorResId(), category.getImageResId());
        splitTransactionName.setText(category.getTitle(itemView.getContext()));
        // The currency is fixed to EUR whatever the transaction's own currency is.
        splitTransactionInputField.setCurrency(Currency.getInstance("EUR"));
        // Going through String.valueOf keeps the decimal as it prints, e.g. 0.1 stays 0.1 instead
        // of the long binary expansion that new BigDecimal(0.1) would give.
        splitTransactionInputField.setAmount(new BigDecimal(String.valueOf(item.getAmount())));
        splitTransactionInputField.hideIcon();
    }
}
