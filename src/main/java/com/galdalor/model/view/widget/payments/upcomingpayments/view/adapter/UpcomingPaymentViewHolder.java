/*
 * Binds one upcoming-payment row of a RecyclerView. The constructor looks up the row's views and
 * makes the whole row clickable. bind fills those views from the item's PaymentItem and stores the
 * item and the click listener. The title shows remittance text, the description shows the
 * counterparty name, and the amount shows a formatted figure whose color depends on whether the
 * counterparty is named "CRDT". The icon is chosen from the payment and bank status, and a tap
 * forwards the last bound item to the stored listener.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.domen.Originator;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationResponse;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

public final class UpcomingPaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView textDescription;
    private final TextView textAmount;
    private final TextView paymentDate;
    private final TextView textTitle;
    private final ImageView categoryIconView;
    /**
     * Set on each bind and read by onClick, so a recycled holder reports whichever item was bound
     * to it last.
     */
    private WidgetListItemClickListener onClickListener;
    private PaymentAdapterItem paymentAdapterItem;

    public UpcomingPaymentViewHolder(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(R.id.title);
        textDescription = (TextView) itemView.findViewById(R.id.textCellDescription);
        textAmount = (TextView) itemView.findViewById(R.id.textAmount);
        categoryIconView = (ImageView) itemView.findViewById(R.id.categoryIconView);
        paymentDate = (TextView) itemView.findViewById(R.id.paymentDate);

        // Routes taps anywhere on the row to onClick.
        itemView.setOnClickListener(this);
    }

    /**
     * Returns true only when the transfer information has a counterparty whose name equals "CRDT";
     * a null anywhere along that chain yields false.
     */
    private boolean isCreditAccount(PaymentItem paymentItem) {
        if (paymentItem != null && paymentItem.getTransferTransactionInformation() != null) {
            Originator counterParty = paymentItem.getTransferTransactionInformation().getCounterparty();
            if (counterParty != null) {
                return "CRDT".equals(counterParty.getName());
            }
        }
        return false;
    }

    /**
     * Uses the positive color for true and the negative color for false, looked up through the
     * view's own context resources.
     */
    private void setAmountColor(boolean isCreditAccount) {
        Resources resources = textAmount.getContext().getResources();
        if (isCreditAccount) {
            textAmount.setTextColor(resources.getColor(R.color.transaction_amount_positive));
        } else {
            textAmount.setTextColor(resources.getColor(R.color.transaction_amount_negative));
        }
    }

    /**
     * Every view is overwritten on each call, with empty text where data is missing, so a recycled
     * row keeps nothing from its earlier item. The minus sign follows the isCreditAccount
     * argument, while the amount color follows the counterparty check computed below.
     */
    public void bind(@NonNull PaymentAdapterItem item, boolean isCreditAccount, boolean showCurrency, WidgetListItemClickListener onClickListener) {
        this.paymentAdapterItem = item;
        this.onClickListener = onClickListener;

        PaymentItem paymentItem = item.getPaymentItem();

        // Prefers the requested execution date and falls back to the schedule's next execution
        // date. If neither is set, the date view is cleared.
        if (!TextUtils.isEmpty(paymentItem.getRequestedExecutionDate())) {
            paymentDate.setText(DateTimeFormatter.shotFormatForItemList(paymentItem.getRequestedExecutionDate()));
        } else if (paymentItem.getSchedule() != null &&
                !TextUtils.isEmpty(paymentItem.getSchedule().getNextExecutionDate())) {
            paymentDate.setText(DateTimeFormatter.shotFormatForItemList(paymentItem.getSchedule().getNextExecutionDate()));
        } else {
            paymentDate.setText("");
        }
        boolean creditAccount = isCreditAccount(paymentItem);

        // Empty defaults keep the text views blank when the transfer information, or any part of
        // it, is absent.
        String remittanceInfo = "";
        String counterparty = "";
        String amount = "";
        String currency = "";
        TransferTransactionInformationResponse transferInfo = paymentItem.getTransferTransactionInformation();
        if (transferInfo != null) {
            if (transferInfo.getRemittanceInformation() != null) {
                remittanceInfo = transferInfo.getRemittanceInformation().getContent();
            }
            if (transferInfo.getCounterparty() != null) {
                counterparty = transferInfo.getCounterparty().getName();
            }
            if (transferInfo.getInstructedAmount() != null) {
                // The caller's flag decides whether the amount is shown with a minus sign
                amount = new StringBuilder(isCreditAccount ? "-" : "")
                    .append(transferInfo.getInstructedAmount().getAmount())
                    .toString();
                // Without showCurrency the code stays empty, so formatAmount receives only the
                // bare amount.
                if (showCurrency) {
                    currency = transferInfo.getInstructedAmount().getCurrencyCode();
                }
            }
        }
        textTitle.setText(remittanceInfo);

        textDescription.setText(counterparty);
        // For example, an amount of 12.50 with the credit flag set and the currency shown is
        // formatted from "-12.50" plus the item's currency code.
        textAmount.setText(CurrencyUtil.formatAmount(amount, currency));
        setAmountColor(creditAccount);
        categoryIconView.setImageResource(getCategoryIconByType(paymentItem));
    }


    /**
     * ACCEPTED gives the standing-order icon when a schedule exists and the outgoing icon
     * otherwise. PROCESSED gives the rejected icon when the bank status is REFUSED or REFUNDED,
     * and the success icon otherwise. REJECTED gives the rejected icon. Any other status,
     * including null, falls through to the cancelled icon.
     */
    public int getCategoryIconByType(@NonNull PaymentItem paymentItem) {
        if (PaymentsStatus.ACCEPTED.getId().equals(paymentItem.getStatus())) {
            if (paymentItem.getSchedule() != null) {
                return R.drawable.ic_standingorder_circle;
            }
            return R.drawable.ic_outgoingicon;
        } else if (PaymentsStatus.PROCESSED.getId().equals(paymentItem.getStatus())) {
            if (!TextUtils.isEmpty(paymentItem.getBankStatus()) && (PaymentsStatus.REFUSED.getId().equals(paymentItem.getBankStatus()) || PaymentsStatus.REFUNDED.getId().equals(paymentItem.getBankStatus()))) {
                return R.drawable.ic_rejected;
            }
            return R.drawable.ic_payment_success;
        } else if (PaymentsStatus.REJECTED.getId().equals(paymentItem.getStatus())) {
            return R.drawable.ic_rejected;
        } else {
            return R.drawable.ic_cancelled;
        }
    }

    @Override
    public void onClick(View v) {
        // No listener is stored until bind runs, so taps before that are ignored.
        if (onClickListener != null) {
            onClickListener.onItemClicked(paymentAdapterItem);
        }
    }
}
