/*
 * Holds the state of a payment order while the user fills it in, and turns that state into an
 * InitiatePaymentOrder for the server. Some setters change more than their own field: choosing a
 * product or an external account replaces the originator account, setSchedule derives the
 * execution date and payment mode, and setting a form spec replaces the payment spec. The two
 * create methods first run checkMandatoryFields, then copy the fields into a new order, throwing
 * InvalidInitiatePaymentOrderException when a required field is null. The Parcel constructor and
 * writeToParcel must read and write the fields in the same order, with the superclass part first.
 */
package com.galdalor.android.widget.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.AccountIdentification;
import com.galdalor.android.client.paymentorder.dto.Identification;
import com.galdalor.android.client.paymentorder.dto.InitiateCounterpartyAccount;
import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.InitiateTransaction;
import com.galdalor.android.client.paymentorder.dto.InstructionPriority;
import com.galdalor.android.client.paymentorder.dto.InvolvedParty;
import com.galdalor.android.client.paymentorder.dto.InvolvedPartyRole;
import com.galdalor.android.client.paymentorder.dto.PaymentMode;
import com.galdalor.android.client.paymentorder.dto.SchemeName;
import com.galdalor.android.client.paymentorder.dto.a2a.DetailedExternalAccount;
import com.galdalor.android.client.paymentorder.dto.schedule.Schedule;
import com.galdalor.android.client.paymentorder.dto.schedule.TransferFrequency;
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.common.utils.annotations.IgnoreReflectiveTest;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.widget.paymentorder.dto.form.PaymentOrderFormSpec;
import com.galdalor.android.widget.paymentorder.dto.form.PaymentSpec;
import com.galdalor.android.widget.paymentorder.util.InvalidInitiatePaymentOrderException;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

/**
 * Wraps a combination of an {@link AccountIdentification}, {@link PaymentSpec} for creating an
 *  {@link InitiatePaymentOrder} under the hood.
 */
public final class InitiatePaymentOrderWrapper extends Additions {

    /**
     * Compared with the payment spec's type in createInitiatePaymentOrder; only orders of this
     * type get their counterparty marked as creditor.
     */
    private static final String EXTERNAL_A2A = "EXTERNAL_A2A";

    /**
     * Required by checkMandatoryFields. Both setSelectedProduct and setExternalAccount overwrite
     * it, so whichever of them was called last with a non-null value decides it.
     */
    @Nullable
    private AccountIdentification originatorAccount;
    private boolean batchBooking;
    @Nullable
    private InstructionPriority instructionPriority;
    /**
     * Set by the constructors and by setSchedule. The Parcel constructor restores it from epoch
     * milliseconds, where -1 stands for no date.
     */
    @NonNull
    private Date requestedExecutionDate;
    /**
     * setSchedule sets this to SINGLE or RECURRING; it is copied unchanged into each built order.
     */
    @Nullable
    private PaymentMode paymentMode;
    /**
     * Replaced only when setPaymentOrderFormSpec gets a non-null spec. Both create methods read
     * their payment type from it.
     */
    @NonNull
    private PaymentSpec paymentSpec;
    /**
     * Holds a schedule only when its frequency is not ONCE; setSchedule stores null for single
     * payments.
     */
    @Nullable
    private Schedule schedule;
    /**
     * Required by checkMandatoryFields. The create methods set the counterparty role on this same
     * object rather than on a copy, so the change stays in the wrapper after the order is built.
     */
    private InitiateTransaction transferTransactionInformation;
    /**
     * Zero unless given to a constructor or setMaxAmountDigits.
     */
    private int maxAmountDigits;
    @Nullable
    private BaseProduct selectedProduct;
    @Nullable
    private RecipientModel recipientModel;
    @Nullable
    private PaymentOrderFormSpec paymentOrderFormSpec;
    private boolean shouldCreateContact;
    /**
     * Three states: null means the order was not reviewed, true means approved and false means
     * declined.
     */
    @Nullable
    private Boolean approved;
    /**
     * Only createExternalPaymentOrderAsDebtor requires it; checkMandatoryFieldsForExternalPayment
     * reports it before any other missing field.
     */
    @Nullable
    private DetailedExternalAccount externalAccount;

