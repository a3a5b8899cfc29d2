/*
 * Renders one e-invoice row of a RecyclerView and reports taps on it. The adapter calls bind for
 * each row. bind first blanks every text view, then fills the title, issuer, amount, issuing date
 * and status icon from the wrapped EInvoice, so a recycled row never keeps text from its previous
 * item. onClick later forwards the item and listener that bind stored, so a tap before the first
 * bind reports nothing because the listener is still null.
 */
package com.galdalor.model.view.widget.payments.einvoice.list.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.filter.views.model.FilterDocumentType;
import com.galdalor.model.view.widget.filter.views.model.FilterEInvoiceStatus;

/**
 * ViewHolder for rendering each {@link EInvoice} item.
 *
 */
public final class EDocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @NonNull
    private final TextView textTitle;

    @NonNull
    private final TextView textDescription;

    @NonNull
    private final TextView textAmount;

    @NonNull
    private final ImageView categoryIconView;

    @NonNull
    private final TextView paymentDate;

    /**
     * Used only to look up the debit-note and credit-note titles from string resources.
     */
    @NonNull
    private final Context context;

    private EInvoiceAdapterItem eInvoiceAdapterItem;

    private WidgetListItemClickListener onClickListener;

    public EDocumentViewHolder(@NonNull final View itemView,
                               @NonNull final Context context) {
        super(itemView);
        this.context = context;

        textTitle = itemView.findViewById(R.id.title);
        textDescription = itemView.findViewById(R.id.textCellDescription);
        textAmount = itemView.findViewById(R.id.textAmount);
        categoryIconView = itemView.findViewById(R.id.categoryIconView);
        paymentDate = itemView.findViewById(R.id.paymentDate);

        // The whole row is the tap target, and onClick forwards to whichever listener the latest
        // bind supplied.
        itemView.setOnClickListener(this);
    }

    /**
     * Leaves the date view untouched when the issuing date is null or empty, relying on
     * setInitialValues having blanked it earlier in bind.
     */
    private void setIssuingDate(final EInvoice eDocument) {
        if (!TextUtils.isEmpty(eDocument.getIssuingDate())) {
            paymentDate.setText(DateTimeFormatter.shotFormatForItemList(eDocument.getIssuingDate()));
        }
    }

    /**
     * Binds data to the ViewHolder.
     *
     * @param eInvoiceAdapterItemValue {@link EInvoiceAdapterItem} to be rendered.
     * @param showNegativeAmount shows a '-' before the amount if set to {@code true}.
     * @param listener {@link WidgetListItemClickListener} callback.
     */
    public void bind(@NonNull final EInvoiceAdapterItem eInvoiceAdapterItemValue,
                     final boolean showNegativeAmount,
                     final WidgetListItemClickListener listener) {
        eInvoiceAdapterItem = eInvoiceAdapterItemValue;
        onClickListener = listener;

        final EInvoice eDocument = eInvoiceAdapterItemValue.getEDocumentItem();
        String documentPurpose;
        String documentAmountD = "";
        String amount = "";
        String currency = "";

        // Blanking first matters because each text below is set only when its value is non-empty;
        // without it a recycled row would show the previous invoice's values.
        setInitialValues();
        setIssuingDate(eDocument);

        // With showNegativeAmount true and an amount whose toString is 12.50, amount becomes
        // "-12.50"; a null amount leaves both amount and currency empty, so no amount is shown.
        if (eDocument.getAmount() != null) {
            amount = showNegativeAmount ? "-" : "";
            amount += eDocument.getAmount().toString();
            currency = eDocument.getCurrency();
        }

        documentPurpose = eInvoiceAdapterItemValue.getEDocumentItem().getPurpose();

        // Debit notes get a fixed resource title in place of their purpose, and clearing amount
        // here also hides their amount.
        if (FilterDocumentType.E_DEBIT_NOTE.getId().equals(eDocument.getDocumentType())) {
            documentPurpose = context.getString(R.string.filter_document_type_e_debit_note);
            amount = "";
        }

        // Credit notes are shown without an amount
        if (FilterDocumentType.E_CREDIT_NOTE.getId().equals(eDocument.getDocumentType())) {
            documentPurpose = context.getString(R.string.filter_document_type_e_credit_note);
        } else {
            documentAmountD = amount;
        }

        // The creditor name is preferred, and the issuer name is used only when the creditor name
        // is null or empty.
        String issuerName = eInvoiceAdapterItemValue.getEDocumentItem().getCreditorName();

        if (TextUtils.isEmpty(issuerName)) {
            issuerName = eInvoiceAdapterItemValue.getEDocumentItem().getIssuerName();
        }

        if (!TextUtils.isEmpty(documentPurpose)) {
            textTitle.setText(documentPurpose);
        }

        if (!TextUtils.isEmpty(issuerName)) {
            textDescription.setText(issuerName);
        }

        if (!TextUtils.isEmpty(documentAmountD)) {
            textAmount.setText(CurrencyUtil.formatAmount(documentAmountD, currency));
        }

        // The icon is set on every bind, so unlike the texts it needs no reset.
        categoryIconView.setImageResource(getCategoryIconByType(eDocument));
    }

    /**
     * Maps the status string to an icon by comparing it against the filter status ids: executed
     * gives green, waiting for payment grey, rejected red, and any other or null status the
     * not-opened icon.
     */
    public int getCategoryIconByType(@NonNull final EInvoice eDocument) {
        if (FilterEInvoiceStatus.EXECUTED.getId().equals(eDocument.getStatus())) {
            return R.drawable.ic_einvoice_green;
        } else if (FilterEInvoiceStatus.WAITING_PAYMENT.getId().equals(eDocument.getStatus())) {
            return R.drawable.ic_einvoice_grey;
        } else if (FilterEInvoiceStatus.REJECTED.getId().equals(eDocument.getStatus())) {
            return R.drawable.ic_einvoice_red;
        } else {
            return R.drawable.ic_einvoice_grey_not_opened;
        }
    }

    @Override
    public void onClick(final View v) {
        if (onClickListener != null) {
            onClickListener.onItemClicked(eInvoiceAdapterItem);
        }
    }

    public void setInitialValues() {
        paymentDate.setText("");
        textAmount.setText("");
        textTitle.setText("");
        textDescription.setText("");
        textAmount.setText("");
    }
}
