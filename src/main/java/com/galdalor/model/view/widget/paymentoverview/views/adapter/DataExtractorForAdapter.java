/*
 * Builds the rows and strings that the payment-overview adapter shows for two model types,
 * PaymentItem and EInvoice. Each private getter turns one field into a DataCellItem, with a title
 * taken from a string resource and a subtitle holding the value, and returns null when the data it
 * needs is missing. The extract methods call these getters in a fixed order and skip the nulls.
 * The order of the calls therefore sets the order of the rows, and absent fields simply drop out.
 * The public helpers format amounts, dates, status icons and a complaint message from the same
 * models, and no state is shared beyond the string constants.
 */
package com.galdalor.model.view.widget.paymentoverview.views.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.Schedule;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationResponse;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.view.widget.filter.views.model.FilterDocumentType;
import com.galdalor.model.view.widget.filter.views.model.FilterEInvoiceLongStatus;
import com.galdalor.model.view.widget.filter.views.model.FilterEInvoiceStatus;
import com.galdalor.model.view.widget.paymentoverview.views.model.DataCellItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holder of static helpers only; the private constructor below blocks instantiation, so every
 * member is reached through the class name.
 */
public final class DataExtractorForAdapter {
    /**
     * A null model gives null, while a model with an empty issuing date gives an empty string, so
     * callers must handle both. A non-empty date string goes straight to
     * DateTimeFormatter.shotFormatForItemList for the compact list format.
     */
    public static String getEInvoiceIssuingDate(EInvoice model) {
        if (model == null) {
            return null;
        } else {
            return !TextUtils.isEmpty(model.getIssuingDate()) ? DateTimeFormatter.shotFormatForItemList(model.getIssuingDate()) : "";
        }
    }

    /**
     * Unlike the issuing-date variant, a null model gives an empty string here rather than null. A
     * non-empty due date is formatted with the same list formatter.
     */
    public static String getEInvoiceDueDate(EInvoice model) {
        if (model == null) {
            return "";
        } else {
            return !TextUtils.isEmpty(model.getDueDate()) ? DateTimeFormatter.shotFormatForItemList(model.getDueDate()) : "";
        }
    }

    /**
     * Overload used for the detail rows. It parses the due date with
     * DateTimeFormatter.fromDateOnlyFormat and shows it through
     * DateDisplayFormatUtil.toShortDateFormat. A missing model, a null date string or a date that
     * fails to parse all return null, so no due-date row appears.
     */
    private static DataCellItem getEInvoiceDueDate(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        // The null date string is rejected here, before it reaches the parser.
        if (model.getDueDate() == null) {
            return null;
        }

        Date dueDate = DateTimeFormatter.fromDateOnlyFormat(model.getDueDate());

        if (dueDate == null) {
            return null;
        }

        DataCellItem item = new DataCellItem();
        item.setTitle(context.getString(R.string.einvoice_detail_due_date));
        item.setSubtitle(DateDisplayFormatUtil.toShortDateFormat(dueDate));
        return item;
    }

    /**
     * This overload has no separate null check on the date string; it returns no row when
     * fromDateOnlyFormat yields null. A successful parse gets the same short display format as the
     * due-date row, under the issuing-date title.
     */
    private static DataCellItem getEInvoiceIssuingDate(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        Date issuingDate = DateTimeFormatter.fromDateOnlyFormat(model.getIssuingDate());

        if (issuingDate == null) {
            return null;
        }

        DataCellItem item = new DataCellItem();
        item.setTitle(context.getString(R.string.einvoice_detail_document_issuing_date));
        item.setSubtitle(DateDisplayFormatUtil.toShortDateFormat(issuingDate));
        return item;
    }

    private DataExtractorForAdapter() {
        // nothing todo constructor
    }

    /**
     * Separator between a label and its value in the complaint message built by
     * getInquiryComplaintInfoFromPayment.
     */
    private static final String COLON = ": ";

    /**
     * Appended after each label-value pair in the complaint message. It holds an HTML line break,
     * so each pair starts on its own line once the text is rendered as HTML.
     */
    private static final String SEMICOLON = " <br>";

    private static final String SPACE = " ";