    /**
     * @return The selected external account.
     */
    @Nullable
    public DetailedExternalAccount getExternalAccount() {
        return externalAccount;
    }

    @Nullable
    public InstructionPriority getInstructionPriority() {
        return instructionPriority;
    }

    /**
     * @return The configured max amount of digits for the amount input field.
     */
    public int getMaxAmountDigits() {
        return maxAmountDigits;
    }

    @Nullable
    public AccountIdentification getOriginatorAccount() {
        return originatorAccount;
    }

    @Nullable
    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    @Nullable
    public PaymentOrderFormSpec getPaymentOrderFormSpec() {
        return paymentOrderFormSpec;
    }

    @NonNull
    public PaymentSpec getPaymentSpec() {
        return paymentSpec;
    }

    @Nullable
    public RecipientModel getRecipientModel() {
        return recipientModel;
    }

    @NonNull
    public Date getRequestedExecutionDate() {
        return requestedExecutionDate;
    }

    @Nullable
    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * @return The selected product.
     */
    @Nullable
    public BaseProduct getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Null until set, which makes both create methods fail validation.
     */
    public InitiateTransaction getTransferTransactionInformation() {
        return transferTransactionInformation;
    }

    /**
     * @return Returns whether the payment has been approved or not.If this value
     * is null, then this transfer was not reviewed.
     */
    @Nullable
    public Boolean isApproved() {
        return approved;
    }

    /**
     * @return The batch booking flag.
     */
    public boolean isBatchBooking() {
        return batchBooking;
    }

    /**
     * Sets whether the payment has been approved or not. If this value
     * is null, then this payment was not reviewed.
     *
     * @param approved true for approve, false for decline.
     */
    public void setApproved(@Nullable Boolean approved) {
        this.approved = approved;
    }

    public void setBatchBooking(boolean batchBooking) {
        this.batchBooking = batchBooking;
    }

    /**
     * Sets the external account for the payment order and also sets the originator account from
     * the external account.
     */
    public void setExternalAccount(@Nullable DetailedExternalAccount externalAccount) {
        // A non-null account replaces the originator with its external account id under scheme
        // EXTERNAL_ID and its nickname. Passing null clears this field but leaves the previous
        // originator in place.
        this.externalAccount = externalAccount;

        if (externalAccount != null) {
            setOriginatorAccount(new AccountIdentification(
                    new Identification(externalAccount.getExternalAccountId(), SchemeName.EXTERNAL_ID),
                    externalAccount.getAccountNickName()));
        }
    }

    public void setInstructionPriority(@Nullable InstructionPriority instructionPriority) {
        this.instructionPriority = instructionPriority;
    }

    /**
     * Sets the max amount digits for the amount field.
     *
     * @param maxAmountDigits Max amount digits for the amount field.
     */
    public void setMaxAmountDigits(int maxAmountDigits) {
        this.maxAmountDigits = maxAmountDigits;
    }

    /**
     * Sets the originator {@link AccountIdentification}.
     */
    public void setOriginatorAccount(@Nullable AccountIdentification originatorAccount) {
        this.originatorAccount = originatorAccount;
    }

