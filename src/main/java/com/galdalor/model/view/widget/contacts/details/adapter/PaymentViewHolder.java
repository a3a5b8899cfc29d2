/*
 * Shows one payment in a list row and reports taps on it. bind stores the item and listener, then
 * fills the date, title, counterparty name, signed amount, amount colour and status icon from the
 * item's transfer information and status fields. Every view is written on each bind, so a reused
 * row keeps nothing from its previous item. A tap hands the last bound item to the listener.
 */
package com.galdalor.model.view.widget.contacts.details.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.domen.Originator;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationResponse;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

import java.math.BigDecimal;
import java.util.Date;

public final class PaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView textTitle;
    private final TextView textDescription;
    private final TextView textAmount;
    private final ImageView categoryIconView;
    private final TextView paymentDate;

    /**
     * Set by bind and read by isCreditAccount and onClick; null until the first bind.
     */
    private PaymentItem paymentItem;
    private WidgetListItemClickListener listItemClickListener;

    /**
     * Public constructor
     *
     * @param view item view
     */
    public PaymentViewHolder(View view) {
        super(view);
        // The whole row is the click target.
        view.setOnClickListener(this);
        textTitle = view.findViewById(R.id.title);
        textDescription = view.findViewById(R.id.textCellDescription);
        textAmount = view.findViewById(R.id.textAmount);
        categoryIconView = view.findViewById(R.id.categoryIconView);
        paymentDate = view.findViewById(R.id.paymentDate);
    }

    /**
     * private method to format amount
     */
    private String formatAmount(boolean isCreditAccount, String amount, String currencyCode) {
        // A missing amount shows as empty text and never reaches BigDecimal. Any non-empty amount
        // must be a decimal string, or the constructor throws NumberFormatException.
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String formattedCurrencyString = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(amount), currencyCode), 2, AppConstants.getLocale());
        // The code follows the formatted text directly, and rows that are not credit get a leading
        // minus. Example: "12.50" with "EUR" on a debit row gives "-", then the formatted 12.50,
        // then "EUR".
        String amountWithSign = formattedCurrencyString + currencyCode;
        return (!isCreditAccount) ? "-" + amountWithSign : amountWithSign;
    }

    /**
     * method to check debited or credited
     */
    private boolean isCreditAccount() {
        // Defaults to false, so a missing item, transfer information or counterparty shows the row
        // as a debit.
        boolean isCreditAccount = false;
        if (paymentItem != null && paymentItem.getTransferTransactionInformation() != null) {
            Originator originator = this.paymentItem.getTransferTransactionInformation().getCounterparty();
            if (originator != null) {
                // Only an exact, case-sensitive "CRDT" name counts as credit. The constant comes
                // first, so a null name gives false.
                isCreditAccount = "CRDT".equals(originator.getName());
            }
        }
        return isCreditAccount;
    }

    /**
     * private sets amount color
     *
     * @param isCreditAccount true or false
     */
    private void setAmountColor(boolean isCreditAccount) {
        Resources resources = textAmount.getContext().getResources();
        // Both branches set a colour, so a recycled row never keeps the other sign's colour.
        if (isCreditAccount) {
            textAmount.setTextColor(resources.getColor(R.color.transaction_amount_positive));
        } else {
            textAmount.setTextColor(resources.getColor(R.color.transaction_amount_negative));
        }
    }

    /**
     * private method to set payment date
     *
     * @param paymentItem item of payment
     */
    private void setPaymentDate(@NonNull PaymentItem paymentItem) {
        // A null or empty date clears the text, and so does one the parser returns null for.
        if (!TextUtils.isEmpty(paymentItem.getRequestedExecutionDate())) {
            Date dateRequestedFormat = DateTimeFormatter.fromDateOnlyFormat(paymentItem.getRequestedExecutionDate());
            if (dateRequestedFormat != null) {
                this.paymentDate.setText(DateDisplayFormatUtil.toShortDateFormat(dateRequestedFormat));
            } else {
                this.paymentDate.setText("");
            }
        } else {
            this.paymentDate.setText("");
        }
    }

    /**
     * @param item     payment to show
     * @param listener item click listener
     */
    public void bind(@NonNull PaymentItem item, WidgetListItemClickListener listener) {
        // Must be set before isCreditAccount runs, since that method reads this field rather than
        // the argument.
        this.paymentItem = item;
        this.listItemClickListener = listener;
        setPaymentDate(item);
        boolean isCreditAccount = isCreditAccount();
        // These stay empty when the transfer information, or any part of it, is missing.
        String title = "", description = "", amount = "", currencyCode = "";
        if (item.getTransferTransactionInformation() != null) {
            TransferTransactionInformationResponse transactionInformationResponse = item.getTransferTransactionInformation();
            if (transactionInformationResponse != null) {
                title = transactionInformationResponse.getRemittanceInformation() != null ? transactionInformationResponse.getRemittanceInformation().getContent() : "";
                description = transactionInformationResponse.getCounterparty() != null ? transactionInformationResponse.getCounterparty().getName() : "";
                // Both depend only on the instructed amount being present; a null amount is then
                // treated as empty by formatAmount.
                amount = transactionInformationResponse.getInstructedAmount() != null ? transactionInformationResponse.getInstructedAmount().getAmount() : "";
                currencyCode = transactionInformationResponse.getInstructedAmount() != null ? transactionInformationResponse.getInstructedAmount().getCurrencyCode() : "";
            }
        }
        this.textTitle.setText(title);
        this.textDescription.setText(description);
        this.textAmount.setText(formatAmount(isCreditAccount, amount, currencyCode));
        setAmountColor(isCreditAccount);
        categoryIconView.setImageResource(getCategoryIconByType(item));
    }

    /**
     * ACCEPTED gives ic_standingorder_circle when a schedule exists, else ic_outgoingicon.
     * PROCESSED gives ic_rejected when the bank status is REFUSED or REFUNDED, else
     * ic_payment_success. REJECTED gives ic_rejected. Any other status, null included, gives
     * ic_cancelled. Example: PROCESSED with bank status REFUNDED yields ic_rejected.
     */
    public int getCategoryIconByType(@NonNull PaymentItem paymentItem) {
        if (PaymentsStatus.ACCEPTED.getId().equals(paymentItem.getStatus())) {
            if (paymentItem.getSchedule() != null) {
                return R.drawable.ic_standingorder_circle;
            }
            return R.drawable.ic_outgoingicon;

        } else if (PaymentsStatus.PROCESSED.getId().equals(paymentItem.getStatus())) {
            if (!TextUtils.isEmpty(paymentItem.getBankStatus()) && (PaymentsStatus.REFUSED.getId().equals(paymentItem.getBankStatus())
                    || PaymentsStatus.REFUNDED.getId().equals(paymentItem.getBankStatus()))) {
                return (R.drawable.ic_rejected);
            }
            return R.drawable.ic_payment_success;

        } else if (PaymentsStatus.REJECTED.getId().equals(paymentItem.getStatus())) {
            return R.drawable.ic_rejected;
        }
        return R.drawable.ic_cancelled;
    }


    @Override
    public void onClick(View v) {
        // With no listener, as before the first bind or after binding null, the tap is ignored.
        if (listItemClickListener != null) {
            listItemClickListener.onItemClicked(paymentItem);
        }
    }
}
