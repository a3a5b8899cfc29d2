/*
 * Represents a payment record. Gson maps it from JSON, it passes between components as a Parcel,
 * and two constructors build it locally from the result of a scanned QR code or payment slip. The
 * scan constructors assemble the nested account, party, amount, remittance, total and additions
 * objects and store them through the setters. The debtor and the originator share one field, as do
 * the debtor account and the originator account, so their getters and setters are interchangeable.
 * The predicates at the end judge refund eligibility from requestedExecutionDate, payment kind
 * from the order type in additions, and processing from status.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.util.StringUtil;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.microblink.entities.recognizers.photopay.slovenia.SloveniaQrCodePaymentRecognizer;
import com.microblink.entities.recognizers.photopay.slovenia.slip.SloveniaSlipRecognizer;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Payment summary information.
 * <p/>
 * <b>Domain object</b>
 */
public final class PaymentItem implements Parcelable {

    /**
     * Log tag used when the QR due date cannot be parsed.
     */
    private static final String TAG = "PaymentItem";

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Compared case-insensitively with "PROCESSED" by isStatusProcessed.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("createdBy")
    private String createdBy;

    @Expose
    @SerializedName("rejectionText")
    private String rejectionText;

    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("version")
    private int version;

    /**
     * Backs both getDebtor and getOriginator; setting either one replaces the value the other
     * returns.
     */
    @Expose
    @SerializedName("originator")
    private Originator originator;

    /**
     * Backs both getDebtorAccount and getOriginatorAccount, shared in the same way as originator.
     */
    @Expose
    @SerializedName("originatorAccount")
    private OriginatorAccount originatorAccount;

    /**
     * A Boolean object so that a missing value stays null; the Parcel methods use writeValue and
     * readValue, which keep that null.
     */
    @Expose
    @SerializedName("batchBooking")
    private Boolean batchBooking;

    @Expose
    @SerializedName("instructionPriority")
    private String instructionPriority;

    /**
     * Kept as text. The QR constructor stores a year-month-day string or null, and the slip
     * constructor stores an empty string. isRefundPossible parses it.
     */
    @Expose
    @SerializedName("requestedExecutionDate")
    private String requestedExecutionDate;

    @Expose
    @SerializedName("paymentMode")
    private String paymentMode;

    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    @Expose
    @SerializedName("transferTransactionInformation")
    private TransferTransactionInformationResponse transferTransactionInformation = null;

    @Expose
    @SerializedName("totalAmount")
    private TotalAmount totalAmount;

    /**
     * Source of the order type read by getOrderType, isSepaDD and isStandingOrder.
     */
    @Expose
    @SerializedName("additions")
    private Additions additions;

    @Expose
    @SerializedName("schedule")
    private Schedule schedule;

    @Expose
    @SerializedName("bankStatus")
    private String bankStatus;

    @Expose
    @SerializedName("entryClass")
    private String entryClass;