    /**
     * Collects the e-invoice detail rows in a fixed display order: purpose and creditor data
     * first, then status, issuer data, due date, document ID, purpose code and creditor reference.
     * Every helper called here returns null for a null invoice, so a null eInvoice gives an empty
     * list rather than an exception. The issuing date and document type are not part of this list.
     */
    public static List<DataCellItem> extractDataForEInvoice(Context context, EInvoice eInvoice) {
        List<DataCellItem> cellItemList = new ArrayList<>();
        DataCellItem dataCellItem = getEInvoicePurpose(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceCreditorName(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceCreditorAddress(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceCreditorIBAN(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceStatus(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceIssuerName(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceIssuerIBAN(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceDueDate(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceDocumentID(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoicePurposeCode(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getEInvoiceCreditorReference(context, eInvoice);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        return cellItemList;
    }


    /**
     * Chooses between two row layouts. The first serves SEPA direct debits and foreign payments,
     * and the second serves everything else. paymentItem is dereferenced at once, so it must not
     * be null, although the helpers below check for null themselves.
     */
    public static List<DataCellItem> extractDataForPayment(Context context, PaymentItem paymentItem) {
        // The two flags read different fields: the direct-debit test uses the order type, while
        // the foreign test uses the payment type. Both comparisons ignore case, and a null field
        // gives false.
        boolean isSepa = "SEPA_DD".equalsIgnoreCase(paymentItem.getOrderType());
        boolean isForeignPayment = "FOREIGN_PAYMENT".equalsIgnoreCase(paymentItem.getPaymentType());

        List<DataCellItem> cellItemList = new ArrayList<>();
        DataCellItem dataCellItem;
        // In this branch fees come first and the bank and scheduling rows follow. Several helpers
        // here (bank name, bank address, bank info, SWIFT, urgency, payee of expenditure, debit
        // currency) return null unless the payment type is foreign. A direct debit that is not
        // foreign therefore shows a shorter list than a foreign payment built by the same calls.
        if (isSepa || isForeignPayment) {
            dataCellItem = getFees(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPurpose(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorAccount(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorName(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorAddress(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            // The schedule helpers return null when the item has no schedule, so one-off payments
            // skip these four rows.
            dataCellItem = getPaymentDaySchedule(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPaymentFrequencySchedule(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPaymentRepeatUntilSchedule(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPaymentOpeningDateSchedule(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorBankName(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorBankAddress(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorBankInfo(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getSwiftCode(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            // getReference and getPurposeCode yield rows only when the payment type is
            // SEPA_CREDIT_TRANSFER. In this branch that means a direct debit whose payment type is
            // also a credit transfer; the flags read different fields, so both can hold.
            dataCellItem = getReference(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPurposeCode(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getUrgency(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPayeeOfExpenditure(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getDebitCurrency(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getDebtorName(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            // The debtor address row is left out for internal payments. The same rule is repeated
            // in the other branch, so both layouts agree on it.
            if (!"INTERNAL_PAYMENT".equalsIgnoreCase(paymentItem.getPaymentType())) {
                dataCellItem = getDebtorAddress(context, paymentItem);
                if (dataCellItem != null)
                    cellItemList.add(dataCellItem);
            }

            dataCellItem = getDebtorAccount(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            // This branch takes its rejection text from getRejectionReason, which keys on the
            // literal status REJECTION and the rejection text. The other branch uses
            // getRejectReason, which keys on the REJECTED status id and the error description.
            dataCellItem = getRejectionReason(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPaymentStatus(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPaymentEInvoice(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

        } else {
            // Default layout: purpose and counterparty rows come first, then the reference and
            // debtor rows, and fees sit near the end instead of at the top. The reference row here
            // comes from getPaymentReference, which shows the full reference, not the debtor
            // reference shown in the other branch.
            dataCellItem = getPurpose(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorName(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorAddress(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getCreditorAccount(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPaymentReference(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPurposeCode(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getDebtorName(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            if (!"INTERNAL_PAYMENT".equalsIgnoreCase(paymentItem.getPaymentType())) {
                dataCellItem = getDebtorAddress(context, paymentItem);
                if (dataCellItem != null)
                    cellItemList.add(dataCellItem);
            }

            dataCellItem = getDebtorAccount(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getFees(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            // A rejection row appears here only when the status equals the REJECTED id and an
            // error description is present.
            dataCellItem = getRejectReason(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPaymentStatus(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);

            dataCellItem = getPaymentEInvoice(context, paymentItem);
            if (dataCellItem != null)
                cellItemList.add(dataCellItem);
        }

        return cellItemList;
    }


    /**
     * Row list for standing orders. Creditor data, reference, purpose and debtor data come first,
     * then the opening date, payment day, frequency and end date. No debtor address, fee, status
     * or e-invoice row is added. The reference row uses the standing-order label, though it reads
     * the same full reference as getPaymentReference.
     */
    public static List<DataCellItem> extractDataForPaymentStandingOrder(Context context, PaymentItem paymentItem) {
        List<DataCellItem> cellItemList = new ArrayList<>();

        DataCellItem dataCellItem = getCreditorName(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getCreditorAddress(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getCreditorAccount(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getStandingOrderReference(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getPurpose(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getPurposeCode(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getDebtorName(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getDebtorAccount(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getPaymentOpeningDateSchedule(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getPaymentDaySchedule(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getPaymentFrequencySchedule(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        dataCellItem = getPaymentRepeatUntilSchedule(context, paymentItem);
        if (dataCellItem != null)
            cellItemList.add(dataCellItem);

        return cellItemList;
    }


    /**
     * Returns a drawable resource id for the list icon; paymentItem is annotated non-null because
     * its status is read without a check.
     */
    public static int getCategoryIconByType(@NonNull PaymentItem paymentItem, int navigationType) {
        // navigationType 3 is checked before any status, so it overrides every status branch below. The
        // status branches then map ACCEPTED, PROCESSED and REJECTED. Any other status, including
        // null, gets the cancelled icon.
        if (navigationType == NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS) {
            return R.drawable.ic_calendar_2;
        } else if (PaymentsStatus.ACCEPTED.getId().equals(paymentItem.getStatus())) {
            return R.drawable.ic_outgoingicon;
        } else if (PaymentsStatus.PROCESSED.getId().equals(paymentItem.getStatus())) {
            // For processed payments the bank status refines the icon. With status PROCESSED and
            // bank status REFUNDED the result is ic_rejected, while PROCESSED with an empty or any
            // other bank status gives ic_payment_success.
            if (!TextUtils.isEmpty(paymentItem.getBankStatus()) && (PaymentsStatus.REFUSED.getId().equals(paymentItem.getBankStatus()) || PaymentsStatus.REFUNDED.getId().equals(paymentItem.getBankStatus()))) {
                return R.drawable.ic_rejected;
            } else {
                return R.drawable.ic_payment_success;
            }
        } else if (PaymentsStatus.REJECTED.getId().equals(paymentItem.getStatus())) {
            return R.drawable.ic_rejected;
        } else {
            return R.drawable.ic_cancelled;
        }
    }

    /**
     * Maps the e-invoice status to an icon. EXECUTED gives green, WAITING_PAYMENT gives grey and
     * REJECTED gives red. Any other value, including a null status, gives the not-opened grey
     * icon, because the comparisons call equals on the filter ids rather than on the status.
     */
    public static int getCategoryIconForEInvoiceByType(@NonNull EInvoice eInvoice) {
        int drawable;
        if (FilterEInvoiceStatus.EXECUTED.getId().equals(eInvoice.getStatus())) {
            drawable = R.drawable.ic_einvoice_green;
        } else if (FilterEInvoiceStatus.WAITING_PAYMENT.getId().equals(eInvoice.getStatus())) {
            drawable = R.drawable.ic_einvoice_grey;
        } else if (FilterEInvoiceStatus.REJECTED.getId().equals(eInvoice.getStatus())) {
            drawable = R.drawable.ic_einvoice_red;
        } else {
            drawable = R.drawable.ic_einvoice_grey_not_opened;
        }
        return drawable;
    }

    /**
     * Creditor account row. It needs the transfer information, the counterparty account and its
     * identification, and returns null if any of them is missing.
     */
    private static DataCellItem getCreditorAccount(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return null;
        }

        if (transferTransactionInformation.getCounterpartyAccount() == null) {
            return null;
        }

        if (transferTransactionInformation.getCounterpartyAccount().getIdentification() == null) {
            return null;
        }
        DataCellItem dataCellItem = new DataCellItem();
        // Foreign payments get an account title, and all other types get an IBAN title. In both
        // cases the value passes through AccountNumberFormatterUtil.formatIBAN.
        if ("FOREIGN_PAYMENT".equalsIgnoreCase(model.getPaymentType())) {
            dataCellItem.setTitle(context.getString(R.string.payment_detail_creditor_account));
        } else {
            dataCellItem.setTitle(context.getString(R.string.payment_detail_creditor_iban));
        }
        dataCellItem.setSubtitle(AccountNumberFormatterUtil.formatIBAN(transferTransactionInformation.getCounterpartyAccount().getIdentification().getIdentificationName()));
        return dataCellItem;
    }

    /**
     * Creditor address row from the counterparty's postal address. Only the presence of the
     * address object is checked, so the subtitle is whatever getFullAddress returns.
     */
    private static DataCellItem getCreditorAddress(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return null;
        }

        if (transferTransactionInformation.getCounterparty() == null) {
            return null;
        }

        if (transferTransactionInformation.getCounterparty().getPostalAddress() == null) {
            return null;
        }
        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_creditor_address));
        dataCellItem.setSubtitle(transferTransactionInformation.getCounterparty().getPostalAddress().getFullAddress());
        return dataCellItem;
    }

    /**
     * Foreign payments only: the address of the counterparty's bank, when that bank and its postal
     * address are present.
     */
    private static DataCellItem getCreditorBankAddress(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (!isForeignPayment(model)) {
            return null;
        }

        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return null;
        }

        if (transferTransactionInformation.getCounterpartyBank() == null) {
            return null;
        }

        if (transferTransactionInformation.getCounterpartyBank().getPostalAddress() == null) {
            return null;
        }
        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_creditor_bank_address_label));
        dataCellItem.setSubtitle(transferTransactionInformation.getCounterpartyBank().getPostalAddress().getFullAddress());
        return dataCellItem;
    }

    /**
     * Foreign payments only: shows the free-text message to the bank, and skips the row when that
     * message is null or empty.
     */
    private static DataCellItem getCreditorBankInfo(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (!isForeignPayment(model)) {
            return null;
        }

        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return null;
        }

        if (TextUtils.isEmpty(transferTransactionInformation.getMessageToBank())) {
            return null;
        }
        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_creditor_bank_additional_info_label));
        dataCellItem.setSubtitle(transferTransactionInformation.getMessageToBank());
        return dataCellItem;
    }

    /**
     * Foreign payments only: the counterparty bank's name, with the row dropped when the name is
     * empty.
     */
    private static DataCellItem getCreditorBankName(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (!isForeignPayment(model)) {
            return null;
        }
        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return null;
        }

        if (transferTransactionInformation.getCounterpartyBank() == null) {
            return null;
        }

        if (TextUtils.isEmpty(transferTransactionInformation.getCounterpartyBank().getName())) {
            return null;
        }
        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_creditor_bank_name_label));
        dataCellItem.setSubtitle(transferTransactionInformation.getCounterpartyBank().getName());
        return dataCellItem;
    }

    /**
     * Creditor name row. It is also reused by getInquiryComplaintInfoFromPayment, which copies
     * both its title and its subtitle into the complaint text.
     */
    private static DataCellItem getCreditorName(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return null;
        }
        if (transferTransactionInformation.getCounterparty() == null) {
            return null;
        }
        if (TextUtils.isEmpty(transferTransactionInformation.getCounterparty().getName())) {
            return null;
        }
        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_creditor_name));
        dataCellItem.setSubtitle(transferTransactionInformation.getCounterparty().getName());
        return dataCellItem;
    }

    /**
     * Foreign payments only: the debit currency code taken from the payment additions. Both the
     * additions and a non-empty code are required.
     */
    private static DataCellItem getDebitCurrency(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (!isForeignPayment(model)) {
            return null;
        }

        if (model.getAdditions() == null) {
            return null;
        }

        if (TextUtils.isEmpty(model.getAdditions().getCurrencyCode())) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_debit_currency_label));
        dataCellItem.setSubtitle(model.getAdditions().getCurrencyCode());
        return dataCellItem;
    }

    /**
     * Debtor account row. The identification name is formatted with formatIBAN, just like the
     * creditor account.
     */
    private static DataCellItem getDebtorAccount(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getDebtorAccount() == null) {
            return null;
        }

        if (model.getDebtorAccount().getIdentification() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_debtor_account_label));
        dataCellItem.setSubtitle(AccountNumberFormatterUtil.formatIBAN(model.getDebtorAccount().getIdentification().getIdentificationName()));
        return dataCellItem;
    }

    /**
     * Debtor address row from the debtor's postal address. extractDataForPayment skips this call
     * for internal payments, and the standing-order list never calls it.
     */
    private static DataCellItem getDebtorAddress(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (model.getDebtor() == null) {
            return null;
        }

        if (model.getDebtor().getPostalAddress() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_debtor_address_label));
        dataCellItem.setSubtitle(model.getDebtor().getPostalAddress().getFullAddress());
        return dataCellItem;
    }

    /**
     * The row is built whenever a debtor object exists; the name itself is not checked for
     * emptiness, so the subtitle may be empty.
     */
    private static DataCellItem getDebtorName(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getDebtor() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_debtor_label));
        dataCellItem.setSubtitle(model.getDebtor().getName());
        return dataCellItem;
    }

    /**
     * Formats the e-invoice amount with the invoice currency, and returns an empty string when the
     * model or amount is missing. With minusNeeded set, a minus sign is prefixed to the text form
     * of the amount. For example, an amount whose toString gives 12.50 is handed to
     * CurrencyUtil.formatAmount as -12.50.
     */
    public static String getEInvoiceAmount(boolean minusNeeded, EInvoice model) {
        String res = "";
        if (model == null) {
            return res;
        }

        if (model.getAmount() == null) {
            return res;
        }

        if (TextUtils.isEmpty(model.getAmount().toString())) {
            return res;
        }

        if (model.getAmount() != null) {
            String amount = model.getAmount().toString();
            if (minusNeeded) {
                amount = "-" + model.getAmount().toString();
            }
            if (!TextUtils.isEmpty(amount)) {
                res = CurrencyUtil.formatAmount(amount, model.getCurrency());
            }
        }
        return res;
    }

    /**
     * Creditor address row for e-invoices; an empty full address gives no row.
     */
    private static DataCellItem getEInvoiceCreditorAddress(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (TextUtils.isEmpty(model.getFullCreditorAddress())) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_creditor_address));
        dataCellItem.setSubtitle(model.getFullCreditorAddress());
        return dataCellItem;
    }

    /**
     * Creditor IBAN row. It checks only for null before the value is formatted with formatIBAN.
     */
    private static DataCellItem getEInvoiceCreditorIBAN(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getCreditorIBAN() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_creditor_iban));
        dataCellItem.setSubtitle(AccountNumberFormatterUtil.formatIBAN(model.getCreditorIBAN()));
        return dataCellItem;
    }

    /**
     * Creditor name row; it is skipped only when the name is null.
     */
    private static DataCellItem getEInvoiceCreditorName(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getCreditorName() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_creditor_name));
        dataCellItem.setSubtitle(model.getCreditorName());
        return dataCellItem;
    }

    /**
     * Creditor reference row, shown as stored without any formatting.
     */
    private static DataCellItem getEInvoiceCreditorReference(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getCreditorReference() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_creditor_reference));
        dataCellItem.setSubtitle(model.getCreditorReference());
        return dataCellItem;
    }

    /**
     * The document ID does not come from the invoice itself but from the originId in the additions
     * of its linked payment order. All three links must be present and the ID non-empty, or null
     * is returned.
     */
    private static DataCellItem getEInvoiceDocumentID(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        DataCellItem dataCellItem = null;
        if (model.getPaymentOrder() != null && model.getPaymentOrder().getAdditions() != null && !TextUtils.isEmpty(model.getPaymentOrder().getAdditions().getOriginId())) {
            dataCellItem = new DataCellItem();
            dataCellItem.setTitle(context.getString(R.string.einvoice_detail_document_document_id));
            dataCellItem.setSubtitle(model.getPaymentOrder().getAdditions().getOriginId());
        }
        return dataCellItem;
    }

    /**
     * Document type row. The stored type is first converted to a FilterDocumentType and then to a
     * localized label.
     */
    private static DataCellItem getEInvoiceDocumentType(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getDocumentType() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_document_type));
        // The two-step lookup: getDocumentType maps the raw value, and getStatus resolves it to
        // display text with the context.
        dataCellItem.setSubtitle(FilterDocumentType.getStatus(context, FilterDocumentType.getDocumentType(model.getDocumentType())));
        return dataCellItem;
    }

    /**
     * Issuer IBAN row, formatted like the creditor IBAN.
     */
    private static DataCellItem getEInvoiceIssuerIBAN(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getIssuerIBAN() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_document_issuer_iban));
        dataCellItem.setSubtitle(AccountNumberFormatterUtil.formatIBAN(model.getIssuerIBAN()));
        return dataCellItem;
    }

    /**
     * Issuer name row; it is skipped only when the name is null.
     */
    private static DataCellItem getEInvoiceIssuerName(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getIssuerName() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_document_issuer_name));
        dataCellItem.setSubtitle(model.getIssuerName());
        return dataCellItem;
    }

    /**
     * E-invoice purpose row, added first by extractDataForEInvoice.
     */
    private static DataCellItem getEInvoicePurpose(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getPurpose() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_purpose_label));
        dataCellItem.setSubtitle(model.getPurpose());
        return dataCellItem;
    }

    /**
     * Purpose code row, shown as stored.
     */
    private static DataCellItem getEInvoicePurposeCode(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getPurposeCode() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_purpose_code_label));
        dataCellItem.setSubtitle(model.getPurposeCode());
        return dataCellItem;
    }

    /**
     * Status row. It reads the status description, not the status used for the icon, and maps it
     * through FilterEInvoiceLongStatus to a string resource id.
     */
    private static DataCellItem getEInvoiceStatus(Context context, EInvoice model) {
        if (model == null) {
            return null;
        }

        if (model.getStatusDesc() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.einvoice_detail_document_status));
        dataCellItem.setSubtitle(context.getString(FilterEInvoiceLongStatus.getDocumentLongStatus(model.getStatusDesc()).getName()));
        return dataCellItem;
    }

    /**
     * Fee row. The fee from the additions is always formatted with the fixed currency code EUR,
     * whatever currency the payment itself uses.
     */
    private static DataCellItem getFees(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getAdditions() == null) {
            return null;
        }

        if (model.getAdditions().getFee() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_fees_label));
        dataCellItem.setSubtitle(CurrencyUtil.formatAmount(model.getAdditions().getFee(), "EUR"));
        return dataCellItem;
    }

    /**
     * Builds the prefilled complaint text as HTML-separated label-value pairs. A null model gives
     * an empty string. The date, amount and currency pairs are always written, even when their
     * values are empty. The description, creditor and arrangement IBAN pairs appear only when
     * their values are non-empty.
     */
    public static String getInquiryComplaintInfoFromPayment(Context context, PaymentItem model) {
        StringBuilder message = new StringBuilder();

        if (model != null) {
            // The date comes from getPaymentScheduleDate, so it is the next scheduled execution
            // when one exists and the requested execution date otherwise.
            message.append(context.getString(R.string.complaint_transaction_date)).append(COLON).append(getPaymentScheduleDate(model)).append(SEMICOLON);
            // Amount and currency are written as separate pairs: the amount without its currency
            // and unsigned, then the bare currency code.
            message.append(context.getString(R.string.complaint_amount)).append(COLON).append(getPaymentAmountWithoutCurrency(false, model)).append(SEMICOLON);
            message.append(context.getString(R.string.complaint_currency)).append(COLON).append(getPaymentAmountsCurrency(model)).append(SEMICOLON);

            DataCellItem purpose = getPurpose(context, model);
            if (purpose != null && !TextUtils.isEmpty(purpose.getSubtitle())) {
                message.append(context.getString(R.string.complaint_description)).append(COLON).append(purpose.getSubtitle()).append(SEMICOLON);
            }

            // Reuses the creditor name cell, so its title string doubles as the label in the
            // message.
            DataCellItem creditorName = getCreditorName(context, model);
            if (creditorName != null && !TextUtils.isEmpty(creditorName.getSubtitle()))
                message.append(creditorName.getTitle()).append(COLON).append(creditorName.getSubtitle()).append(SEMICOLON);

            // The originator account identification is written unformatted, unlike the detail
            // rows, which pass account numbers through formatIBAN.
            if (model.getOriginatorAccount() != null && model.getOriginatorAccount().getIdentification() != null && !TextUtils.isEmpty(model.getOriginatorAccount().getIdentification().getIdentificationName())) {
                message.append(context.getString(R.string.complaint_inquiry_arrangement_IBAN)).append(COLON).append(model.getOriginatorAccount().getIdentification().getIdentificationName()).append(SEMICOLON);
            }

            // Ends with the inquiry label and a colon but no line break, so text that is appended
            // later continues on the same line.
            message.append(context.getString(R.string.complaint_inquiry_text)).append(COLON);
        }

        return message.toString();
    }

    /**
     * Foreign payments only: shows the entry class under the payee-of-expenditure label, and only
     * when it is non-empty.
     */
    private static DataCellItem getPayeeOfExpenditure(Context context, PaymentItem model) {

        if (model == null) {
            return null;
        }
        if (!isForeignPayment(model)) {
            return null;
        }

        if (TextUtils.isEmpty(model.getEntryClass())) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_payee_of_expenditure_label));
        dataCellItem.setSubtitle(model.getEntryClass());
        return dataCellItem;
    }

    /**
     * Formats the instructed amount with its own currency code, and returns an empty string when
     * the transfer information, the amount object or the amount text is missing. With minusNeeded
     * set, an amount text of 100.00 is passed to CurrencyUtil.formatAmount as -100.00.
     */
    public static String getPaymentAmount(boolean minusNeeded, PaymentItem model) {
        String res = "";
        if (model == null) {
            return res;
        }
        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return res;
        }

        if (transferTransactionInformation.getInstructedAmount() == null) {
            return res;
        }

        if (TextUtils.isEmpty(transferTransactionInformation.getInstructedAmount().getAmount())) {
            return res;
        }

        String amount = transferTransactionInformation.getInstructedAmount().getAmount();
        if (minusNeeded) {
            amount = "-" + transferTransactionInformation.getInstructedAmount().getAmount();
        }

        if (!TextUtils.isEmpty(amount)) {
            res = CurrencyUtil.formatAmount(amount, transferTransactionInformation.getInstructedAmount().getCurrencyCode());
        }
        return res;
    }

    /**
     * Same path as getPaymentAmount, except that an empty string is handed to formatAmount in
     * place of the instructed currency code. The complaint message uses it because it writes the
     * currency as a separate pair.
     */
    public static String getPaymentAmountWithoutCurrency(boolean minusNeeded, PaymentItem model) {
        String res = "";
        if (model == null) {
            return res;
        }
        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return res;
        }

        if (transferTransactionInformation.getInstructedAmount() == null) {
            return res;
        }

        if (TextUtils.isEmpty(transferTransactionInformation.getInstructedAmount().getAmount())) {
            return res;
        }

        String amount = transferTransactionInformation.getInstructedAmount().getAmount();
        if (minusNeeded) {
            amount = "-" + transferTransactionInformation.getInstructedAmount().getAmount();
        }

        if (!TextUtils.isEmpty(amount)) {
            res = CurrencyUtil.formatAmount(amount, "");
        }
        return res;
    }

    /**
     * Returns the instructed currency code, or an empty string when any link on the path is
     * missing or the code is empty.
     */
    public static String getPaymentAmountsCurrency(PaymentItem model) {
        String res = "";
        if (model == null) {
            return res;
        }
        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return res;
        }

        if (transferTransactionInformation.getInstructedAmount() == null) {
            return res;
        }

        if (TextUtils.isEmpty(transferTransactionInformation.getInstructedAmount().getCurrencyCode())) {
            return res;
        } else {
            res = transferTransactionInformation.getInstructedAmount().getCurrencyCode();
        }
        return res;
    }

    /**
     * Payment-day row. It needs a schedule and a non-null day value, and otherwise returns null.
     * The number gets a suffix based on the default locale's language.
     */
    private static DataCellItem getPaymentDaySchedule(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getSchedule() == null) {
            return null;
        }

        DataCellItem dataCellItem = null;
        if (model.getSchedule().getOn() != null) {
            dataCellItem = new DataCellItem();
            dataCellItem.setTitle(context.getString(R.string.payment_detail_payment_day));
            String schedule = model.getSchedule().getOn().toString();

            // For English, 21 becomes 21st and 12 becomes 12th, while 3 becomes 3rd. Other
            // languages leave the number as is, except Slovenian below.
            if (!TextUtils.isEmpty(schedule) && Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
                // English ordinal suffix; 11, 12 and 13 take "th"
                if (schedule.endsWith("1") && !schedule.endsWith("11"))
                    schedule = schedule.concat("st");
                else if (schedule.endsWith("2") && !schedule.endsWith("12"))
                    schedule = schedule.concat("nd");
                else if (schedule.endsWith("3") && !schedule.endsWith("13"))
                    schedule = schedule.concat("rd");
                else
                    schedule = schedule.concat("th");
            } else if (!TextUtils.isEmpty(schedule) && Locale.getDefault().getLanguage().equalsIgnoreCase("sl")) {
                // Slovenian marks ordinals with a trailing period, so 5 becomes 5.
                schedule = schedule + ".";
            }
            dataCellItem.setSubtitle(schedule);
        }
        return dataCellItem;
    }

    /**
     * E-invoice link row. It shows the origin id only when the origin type is exactly E_INVOICE
     * and an id is present. Any other origin type gives null through the untouched initial value.
     */
    private static DataCellItem getPaymentEInvoice(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getAdditions() == null) {
            return null;
        }

        DataCellItem dataCellItem = null;
        if (!TextUtils.isEmpty(model.getAdditions().getOriginType()) && model.getAdditions().getOriginType().equals("E_INVOICE")) {
            if (TextUtils.isEmpty(model.getAdditions().getOriginId())) {
                return null;
            }
            dataCellItem = new DataCellItem();
            dataCellItem.setTitle(context.getString(R.string.payment_invoice_id));
            dataCellItem.setSubtitle(model.getAdditions().getOriginId());
        }
        return dataCellItem;
    }

    /**
     * Frequency row. The schedule's frequency value is looked up in Schedule.TransferFrequency,
     * and the matching display string resource is loaded. The row appears whenever a schedule
     * exists.
     */
    private static DataCellItem getPaymentFrequencySchedule(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (model.getSchedule() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_payment_frequency));
        dataCellItem.setSubtitle(context.getString(Schedule.TransferFrequency.getTransferFrequencyByValue(model.getSchedule().getTransferFrequency()).getDisplayValueStringResource()));
        return dataCellItem;
    }

    /**
     * Opening-date row from the schedule start date. If the date fails to parse, no row is
     * produced.
     */
    private static DataCellItem getPaymentOpeningDateSchedule(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getSchedule() == null) {
            return null;
        }

        Date openingDate = DateTimeFormatter.fromDateOnlyFormat(model.getSchedule().getStartDate());
        if (openingDate == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_opening_date));
        dataCellItem.setSubtitle(DateDisplayFormatUtil.toShortDateFormat(openingDate));
        return dataCellItem;
    }

