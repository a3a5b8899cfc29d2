/*
 * Binds one transaction row to its views: bind takes a TransactionsAdapterItem, stores its
 * TransactionItem in a field, and fills in the category icon or direction arrow, the date, title,
 * counterparty and a signed, coloured amount with its status and strike-through. The constructor
 * looks up every child view once and installs a debounced click listener that reads the same
 * transactionItem field, so a click reports whichever item was bound last. Since bind can run
 * again on the same holder with a different item, visibility, description text and strike-through
 * are set in both branches instead of being left from the previous bind.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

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
import com.galdalor.model.view.widget.transactions.utils.SolidCircleBackgroundImageViewUtils;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;

import java.util.Map;
import java.util.Objects;

public final class TransactionsViewHolder extends BaseTransactionsViewHolder {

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
     * Written by bind and read by the click listener at click time; it stays null until the first
     * bind, so an earlier click passes null to onItemClicked.
     */
    TransactionItem transactionItem;

    @Override
    public void bind(@NonNull Object item) {
        // The cast is unchecked, so anything other than a TransactionsAdapterItem throws
        // ClassCastException here.
        bind((TransactionsAdapterItem) item);
    }

    public void bind(@NonNull final TransactionsAdapterItem item) {
        transactionItem = item.getTransactionItem();
        TransactionCategory transactionCategory = TransactionCategoryUtil.getCategory(transactionItem.getCategory());

        // Authorized transactions are forced to UNCATEGORISED, and the test below also excludes
        // them, so they always take the arrow branch and never show a category icon.
        if (TransactionUtils.isTransactionAuthorized(transactionItem)) {
            transactionCategory = TransactionCategory.UNCATEGORISED;
        }

        // Only non-authorized items whose "externalProductKindId" addition is "kind1" or "kind4"
        // can show a category icon. Items with null additions show the direction arrow.
        if (!TransactionUtils.isTransactionAuthorized(transactionItem) && transactionItem.getAdditions() != null && (Objects
                .equals(transactionItem.getAdditions().get("externalProductKindId"),
                        "kind1") || Objects
                .equals(transactionItem.getAdditions().get("externalProductKindId"),
                        "kind4"))) {
            // An eligible item with no real category falls back to the same arrow look as the
            // outer else branch.
            if (transactionCategory == TransactionCategory.UNCATEGORISED) {
                categoryIconView.setVisibility(View.GONE);
                frmEmptyCategory.setVisibility(View.VISIBLE);
                // Only a credit indicator named "CRDT" gets the green background with the right
                // arrow; a null or any other indicator gets the gray background with the left
                // arrow.
                if (transactionItem.getCreditDebitIndicator() != null &&
                        "CRDT".equals(transactionItem.getCreditDebitIndicator().name())) {
                    ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_green);
                    ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_right);
                } else {
                    ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_gray);
                    ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_left);
                }
            } else {
                // A real category shows its coloured circle icon, and the arrow frame is hidden so
                // the two never appear together.
                categoryIconView.setVisibility(View.VISIBLE);
                frmEmptyCategory.setVisibility(View.GONE);
                SolidCircleBackgroundImageViewUtils
                        .setIcon(itemView.getContext(), categoryIconView, transactionCategory.getColorResId(),
                                transactionCategory.getImageResId());
            }
        } else {
            categoryIconView.setVisibility(View.GONE);
            frmEmptyCategory.setVisibility(View.VISIBLE);
            if (transactionItem.getCreditDebitIndicator() != null && "CRDT"
                    .equals(transactionItem.getCreditDebitIndicator().name())) {
                ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_green);
                ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_right);
            } else {
                ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_gray);
                ImageViewUtil.setBackgroundDrawable(itemView.getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_left);
            }
        }

        transactionDate.setText(TransactionUtils.getTransactionDate(transactionItem));

        // The title is the "purpose" addition when it is present and non-empty, otherwise the
        // transaction description.
        textTitle.setText(getTransactionPurpose());

        // Setting an empty string explicitly keeps a previous bind's counterparty from staying on
        // screen.
        if (TextUtils.isEmpty(transactionItem.getCounterPartyName())) {
            textDescription.setText("");
        } else {
            textDescription.setText(transactionItem.getCounterPartyName());
        }

        final Resources resources = textAmount.getContext().getResources();

        // The amount, status and strike-through are filled in when an amount currency is
        // present, and cleared otherwise.
        if (transactionItem.getTransactionAmountCurrency() != null) {
            // The currency amount is formatted with the argument 2 and the app-wide locale.
            final String amount = CurrencyConverter
                    .getFormattedCurrencyString(transactionItem.getTransactionAmountCurrency(), 2,
                            AppConstants.getLocale());

            if (transactionItem.getCreditDebitIndicator() != null && "CRDT"
                    .equals(transactionItem.getCreditDebitIndicator().name())) {
                textAmount.setText(amount);
                textAmount.setTextColor(resources.getColor(R.color.transaction_amount_positive));
            } else {
                // Anything that is not a "CRDT" credit, including a null indicator, gets a " - "
                // prefix and the negative colour; for example, a formatted "12.50" is shown as " -
                // 12.50".
                textAmount.setText(" - " + amount);
                textAmount.setTextColor(resources.getColor(R.color.transaction_amount_negative));
            }

            // Completed items show no status label; pending billing shows the authorisation label,
            // and unbilled shows the storno label.
            if (item.isCompleted()) {
                textAmountStatus.setText("");
            } else {
                if (TransactionUtils.isBillingStatusPending(transactionItem)) {
                    textAmountStatus.setText(resources.getString(R.string.transaction_authorisation));
                } else if (TransactionUtils.isBillingStatusUnbilled(transactionItem)) {
                    textAmountStatus.setText(resources.getString(R.string.transaction_storno));
                }
            }

            // Strike-through follows unbilled status: OR turns it on, and XOR turns it off only
            // after checking that the bit is set, because XOR alone would turn it on for a row
            // that did not have it.
            if (TransactionUtils.isBillingStatusUnbilled(transactionItem)) {
                textAmount.setPaintFlags(textAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if ((textAmount.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG) {
                textAmount.setPaintFlags(textAmount.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            textAmount.setText("");
            textAmountStatus.setText("");
            // AND with the inverted flag clears strike-through whether or not it was set.
            textAmount.setPaintFlags(textAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Views are resolved once here, so bind only changes their content; the listener may be null,
     * and clicks then do nothing.
     */
    public TransactionsViewHolder(View itemView, final TransactionsListAdapter.ItemClickListener listener) {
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

        // The debounced listener reads transactionItem when the click happens, not when the holder
        // is built, so it follows later binds.
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (listener != null) {
                    listener.onItemClicked(transactionItem);
                }
            }
        });
    }

    /**
     * A null additions map, a missing purpose key or an empty purpose all fall back to
     * getDescription().
     */
    private String getTransactionPurpose() {
        Map<String, String> transactionAdditions = transactionItem.getAdditions();
        String transactionPurpose = "";
        if (transactionAdditions != null && transactionAdditions.get("purpose") != null) {
            transactionPurpose = transactionAdditions.get("purpose");
        }
        return TextUtils.isEmpty(transactionPurpose) ? transactionItem.getDescription() : transactionPurpose;
    }
}
