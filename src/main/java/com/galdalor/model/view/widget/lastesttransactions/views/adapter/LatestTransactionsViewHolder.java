/*
 * Fills one transaction row: a category icon or an arrow placeholder, the date, a title, the
 * counterparty, and a signed, coloured amount with an optional status label and strike-through.
 * The click listener is set once in the constructor and reads the transactionItem field, which
 * each bind replaces, so a click reports the transaction bound most recently. Because RecyclerView
 * reuses holders, bind sets each view's state again on every call rather than relying on layout
 * defaults. A null listener leaves the row unclickable in effect.
 */
package com.galdalor.model.view.widget.lastesttransactions.views.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.util.ImageViewUtil;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.transactions.list.adapter.BaseTransactionsViewHolder;
import com.galdalor.model.view.widget.transactions.list.adapter.TransactionsAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.SolidCircleBackgroundImageViewUtils;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;

import java.util.Map;

/**
 * Binds each transaction field.
 */
public final class LatestTransactionsViewHolder
    extends BaseTransactionsViewHolder {

    private final TextView textTitle;
    private final TextView textDescription;
    private final TextView textAmount;
    private final TextView textAmountStatus;
    private final SolidCircleBackgroundImageView categoryIconView;
    private final TextView transactionDate;

    private final FrameLayout frmEmptyCategory;
    private final ImageView ivEmptyCategoryBg;
    private final ImageView ivEmptyCategoryArrow;
    /**
     * Null until the first bind; the constructor's click listener reads it at click time, not at
     * creation.
     */
    TransactionItem transactionItem;

    /**
     * Constructor.
     *
     * @param itemView      {@link View}.
     * @param itemClickListener {@link LatestTransactionsListAdapter.ItemClickListener}.
     */
    public LatestTransactionsViewHolder(View itemView, final LatestTransactionsListAdapter.ItemClickListener itemClickListener) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.title);
        textDescription = itemView.findViewById(R.id.textCellDescription);
        textAmount = itemView.findViewById(R.id.textAmount);
        textAmountStatus = itemView.findViewById(R.id.textAmountStatus);
        categoryIconView = itemView.findViewById(R.id.categoryIconView);
        transactionDate = itemView.findViewById(R.id.transactionDate);
        frmEmptyCategory = itemView.findViewById(R.id.frmEmptyCategory);
        ivEmptyCategoryBg = itemView.findViewById(R.id.ivEmptyCategoryBg);
        ivEmptyCategoryArrow = itemView.findViewById(R.id.ivEmptyCategoryArrow);

        // Clicks go through the debounced listener, and the null check covers adapters that
        // disabled clicks.
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(transactionItem);
                }
            }
        });
    }

    @Override
    public void bind(@NonNull Object item) {
        // Any item that is not a TransactionsAdapterItem fails here with a ClassCastException.
        bind((TransactionsAdapterItem) item);
    }

    /**
     * The Transaction is unwrapped and all the corresponding fields are binded.
     *
     * @param adapterItem The current adapterItem.
     */
    public void bind(@NonNull TransactionsAdapterItem adapterItem) {
        transactionItem = adapterItem.getTransactionItem();

        TransactionCategory category = TransactionCategoryUtil.getCategory(transactionItem.getCategory());
        // Exactly one of the placeholder frame and the category icon is visible, depending on
        // whether the category is UNCATEGORISED.
        frmEmptyCategory.setVisibility(category == TransactionCategory.UNCATEGORISED ? View.VISIBLE : View.GONE);
        categoryIconView.setVisibility(category == TransactionCategory.UNCATEGORISED ? View.GONE : View.VISIBLE);

        if (category == TransactionCategory.UNCATEGORISED) {
            // Credit is detected by the enum constant's name "CRDT"; a null indicator counts as
            // non-credit, so it gets the gray background and the left arrow.
            if (transactionItem.getCreditDebitIndicator() != null && "CRDT".equals(transactionItem.getCreditDebitIndicator().name())) {
                ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_green);
                ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_right);
            } else {
                ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_gray);
                ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_left);
            }
        } else {
            SolidCircleBackgroundImageViewUtils.setIcon(itemView.getContext(), categoryIconView, category.getColorResId(), category.getImageResId());
        }

        transactionDate.setText(TransactionUtils.getTransactionDate(transactionItem));
        textTitle.setText(getTransactionPurpose());
        // description
        if (TextUtils.isEmpty(transactionItem.getCounterPartyName())) {
            textDescription.setText("");
        } else {
            textDescription.setText(transactionItem.getCounterPartyName());
        }

        Resources resources = textAmount.getContext().getResources();

        // Amount text, status and strike-through are filled in when an amount currency is
        // present, and cleared otherwise.
        if (transactionItem.getTransactionAmountCurrency() != null) {
            // The amount is formatted with the app-wide locale from AppConstants.
            String amount = CurrencyConverter.getFormattedCurrencyString(
                transactionItem.getTransactionAmountCurrency(),
                2,
                AppConstants.getLocale());

            if (transactionItem.getCreditDebitIndicator() != null && "CRDT".equals(transactionItem.getCreditDebitIndicator().name())) {
                textAmount.setText(amount);
                textAmount.setTextColor(resources.getColor(R.color.transaction_amount_positive));
            } else {
                // Every non-credit amount, including one with a null indicator, gets a " - "
                // prefix and the negative colour, so amount A is shown as " - A".
                textAmount.setText(" - " + amount);
                textAmount.setTextColor(resources.getColor(R.color.transaction_amount_negative));
            }

            // Completed items hide the status label; otherwise a pending billing status shows the
            // authorisation text and an unbilled one shows the storno text.
            if (adapterItem.isCompleted()) {
                textAmountStatus.setVisibility(View.GONE);
            } else {
                if (TransactionUtils.isBillingStatusPending(transactionItem)) {
                    textAmountStatus.setVisibility(View.VISIBLE);
                    textAmountStatus.setText(resources.getString(R.string.transaction_authorisation));
                } else if (TransactionUtils.isBillingStatusUnbilled(transactionItem)) {
                    textAmountStatus.setVisibility(View.VISIBLE);
                    textAmountStatus.setText(resources.getString(R.string.transaction_storno));
                }
            }

            // Strike-through follows the unbilled status only, whether or not the item is
            // completed.
            if (TransactionUtils.isBillingStatusUnbilled(transactionItem)) {
                textAmount.setPaintFlags(textAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // The XOR runs only when the flag is already set, so it always turns
                // strike-through off and never on.
                if ((textAmount.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG) {
                    textAmount.setPaintFlags(textAmount.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        } else {
            // With no amount currency the text, status label and strike-through are all cleared,
            // the last by AND-NOT, which is correct whether or not the flag was set.
            textAmount.setText("");
            textAmountStatus.setVisibility(View.GONE);
            textAmount.setPaintFlags(textAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Uses the "purpose" entry of the additions map and falls back to the transaction description
     * when the map is null or the entry is missing or empty.
     */
    private String getTransactionPurpose() {
        String purpose = "";
        Map<String, String> additions = transactionItem.getAdditions();

        if (additions != null && additions.get("purpose") != null) {
            purpose = additions.get("purpose");
        }

        return TextUtils.isEmpty(purpose) ? transactionItem.getDescription() : purpose;
    }
}