    /**
     * Reference row built from the full reference in the additions. It appears whenever the
     * additions exist, even if the reference is empty.
     */
    private static DataCellItem getPaymentReference(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getAdditions() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_payment_reference_label));
        dataCellItem.setSubtitle(model.getAdditions().getFullReference());
        return dataCellItem;
    }

    /**
     * End-date row. An empty end date shows the until-changed text. A date that parses is shown in
     * short format. A non-empty date that fails to parse leaves repeatUntil empty, so the check
     * below returns null and no row is added.
     */
    private static DataCellItem getPaymentRepeatUntilSchedule(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getSchedule() == null) {
            return null;
        }

        String repeatUntil = "";
        if (TextUtils.isEmpty(model.getSchedule().getEndDate())) {
            repeatUntil = context.getString(R.string.standing_order_details_until_changed);
        } else {
            Date repeatUntilDate = DateTimeFormatter.fromDateOnlyFormat(model.getSchedule().getEndDate());
            if (repeatUntilDate != null) {
                repeatUntil = DateDisplayFormatUtil.toShortDateFormat(repeatUntilDate);
            }
        }

        if (TextUtils.isEmpty(repeatUntil)) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_repeat_until));
        dataCellItem.setSubtitle(repeatUntil);
        return dataCellItem;
    }

    /**
     * Chooses the date to show for a payment. The schedule's next execution date is used when a
     * schedule with that date exists, and the requested execution date otherwise. If the next
     * execution date is present but fails to parse, the result is an empty string, with no
     * fallback to the requested date.
     */
    public static String getPaymentScheduleDate(PaymentItem model) {
        String res = "";
        if (model == null) {
            return res;
        }

        if (model.getSchedule() != null && !TextUtils.isEmpty(model.getSchedule().getNextExecutionDate())) {
            Date scheduleDate = DateTimeFormatter.fromDateOnlyFormat(model.getSchedule().getNextExecutionDate());
            if (scheduleDate != null) {
                res = DateDisplayFormatUtil.toShortDateFormat(scheduleDate);
            }
        } else if (!TextUtils.isEmpty(model.getRequestedExecutionDate())) {
            Date scheduleDate = DateTimeFormatter.fromDateOnlyFormat(model.getRequestedExecutionDate());
            if (scheduleDate != null) {
                res = DateDisplayFormatUtil.toShortDateFormat(scheduleDate);
            }
        }
        return res;
    }

    /**
     * Status row. A null status gives no row; otherwise the status id is mapped to a
     * PaymentsStatus and then to localized text.
     */
    private static DataCellItem getPaymentStatus(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getStatus() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();

        // For processed payments with a bank status, the bank status is shown instead. For
        // example, status PROCESSED with bank status REFUSED is displayed as the refused status,
        // while any other status is shown as is.
        String statusId = (PaymentsStatus.PROCESSED.getId().equals(model.getStatus()) && model.getBankStatus() != null) ? model.getBankStatus() : model.getStatus();
        String status = PaymentsStatus.getStatus(context, PaymentsStatus.getPaymentStatus(statusId));

        dataCellItem.setTitle(context.getString(R.string.payment_status));
        dataCellItem.setSubtitle(status);
        return dataCellItem;
    }

    /**
     * Purpose row from the remittance information content. It is public because
     * getInquiryComplaintInfoFromPayment also uses it. The content is not checked here, so the
     * complaint builder tests the subtitle before using it.
     */
    public static DataCellItem getPurpose(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return null;
        }

        if (transferTransactionInformation.getRemittanceInformation() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_purpose_label));
        dataCellItem.setSubtitle(transferTransactionInformation.getRemittanceInformation().getContent());
        return dataCellItem;
    }

    /**
     * Purpose code row. It appears only for SEPA_CREDIT_TRANSFER payments whose additions carry a
     * purpose code.
     */
    private static DataCellItem getPurposeCode(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (!"SEPA_CREDIT_TRANSFER".equalsIgnoreCase(model.getPaymentType())) {
            return null;
        }

        if (model.getAdditions() == null) {
            return null;
        }

        if (model.getAdditions().getPurposeCode() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_purpose_code_label));
        dataCellItem.setSubtitle(model.getAdditions().getPurposeCode());
        return dataCellItem;
    }

    /**
     * Reference row for the SEPA branch of extractDataForPayment. It shows the debtor reference
     * from the additions and, like the purpose code, is limited to SEPA_CREDIT_TRANSFER payments.
     */
    private static DataCellItem getReference(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (!"SEPA_CREDIT_TRANSFER".equalsIgnoreCase(model.getPaymentType())) {
            return null;
        }

        if (model.getAdditions() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_sdd_reference_label));
        dataCellItem.setSubtitle(model.getAdditions().getDebtorReference());
        return dataCellItem;
    }

    /**
     * Rejection row for the default layout. It requires the REJECTED status id and a non-empty
     * error description.
     */
    private static DataCellItem getRejectReason(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (!PaymentsStatus.REJECTED.getId().equals(model.getStatus())) {
            return null;
        }

        if (TextUtils.isEmpty(model.getErrorDescription())) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_rejection_reason_label));
        dataCellItem.setSubtitle(model.getErrorDescription());
        return dataCellItem;
    }

    /**
     * Rejection row for the SEPA and foreign layout. It compares the status with the literal
     * REJECTION, ignoring case, and shows the rejection text without checking whether it is empty.
     */
    private static DataCellItem getRejectionReason(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (!"REJECTION".equalsIgnoreCase(model.getStatus())) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_rejection_reason_label));
        dataCellItem.setSubtitle(model.getRejectionText());
        return dataCellItem;
    }

    /**
     * Reference row for standing orders. It reads the same full reference as getPaymentReference
     * but uses a different label.
     */
    private static DataCellItem getStandingOrderReference(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (model.getAdditions() == null) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_reference_label));
        dataCellItem.setSubtitle(model.getAdditions().getFullReference());
        return dataCellItem;
    }

    /**
     * Foreign payments only: the counterparty bank's BIC under the SWIFT label, with the row
     * skipped when the BIC is empty.
     */
    private static DataCellItem getSwiftCode(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }
        if (!isForeignPayment(model)) {
            return null;
        }

        TransferTransactionInformationResponse transferTransactionInformation = model.getTransferTransactionInformation() != null ? model.getTransferTransactionInformation() : null;
        if (transferTransactionInformation == null) {
            return null;
        }

        if (transferTransactionInformation.getCounterpartyBank() == null) {
            return null;
        }

        if (TextUtils.isEmpty(transferTransactionInformation.getCounterpartyBank().getBic())) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_swift_label));
        dataCellItem.setSubtitle(transferTransactionInformation.getCounterpartyBank().getBic());
        return dataCellItem;
    }

    /**
     * Foreign payments only: shows yes or no for urgency, based on the instruction priority. An
     * empty priority gives no row.
     */
    private static DataCellItem getUrgency(Context context, PaymentItem model) {
        if (model == null) {
            return null;
        }

        if (!isForeignPayment(model)) {
            return null;
        }

        if (TextUtils.isEmpty(model.getInstructionPriority())) {
            return null;
        }

        DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.payment_detail_urgency_label));
        // The comparison is exact and case-sensitive, so only HIGH gives yes; any other non-empty
        // value, including lowercase high, gives no.
        if (model.getInstructionPriority().equals("HIGH")) {
            dataCellItem.setSubtitle(context.getString(R.string.payment_detail_urgency_yes));
        } else {
            dataCellItem.setSubtitle(context.getString(R.string.payment_detail_urgency_no));
        }
        return dataCellItem;
    }

    /**
     * Case-insensitive test of the payment type. A null type gives false, because equalsIgnoreCase
     * returns false for a null argument. model must not be null, and each caller checks it first.
     */
    private static boolean isForeignPayment(PaymentItem model) {
        return "FOREIGN_PAYMENT".equalsIgnoreCase(model.getPaymentType());
    }
}