    /**
     * Creates a new instance of {@link PaymentItem}
     *
     * @param result the information needed from the scanned QR code payment result
     */
    public PaymentItem(final SloveniaQrCodePaymentRecognizer.Result result) {
        // A null result skips all assignments, leaving the same empty object the no-argument
        // constructor gives.
        if (result != null) {
            final PostalAddress postalAddress = new PostalAddress();
            // The country is fixed to "SI" for the payer address.
            postalAddress.setCountry("SI");
            postalAddress.setAddressLine1(result.getPayerStreet());
            postalAddress.setAddressLine2(result.getPayerPlace());

            final Originator gsDebtor = new Originator();
            gsDebtor.setName(result.getPayerName());
            gsDebtor.setPostalAddress(postalAddress);

            final Originator gsCreditor = new Originator();
            gsCreditor.setName(result.getRecipientName());
            gsCreditor.setPostalAddress(postalAddress);

            final Identification debtorAccountIdentification = new Identification();
            // The payer IBAN is upper-cased through StringUtil.safeToUpperCase and tagged with
            // scheme "IBAN"; this identification becomes the debtor account.
            debtorAccountIdentification.setIdentificationName(StringUtil.safeToUpperCase(result.getPayerIban()));
            debtorAccountIdentification.setSchemeName("IBAN");

            OriginatorAccount gsOriginatorAccount = new OriginatorAccount();
            gsOriginatorAccount.setIdentification(debtorAccountIdentification);

            OriginatorAccount refund = new OriginatorAccount();
            refund.setIdentification(debtorAccountIdentification);

            // Stays null if the scanned due date cannot be parsed. The ParseException is logged
            // and construction goes on, so requestedExecutionDate may end up null.
            String dueDate = null;
            try {
                // Reformats the scanned text from day.month.year with dots into year-month-day
                // with dashes, the form isRefundPossible later parses.
                dueDate = DateUtils.getDateInSpecificFormat(result.getDueDate().getOriginalDateString(), "dd.MM.yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                BBLogger.error(TAG, e);
            }
            // A separate address for the recipient, again fixed to country "SI"; it is shared by
            // the counterparty party.
            final PostalAddress gsPostalAddress = new PostalAddress();
            gsPostalAddress.setCountry("SI");
            gsPostalAddress.setAddressLine1(result.getRecipientStreet());
            gsPostalAddress.setAddressLine2(result.getRecipientPlace());

            // The recipient IBAN is upper-cased and tagged "IBAN"; it identifies the counterparty
            // account inside the transfer information.
            final Identification gsAccountIdentification = new Identification();
            gsAccountIdentification.setSchemeName("IBAN");
            gsAccountIdentification.setIdentificationName(StringUtil.safeToUpperCase(result.getIban()));

            final Originator gsCounterparty = new Originator();
            gsCounterparty.setName(result.getRecipientName());
            gsCounterparty.setPostalAddress(gsPostalAddress);

            final OriginatorAccount gsCounterpartyAccount = new OriginatorAccount();
            gsCounterpartyAccount.setIdentification(gsAccountIdentification);

            final Originator gsCreditorAccount = new Originator();
            gsCreditorAccount.setName(result.getRecipientName());
            gsCreditorAccount.setPostalAddress(gsPostalAddress);

            final OriginatorAccount gsCreditorAccountUnwrappedOriginator = new OriginatorAccount();
            gsCreditorAccountUnwrappedOriginator.setIdentification(gsAccountIdentification);

            final InstructedAmount gsInstructedAmount;

            // The scanned amount is treated as hundredths and divided by 100. For example, 1250
            // gives 12.5 and 1200 gives 12. Dividing by 100 always gives an exact quotient, so
            // this call cannot throw for lack of a rounding mode.
            final BigDecimal amount = new BigDecimal(result.getAmount()).divide(new BigDecimal(100));
            // QR payments are always in EUR here, unlike slips, which take the scanned currency.
            final String currency = "EUR";

            // The instructed amount and the total at 490 are built from the same BigDecimal and
            // currency, so they carry the same text.
            gsInstructedAmount = new InstructedAmount(
                    new Amount(amount, currency).getAmount().toString(),
                    currency
            );

            final RemittanceInformation gsRemittanceInformation = new RemittanceInformation();
            gsRemittanceInformation.setType("UNSTRUCTURED");
            gsRemittanceInformation.setContent(result.getPaymentDescription());

            TransferTransactionInformationResponse gsTransferTransactionInformation = new TransferTransactionInformationResponse();
            gsTransferTransactionInformation.setCounterparty(gsCounterparty);
            gsTransferTransactionInformation.setCounterpartyAccount(gsCounterpartyAccount);
            gsTransferTransactionInformation.setInstructedAmount(gsInstructedAmount);
            gsTransferTransactionInformation.setRemittanceInformation(gsRemittanceInformation);

            TotalAmount gsTotalAmount = new TotalAmount();
            gsTotalAmount.setAmount(new Amount(amount, currency).getAmount().toString());
            gsTotalAmount.setCurrencyCode(currency);

            // The scanned reference string is passed to three extractors, and their results fill
            // the creditor reference model, type and reference in Additions.
            final String creditorReferenceModel = ExtractReferenceData.extractCreditorReferenceModel(result.getReference());
            final String creditorReferenceType = ExtractReferenceData.extractCreditorReferenceType(result.getReference());
            final String creditorReference = ExtractReferenceData.extractCreditorReference(result.getReference());

            final Additions gsAdditions = new Additions();
            gsAdditions.setPurposeCode(result.getPurposeCode());
            gsAdditions.setCreditorReferenceModel(creditorReferenceModel);
            gsAdditions.setCreditorReferenceType(creditorReferenceType);
            gsAdditions.setCurrencyCode(currency);
            gsAdditions.setCreditorReference(creditorReference);

            // Both setters write the same field, so the debtor is also the originator; the same
            // holds for the two account setters below.
            setDebtor(gsDebtor);
            setOriginator(gsDebtor);

            setDebtorAccount(gsOriginatorAccount);
            setOriginatorAccount(gsOriginatorAccount);
            // Fixed values for scanned payments: priority "NORM", mode "SINGLE" and an empty
            // payment type.
            setInstructionPriority("NORM");

            setRequestedExecutionDate(dueDate);
            setPaymentMode("SINGLE");
            setPaymentType("");

            setTransferTransactionInformation(gsTransferTransactionInformation);
            setTotalAmount(gsTotalAmount);
            setAdditions(gsAdditions);
        }
    }

    /**
     * Creates a new instance of {@link PaymentItem}
     *
     * @param result the information needed from the scanned slip payment result
     */
    public PaymentItem(final SloveniaSlipRecognizer.Result result) {
        if (result != null) {
            String currency;
            // Uses the scanned currency unless it is null or empty, in which case it falls back to
            // "EUR".
            if (!TextUtils.isEmpty(result.getCurrency())) {
                currency = result.getCurrency();
            } else {
                currency = "EUR";
            }
            final PostalAddress postalAddress = new PostalAddress();
            postalAddress.setCountry("SI");
            // The slip result supplies no payer data here, so the address lines, the debtor name
            // and the debtor IBAN are set to empty strings, with country "SI".
            postalAddress.setAddressLine1("");
            postalAddress.setAddressLine2("");

            final Originator gsDebtor = new Originator();
            gsDebtor.setName("");
            gsDebtor.setPostalAddress(postalAddress);

            final Originator gsCreditor = new Originator();
            gsCreditor.setName(result.getRecipientName());
            gsCreditor.setPostalAddress(postalAddress);

            final Identification debtorAccountIdentification = new Identification();
            debtorAccountIdentification.setIdentificationName("");
            debtorAccountIdentification.setSchemeName("IBAN");

            OriginatorAccount gsOriginatorAccount = new OriginatorAccount();
            gsOriginatorAccount.setIdentification(debtorAccountIdentification);

            OriginatorAccount refund = new OriginatorAccount();
            refund.setIdentification(debtorAccountIdentification);

            final PostalAddress gsPostalAddress = new PostalAddress();
            gsPostalAddress.setCountry("SI");
            gsPostalAddress.setAddressLine1("");
            gsPostalAddress.setAddressLine2("");

            final Identification gsAccountIdentification = new Identification();
            gsAccountIdentification.setSchemeName("IBAN");
            gsAccountIdentification.setIdentificationName(StringUtil.safeToUpperCase(result.getIBAN()));

            final Originator gsCounterparty = new Originator();
            gsCounterparty.setName(result.getRecipientName());
            gsCounterparty.setPostalAddress(gsPostalAddress);

            final OriginatorAccount gsCounterpartyAccount = new OriginatorAccount();
            gsCounterpartyAccount.setIdentification(gsAccountIdentification);

            final Originator gsCreditorAccount = new Originator();
            gsCreditorAccount.setName(result.getRecipientName());
            gsCreditorAccount.setPostalAddress(gsPostalAddress);

            final OriginatorAccount gsCreditorAccountUnwrappedOriginator = new OriginatorAccount();
            gsCreditorAccountUnwrappedOriginator.setIdentification(gsAccountIdentification);

            final InstructedAmount gsInstructedAmount;

            // Same scaling as in the QR constructor: the scanned value is divided by 100, so 999
            // becomes 9.99.
            final BigDecimal amount = new BigDecimal(result.getAmount()).divide(new BigDecimal(100));

            gsInstructedAmount = new InstructedAmount(
                    new Amount(amount, currency).getAmount().toString(),
                    currency
            );

            final RemittanceInformation gsRemittanceInformation = new RemittanceInformation();
            gsRemittanceInformation.setType("UNSTRUCTURED");
            gsRemittanceInformation.setContent(result.getPaymentDescription());

            TransferTransactionInformationResponse gsTransferTransactionInformation = new TransferTransactionInformationResponse();
            gsTransferTransactionInformation.setCounterparty(gsCounterparty);
            gsTransferTransactionInformation.setCounterpartyAccount(gsCounterpartyAccount);
            gsTransferTransactionInformation.setInstructedAmount(gsInstructedAmount);
            gsTransferTransactionInformation.setRemittanceInformation(gsRemittanceInformation);

            TotalAmount gsTotalAmount = new TotalAmount();
            gsTotalAmount.setAmount(new Amount(amount, currency).getAmount().toString());
            gsTotalAmount.setCurrencyCode(currency);

            // The slip's reference number goes through the same three extractors as the QR
            // reference.
            final String creditorReferenceModel = ExtractReferenceData.extractCreditorReferenceModel(result.getReferenceNumber());
            final String creditorReferenceType = ExtractReferenceData.extractCreditorReferenceType(result.getReferenceNumber());
            final String creditorReference = ExtractReferenceData.extractCreditorReference(result.getReferenceNumber());

            final Additions gsAdditions = new Additions();
            // The purpose code is fixed to "OTHR" for slips, whereas the QR constructor copies the
            // scanned purpose code.
            gsAdditions.setPurposeCode("OTHR");
            gsAdditions.setCreditorReferenceModel(creditorReferenceModel);
            gsAdditions.setCreditorReferenceType(creditorReferenceType);
            gsAdditions.setCurrencyCode(currency);
            gsAdditions.setCreditorReference(creditorReference);

            setDebtor(gsDebtor);
            setOriginator(gsDebtor);

            setDebtorAccount(gsOriginatorAccount);
            setOriginatorAccount(gsOriginatorAccount);
            setInstructionPriority("NORM");

            // An empty execution date means isRefundPossible always returns false for items built
            // from a slip.
            setRequestedExecutionDate("");
            setPaymentMode("SINGLE");
            setPaymentType("");

            setTransferTransactionInformation(gsTransferTransactionInformation);
            setTotalAmount(gsTotalAmount);
            setAdditions(gsAdditions);
        }
    }

    public PaymentItem() {
    }

    /**
     * Reads 20 values in exactly the order writeToParcel writes them; each nested Parcelable is
     * read with its own class's loader. Adding a field means adding it at the same position in
     * both methods.
     */
    public PaymentItem(android.os.Parcel p) {
        this.id = p.readString();
        this.status = p.readString();
        this.createdBy = p.readString();
        this.rejectionText = p.readString();
        this.errorDescription = p.readString();
        this.createdAt = p.readString();
        this.version = p.readInt();
        this.originator = p.readParcelable(Originator.class.getClassLoader());
        this.originatorAccount = p.readParcelable(OriginatorAccount.class.getClassLoader());
        // readValue returns an Object; casting it keeps a null that was written as null.
        this.batchBooking = (Boolean) p.readValue(Boolean.class.getClassLoader());
        this.instructionPriority = p.readString();
        this.requestedExecutionDate = p.readString();
        this.paymentMode = p.readString();
        this.paymentType = p.readString();
        this.transferTransactionInformation = p.readParcelable(TransferTransactionInformationResponse.class.getClassLoader());
        this.totalAmount = p.readParcelable(TotalAmount.class.getClassLoader());
        this.additions = p.readParcelable(Additions.class.getClassLoader());
        this.schedule = p.readParcelable(Schedule.class.getClassLoader());
        this.bankStatus = p.readString();
        this.entryClass = p.readString();
    }

    public static final Creator<PaymentItem> CREATOR = new PaymentItemCreator();

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the layout the Parcel constructor depends on.
     */
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.status);
        parcel.writeString(this.createdBy);
        parcel.writeString(this.rejectionText);
        parcel.writeString(this.errorDescription);
        parcel.writeString(this.createdAt);
        parcel.writeInt(this.version);
        parcel.writeParcelable(this.originator, i);
        parcel.writeParcelable(this.originatorAccount, i);
        parcel.writeValue(this.batchBooking);
        parcel.writeString(this.instructionPriority);
        parcel.writeString(this.requestedExecutionDate);
        parcel.writeString(this.paymentMode);
        parcel.writeString(this.paymentType);
        parcel.writeParcelable(this.transferTransactionInformation, i);
        parcel.writeParcelable(this.totalAmount, i);
        parcel.writeParcelable(this.additions, i);
        parcel.writeParcelable(this.schedule, i);
        parcel.writeString(this.bankStatus);
        parcel.writeString(this.entryClass);
    }

    public Additions getAdditions() {
        return this.additions;
    }

    public String getBankStatus() {
        return this.bankStatus;
    }

    public Boolean getBatchBooking() {
        return this.batchBooking;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    /**
     * Returns the same object as getOriginator.
     */
    public Originator getDebtor() {
        return originator;
    }

    public OriginatorAccount getDebtorAccount() {
        return originatorAccount;
    }

    public String getEntryClass() {
        return this.entryClass;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getId() {
        return this.id;
    }

    public String getInstructionPriority() {
        return this.instructionPriority;
    }

    public Originator getOriginator() {
        return this.originator;
    }

    /**
     * Returns an empty string when additions is null; otherwise it passes on whatever additions
     * holds.
     */
    public String getOrderType() {
        if (additions != null) {
            return additions.getOrderType();
        }
        return "";
    }

    public OriginatorAccount getOriginatorAccount() {
        return this.originatorAccount;
    }

    public String getPaymentMode() {
        return this.paymentMode;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getRejectionText() {
        return this.rejectionText;
    }

    public String getRequestedExecutionDate() {
        return this.requestedExecutionDate;
    }

    public Schedule getSchedule() {
        return this.schedule;
    }

    public String getStatus() {
        return this.status;
    }

    public TotalAmount getTotalAmount() {
        return this.totalAmount;
    }

    public TransferTransactionInformationResponse getTransferTransactionInformation() {
        return this.transferTransactionInformation;
    }

    public int getVersion() {
        return version;
    }

    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    public void setBankStatus(String val) {
        this.bankStatus = val;
    }

    public void setBatchBooking(Boolean val) {
        this.batchBooking = val;
    }

    public void setCreatedAt(String val) {
        this.createdAt = val;
    }

    public void setCreatedBy(String val) {
        this.createdBy = val;
    }

    /**
     * Writes the same field as setOriginator.
     */
    public void setDebtor(Originator originator) {
        this.originator = originator;
    }

    public void setDebtorAccount(OriginatorAccount originatorAccount) {
        this.originatorAccount = originatorAccount;
    }

    public void setEntryClass(String val) {
        this.entryClass = val;
    }

    public void setErrorDescription(String val) {
        this.errorDescription = val;
    }

    public void setId(String val) {
        this.id = val;
    }

    public void setInstructionPriority(String val) {
        this.instructionPriority = val;
    }

    public void setOriginator(Originator val) {
        this.originator = val;
    }

    public void setOriginatorAccount(OriginatorAccount val) {
        this.originatorAccount = val;
    }

    public void setPaymentMode(String val) {
        this.paymentMode = val;
    }

    public void setPaymentType(String val) {
        this.paymentType = val;
    }

    public void setRejectionText(String val) {
        this.rejectionText = val;
    }

    public void setRequestedExecutionDate(String val) {
        this.requestedExecutionDate = val;
    }

    public void setSchedule(Schedule val) {
        this.schedule = val;
    }

    public void setStatus(String val) {
        this.status = val;
    }

    public void setTotalAmount(TotalAmount val) {
        this.totalAmount = val;
    }

    public void setTransferTransactionInformation(TransferTransactionInformationResponse val) {
        this.transferTransactionInformation = val;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * @return true if the requested execution date lies within the last 13 months, otherwise false
     */
    public boolean isRefundPossible() {
        // The cutoff is the current time minus 13 months. Calendar clamps the day, so a day 31 in
        // a shorter target month becomes that month's last day.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -13);
        final Date before13MonthDate = calendar.getTime();
        // A null or empty date gives false before any parsing happens.
        if (TextUtils.isEmpty(getRequestedExecutionDate())) {
            return false;
        }
        // If the helper cannot produce a Date and returns null, the payment is treated as not
        // refundable.
        final Date executionDate = DateDisplayFormatUtil.toShortDateFormatWithDash(getRequestedExecutionDate());
        if (executionDate == null) {
            return false;
        }
        // The date must fall strictly after the cutoff; a date exactly equal to it gives false.
        return executionDate.after(before13MonthDate);
    }

    /**
     * Check if Sepa payment
     *
     * @return true if payment is sepa payment, otherwise false
     */
    public boolean isSepaDD() {
        // Null additions or an empty order type give false; otherwise the order type must equal
        // "SEPA_DD", ignoring case, so "sepa_dd" also counts.
        return additions != null && !TextUtils.isEmpty(additions.getOrderType()) ?
                "SEPA_DD".equalsIgnoreCase(additions.getOrderType()) : false;
    }

    /**
     * Check if StandingOrder payment
     *
     * @return true if payment is StandingOrder payment, otherwise false
     */
    public boolean isStandingOrder() {
        // Same rule as isSepaDD, but the order type is compared with "STANDING_ORDER", ignoring
        // case.
        return additions != null && !TextUtils.isEmpty(additions.getOrderType()) ?
                "STANDING_ORDER".equalsIgnoreCase(additions.getOrderType()) : false;
    }

    /**
     * Check if payment was successful and processed
     *
     * @return true if the payment was successful and processed,otherwise false
     */
    public boolean isStatusProcessed() {
        // A null or empty status gives false; "processed" in any letter case gives true.
        return !TextUtils.isEmpty(status) ?
                "PROCESSED".equalsIgnoreCase(status) : false;
    }
}