    public void setPaymentMode(@Nullable PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Set the payment order form spec to use for the payment.
     * <p>This method calls {@link
     * com.galdalor.android.widget.paymentorder.dto.form.PaymentOrderFormSpec#getPaymentSpec()} to set up the payment
     * spec.</p>
     */
    public void setPaymentOrderFormSpec(@Nullable PaymentOrderFormSpec paymentOrderFormSpec) {
        // Passing null clears the form spec but keeps the current paymentSpec, so the last payment
        // type stays in effect.
        this.paymentOrderFormSpec = paymentOrderFormSpec;
        if (paymentOrderFormSpec != null) {
            paymentSpec = paymentOrderFormSpec.getPaymentSpec();
        }
    }

    public void setRecipientModel(@Nullable RecipientModel recipientModel) {
        this.recipientModel = recipientModel;
    }

    public void setRequestedExecutionDate(@NonNull Date requestedExecutionDate) {
        this.requestedExecutionDate = requestedExecutionDate;
    }

    /**
     * Sets the schedule for the payment order.
     */
    @IgnoreReflectiveTest
    public void setSchedule(@Nullable Schedule schedule) throws ParseException {
        // Null or a ONCE frequency gives a single payment: null runs today, while ONCE with start
        // date D runs on D. In both cases the schedule is stored as null. Any other frequency
        // gives a recurring payment that starts on the schedule's start date and keeps the
        // schedule. The declared ParseException must be handled by callers.
        if (schedule == null || schedule.getTransferFrequency() == TransferFrequency.ONCE) {
            setRequestedExecutionDate(
                    schedule != null ? schedule.getStartDate() : new Date());
            setPaymentMode(PaymentMode.SINGLE);
            this.schedule = null;
        } else {
            setRequestedExecutionDate(schedule.getStartDate());
            setPaymentMode(PaymentMode.RECURRING);
            this.schedule = schedule;
        }
    }

    /**
     * Sets the product for the payment order and also sets the originator account from the product.
     */
    public void setSelectedProduct(@Nullable BaseProduct selectedProduct) {
        this.selectedProduct = selectedProduct;

        // A non-null product replaces the originator with the product id under scheme ID and the
        // product name; null leaves the originator unchanged.
        if (selectedProduct != null) {
            setOriginatorAccount(new AccountIdentification(
                    new Identification(selectedProduct.getId(), SchemeName.ID),
                    selectedProduct.getName()));
        }
    }

    public void setShouldCreateContact(boolean shouldCreateContact) {
        this.shouldCreateContact = shouldCreateContact;
    }

    public void setTransferTransactionInformation(InitiateTransaction transferTransactionInformation) {
        this.transferTransactionInformation = transferTransactionInformation;
    }

    public boolean shouldCreateContact() {
        return shouldCreateContact;
    }

    /**
     * Reads in exactly the order writeToParcel writes, starting with the superclass fields; any
     * change to one side must be mirrored on the other. Enums come back by ordinal, with -1
     * meaning null, so reordering the constants of those enums changes how parceled values are
     * read.
     */
    public InitiatePaymentOrderWrapper(Parcel in) {
        super(in);
        originatorAccount = in.readParcelable(AccountIdentification.class.getClassLoader());
        batchBooking = in.readByte() != 0;
        int tmpInstructionPriority = in.readInt();
        instructionPriority = tmpInstructionPriority == -1 ? null : InstructionPriority.values()[tmpInstructionPriority];
        long tmpRequestedExecutionDate = in.readLong();
        requestedExecutionDate = tmpRequestedExecutionDate == -1 ? null : new Date(tmpRequestedExecutionDate);
        int tmpPaymentMode = in.readInt();
        paymentMode = tmpPaymentMode == -1 ? null : PaymentMode.values()[tmpPaymentMode];
        paymentSpec = in.readParcelable(PaymentSpec.class.getClassLoader());
        schedule = in.readParcelable(Schedule.class.getClassLoader());
        transferTransactionInformation = in.readParcelable(InitiateTransaction.class.getClassLoader());
        maxAmountDigits = in.readInt();
        selectedProduct = in.readParcelable(BaseProduct.class.getClassLoader());
        recipientModel = in.readParcelable(RecipientModel.class.getClassLoader());
        paymentOrderFormSpec = in.readParcelable(PaymentOrderFormSpec.class.getClassLoader());
        shouldCreateContact = in.readByte() != 0;
        // approved is read as a Serializable so that a null value, meaning not reviewed, survives
        // the round trip.
        approved = (Boolean) in.readSerializable();
        externalAccount = in.readParcelable(DetailedExternalAccount.class.getClassLoader());
    }


    /**
     * Mirrors the Parcel constructor field by field. Nullable enums and the date are written as -1
     * when null, and the booleans as one byte each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(originatorAccount, flags);
        dest.writeByte((byte) (batchBooking ? 1 : 0));
        dest.writeInt(instructionPriority == null ? -1 : instructionPriority.ordinal());
        dest.writeLong(requestedExecutionDate != null ? requestedExecutionDate.getTime() : -1);
        dest.writeInt(paymentMode != null ? paymentMode.ordinal() : -1);
        dest.writeParcelable(paymentSpec, flags);
        dest.writeParcelable(schedule, flags);
        dest.writeParcelable(transferTransactionInformation, flags);
        dest.writeInt(maxAmountDigits);
        dest.writeParcelable(selectedProduct, flags);
        dest.writeParcelable(recipientModel, flags);
        dest.writeParcelable(paymentOrderFormSpec, flags);
        dest.writeByte((byte) (shouldCreateContact ? 1 : 0));
        dest.writeSerializable(approved);
        dest.writeParcelable(externalAccount, flags);
    }

    /**
     * Creates an InitiatePaymentOrderWrapper from the given form spec, executed today.
     * <p>
     * You need to set the amount and currency for the {@link #transferTransactionInformation}.
     *
     * @param paymentOrderFormSpec the selected payment order form spec.
     * @param maxAmountDigits the amount of max digits for the amount.
     */
    @Deprecated
    public InitiatePaymentOrderWrapper(@NonNull PaymentOrderFormSpec paymentOrderFormSpec,
                                       int maxAmountDigits) {
        // Uses the current time as the execution date. The form spec is assigned directly instead
        // of through setPaymentOrderFormSpec, because the delegated constructor has already taken
        // its payment spec.
        this(paymentOrderFormSpec.getPaymentSpec(), new Date());
        this.paymentOrderFormSpec = paymentOrderFormSpec;
        this.maxAmountDigits = maxAmountDigits;
    }

    /**
     * @param paymentSpec The spec of the payment.
     */
    public InitiatePaymentOrderWrapper(@NonNull PaymentSpec paymentSpec) {
        // Delegates with the current time as the execution date.
        this(paymentSpec, new Date());
    }

    public InitiatePaymentOrderWrapper(@NonNull PaymentOrderFormSpec paymentOrderFormSpec,
            int maxAmountDigits, @NonNull Date requestedExecutionDate) {
        // Same as the deprecated form-spec constructor, but with a caller-chosen execution date.
        this(paymentOrderFormSpec.getPaymentSpec(), requestedExecutionDate);
        this.paymentOrderFormSpec = paymentOrderFormSpec;
        this.maxAmountDigits = maxAmountDigits;
    }

    /**
     * @param paymentSpec The spec of the payment.
     */
    public InitiatePaymentOrderWrapper(@NonNull PaymentSpec paymentSpec,
                                       @NonNull Date requestedExecutionDate) {
        // All other fields keep their defaults: false for the booleans, 0 for maxAmountDigits and
        // null for the rest, including transferTransactionInformation and originatorAccount, which
        // validation needs later.
        this.paymentSpec = paymentSpec;
        this.requestedExecutionDate = requestedExecutionDate;
    }

    @NonNull
    private PaymentOrderFormSpec.ValidationStatus checkMandatoryFields() {
        // Checks run in a fixed order and only the first missing field is reported. For example,
        // with both originatorAccount and transferTransactionInformation null, the message is
        // "originatorAccount: null".
        if (originatorAccount == null) {
            return validationError("originatorAccount: null");
        }

        if (requestedExecutionDate == null) {
            return validationError("requestedExecutionDate: null");
        }

        if (transferTransactionInformation == null) {
            return validationError("transferTransactionInformation: null");
        }

        // A valid status carries an empty message; callers read the message only when the status
        // is invalid.
        return new PaymentOrderFormSpec.ValidationStatus(true, "");
    }


    @NonNull
    private PaymentOrderFormSpec.ValidationStatus checkMandatoryFieldsForExternalPayment() {
        // Adds the external account check in front of the common checks, so a missing external
        // account is reported before anything else.
        if (externalAccount == null) {
            return validationError("externalAccount: null");
        }

        return checkMandatoryFields();
    }

    /**
     * Wraps the message in an invalid status, which the create methods turn into
     * InvalidInitiatePaymentOrderException.
     */
    private PaymentOrderFormSpec.ValidationStatus validationError(@NonNull String msg) {
        return new PaymentOrderFormSpec.ValidationStatus(false, msg);
    }

    /**
     * Create an external payment order with the external account as debtor, based on the set fields.
     *
     * @return The {@link InitiatePaymentOrder}
     * @throws InvalidInitiatePaymentOrderException If any mandatory fields are missing.
     */
    @NonNull
    public InitiatePaymentOrder createExternalPaymentOrderAsDebtor() {
        // Validation comes first, so every field that the checks cover is non-null by the time the
        // order is assembled.
        PaymentOrderFormSpec.ValidationStatus validationStatus = checkMandatoryFieldsForExternalPayment();
        if (!validationStatus.isValid) {
            throw new InvalidInitiatePaymentOrderException(validationStatus.message);
        }

        // The originator account is built from the recipient model.
        AccountIdentification originatorAccount = new AccountIdentification(new Identification(recipientModel.getId(),
                SchemeName.ID), recipientModel.getAccountName());

        // This is the wrapper's own transaction object, so the counterparty changes below stay on
        // it after the method returns.
        InitiateTransaction initiateTransaction = transferTransactionInformation;

        // Set the role of the debtor using the selected external account.
        InvolvedParty counterparty = initiateTransaction.getCounterparty();
        // The counterparty becomes the debtor and takes the external account's nickname as its
        // name.
        counterparty.setRole(InvolvedPartyRole.DEBTOR);
        counterparty.setName(externalAccount.getAccountNickName());
        initiateTransaction.setCounterparty(counterparty);

        // The external account id uses scheme EXTERNAL_ID, the same scheme setExternalAccount uses
        // for the originator.
        Identification identification = new Identification(externalAccount.getExternalAccountId(), SchemeName.EXTERNAL_ID);
        // The counterparty account (debtor) must use the external account.
        InitiateCounterpartyAccount myAccount = new InitiateCounterpartyAccount(identification, externalAccount.getAccountNickName());
        // Set the counter party (the external account) as debtor.
        initiateTransaction.setCounterpartyAccount(myAccount);

        // Now the payment order can be created.
        InitiatePaymentOrder payment = new InitiatePaymentOrder(
                requestedExecutionDate);

        // The rest is copied as in createInitiatePaymentOrder. This order differs only in its
        // originator, taken from the recipient model, and its counterparty account, taken from the
        // external account.
        payment.setTransferTransactionInformation(initiateTransaction);
        payment.setOriginatorAccount(originatorAccount);
        payment.setBatchBooking(batchBooking);
        payment.setInstructionPriority(instructionPriority);
        payment.setPaymentMode(paymentMode);
        payment.setPaymentType(getPaymentSpec().getPaymentType());
        payment.setSchedule(schedule);
        payment.setApproved(approved);
        payment.setAdditions(getAdditions());

        return payment;
    }

    /**
     * Create an {@link InitiatePaymentOrder} based on the set fields.
     *
     * @return The {@link InitiatePaymentOrder}
     * @throws InvalidInitiatePaymentOrderException If any mandatory fields are missing.
     */
    @NonNull
    public InitiatePaymentOrder createInitiatePaymentOrder() throws InvalidInitiatePaymentOrderException {
        // Only the common mandatory fields are checked here; the external account is not required.
        PaymentOrderFormSpec.ValidationStatus validationStatus = checkMandatoryFields();
        if (!validationStatus.isValid) {
            throw new InvalidInitiatePaymentOrderException(validationStatus.message);
        }

        InitiatePaymentOrder payment = new InitiatePaymentOrder(
                requestedExecutionDate);

        // The payment type is compared as text with EXTERNAL_A2A; for any other type the
        // counterparty role is left as the caller set it.
        if (getPaymentSpec().getPaymentType().equals(EXTERNAL_A2A)) {
            transferTransactionInformation.getCounterparty().setRole(InvolvedPartyRole.CREDITOR);
        }

        // The wrapper's fields are copied into the order one by one, and the same transaction
        // object is shared with it.
        payment.setTransferTransactionInformation(transferTransactionInformation);
        payment.setOriginatorAccount(originatorAccount);
        payment.setBatchBooking(batchBooking);
        payment.setInstructionPriority(instructionPriority);
        payment.setPaymentMode(paymentMode);
        payment.setPaymentType(getPaymentSpec().getPaymentType());
        payment.setSchedule(schedule);
        payment.setApproved(approved);
        payment.setAdditions(getAdditions());

        return payment;
    }

    /**
     * Compares the superclass state first, then every field of this class. Enums are compared by
     * identity and the nullable fields through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof InitiatePaymentOrderWrapper)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final InitiatePaymentOrderWrapper
                that =
                (InitiatePaymentOrderWrapper) o;

        // paymentSpec is compared with a direct equals call, which relies on it being non-null.
        return isBatchBooking() == that.isBatchBooking()
                && getMaxAmountDigits() == that.getMaxAmountDigits()
                && shouldCreateContact() == that.shouldCreateContact()
                && Objects.equals(getOriginatorAccount(), that.getOriginatorAccount())
                && getInstructionPriority() == that.getInstructionPriority()
                && Objects.equals(getRequestedExecutionDate(), that.getRequestedExecutionDate())
                && getPaymentMode() == that.getPaymentMode()
                && getPaymentSpec().equals(that.getPaymentSpec())
                && Objects.equals(getSchedule(), that.getSchedule())
                && Objects.equals(getTransferTransactionInformation(),
                that.getTransferTransactionInformation())
                && Objects.equals(getSelectedProduct(), that.getSelectedProduct())
                && Objects.equals(getRecipientModel(), that.getRecipientModel())
                && Objects.equals(getPaymentOrderFormSpec(), that.getPaymentOrderFormSpec())
                && Objects.equals(isApproved(), that.isApproved())
                && Objects.equals(getExternalAccount(), that.getExternalAccount());
    }

    @Override
    public int hashCode() {
        // Hashes the superclass hash plus the same fields that equals compares, so equal wrappers
        // get equal hashes.
        return Objects.hash(super.hashCode(),
                getOriginatorAccount(),
                isBatchBooking(),
                getInstructionPriority(),
                getRequestedExecutionDate(),
                getPaymentMode(),
                getPaymentSpec(),
                getSchedule(),
                getTransferTransactionInformation(),
                getMaxAmountDigits(),
                getSelectedProduct(),
                getRecipientModel(),
                getPaymentOrderFormSpec(),
                shouldCreateContact(),
                isApproved(),
                getExternalAccount());
    }

    /**
     * Android uses this to rebuild wrappers from a Parcel through the Parcel constructor and to
     * create arrays of them.
     */
    public static final Parcelable.Creator<InitiatePaymentOrderWrapper> CREATOR =
            new Parcelable.Creator<InitiatePaymentOrderWrapper>() {
        @Override
        public InitiatePaymentOrderWrapper createFromParcel(Parcel in) {
            return new InitiatePaymentOrderWrapper(in);
        }

        @Override
        public InitiatePaymentOrderWrapper[] newArray(int size) {
            return new InitiatePaymentOrderWrapper[size];
        }
    };
}
