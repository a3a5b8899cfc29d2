/*
 * Carries a payment order's identifiers, originator party and account, booking and priority flags,
 * execution date, mode, type, schedule, transaction information and total amount, plus the
 * Additions fields it inherits. CREATOR calls the Parcel constructor to rebuild an instance, and
 * writeToParcel flattens one. Those two must read and write the same fields in the same order,
 * Additions first, or every later field is read from the wrong position. The execution date is
 * held as a string and is converted to and from Date only through PaymentOrderDateUtils in its
 * accessors.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.schedule.Schedule;
import com.galdalor.android.client.paymentorder.utils.PaymentOrderDateUtils;
import com.galdalor.android.common.utils.annotations.DateTimeField;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;
import com.google.gson.annotations.JsonAdapter;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

/**
 * Object representing the validated Payment Order.
 */
public class ValidatedPaymentOrder extends Additions {

    private String paymentSetupId;
    private String paymentSubmissionId;
    private InvolvedParty originator;
    private OriginatorAccount originatorAccount;
    private boolean batchBooking;
    private InstructionPriority instructionPriority;

    /**
     * Kept as a string rather than a Date: setRequestedExecutionDate formats into it and
     * getRequestedExecutionDate parses out of it. The parcel, equals and hashCode all work on this
     * string form.
     */
    @DateTimeField
    private String requestedExecutionDate;

    private PaymentMode paymentMode;
    private String paymentType;
    private Schedule schedule;
    /**
     * Gson serializes and deserializes this field through IdentifiedTransactionTypeAdapter instead
     * of its default reflective handling.
     */
    @JsonAdapter(IdentifiedTransactionTypeAdapter.class)
    private IdentifiedTransaction transferTransactionInformation;
    private Amount totalAmount;

    public ValidatedPaymentOrder() {
        super();
    }

    public ValidatedPaymentOrder(@NonNull Parcel in) {
        // Additions must consume its share of the parcel first, matching the super.writeToParcel
        // call that starts writeToParcel.
        super(in);
        paymentSetupId = in.readString();
        paymentSubmissionId = in.readString();
        // Each nested parcelable is read with the class loader of its declared type, so the parcel
        // can locate that class when instantiating it.
        originator = in.readParcelable(InvolvedParty.class.getClassLoader());
        originatorAccount = in.readParcelable(OriginatorAccount.class.getClassLoader());
        // The boolean is stored as one byte, and any non-zero byte reads back as true, matching
        // the 1 or 0 that writeToParcel writes.
        batchBooking = in.readByte() != 0;
        final int instructionPriorityVal = in.readInt();
        // An ordinal of -1 marks a null priority, and any other value indexes values(), so ordinal
        // 2 gives the third constant. Reordering or removing InstructionPriority constants changes
        // what a stored ordinal means, and an ordinal beyond the array throws
        // ArrayIndexOutOfBoundsException.
        instructionPriority = instructionPriorityVal == -1 ? null : InstructionPriority.values()[instructionPriorityVal];
        requestedExecutionDate = in.readString();
        final int paymentModelVal = in.readInt();
        // Uses the same -1-for-null ordinal scheme as instructionPriority, with the same
        // dependence on the PaymentMode constant order.
        paymentMode = paymentModelVal != -1 ? PaymentMode.values()[paymentModelVal] : null;
        paymentType = in.readString();
        schedule = in.readParcelable(Schedule.class.getClassLoader());
        transferTransactionInformation = in.readParcelable(IdentifiedTransaction.class.getClassLoader());
        totalAmount = in.readParcelable(Amount.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValidatedPaymentOrder)) return false;
        if (!super.equals(o)) return false;

        ValidatedPaymentOrder that = (ValidatedPaymentOrder) o;
        // The boolean and the two enums are compared with ==, and every other field uses
        // Objects.equals, so two nulls count as equal.
        return batchBooking == that.batchBooking &&
                Objects.equals(paymentSetupId, that.paymentSetupId) &&
                Objects.equals(paymentSubmissionId, that.paymentSubmissionId) &&
                Objects.equals(originator, that.originator) &&
                Objects.equals(originatorAccount, that.originatorAccount) &&
                instructionPriority == that.instructionPriority &&
                Objects.equals(requestedExecutionDate, that.requestedExecutionDate) &&
                paymentMode == that.paymentMode &&
                Objects.equals(paymentType, that.paymentType) &&
                Objects.equals(schedule, that.schedule) &&
                Objects.equals(transferTransactionInformation, that.transferTransactionInformation) &&
                Objects.equals(totalAmount, that.totalAmount);
    }

    @Nullable
    public InstructionPriority getInstructionPriority() {
        return instructionPriority;
    }

    @Nullable
    public InvolvedParty getOriginator() {
        return originator;
    }

    @Nullable
    public OriginatorAccount getOriginatorAccount() {
        return originatorAccount;
    }

    @Nullable
    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    @Nullable
    public String getPaymentSetupId() {
        return paymentSetupId;
    }

    @Nullable
    public String getPaymentSubmissionId() {
        return paymentSubmissionId;
    }

    @Nullable
    public String getPaymentType() {
        return paymentType;
    }

    @Nullable
    public Date getRequestedExecutionDate() throws ParseException {
        return PaymentOrderDateUtils.parseDate(requestedExecutionDate);
    }

    @Nullable
    public String getRequestedExecutionDateAsString() {
        return requestedExecutionDate;
    }

    @Nullable
    public Schedule getSchedule() {
        return schedule;
    }

    @Nullable
    public Amount getTotalAmount() {
        return totalAmount;
    }

    @Nullable
    public IdentifiedTransaction getTransferTransactionInformation() {
        return transferTransactionInformation;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the Additions hash, so equal objects
        // always get equal hash codes.
        return Objects.hash(super.hashCode(), paymentSetupId, paymentSubmissionId, originator, originatorAccount, batchBooking, instructionPriority, requestedExecutionDate, paymentMode, paymentType, schedule, transferTransactionInformation, totalAmount);
    }

    public boolean isBatchBooking() {
        return batchBooking;
    }

    public void setBatchBooking(boolean batchBooking) {
        this.batchBooking = batchBooking;
    }

    public void setInstructionPriority(@Nullable InstructionPriority instructionPriority) {
        this.instructionPriority = instructionPriority;
    }

    public void setOriginator(@Nullable InvolvedParty originator) {
        this.originator = originator;
    }

    public void setOriginatorAccount(@Nullable OriginatorAccount originatorAccount) {
        this.originatorAccount = originatorAccount;
    }

    public void setPaymentMode(@Nullable PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentSetupId(@Nullable String paymentSetupId) {
        this.paymentSetupId = paymentSetupId;
    }

    public void setPaymentSubmissionId(@Nullable String paymentSubmissionId) {
        this.paymentSubmissionId = paymentSubmissionId;
    }

    public void setPaymentType(@Nullable String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRequestedExecutionDate(@Nullable Date requestedExecutionDate) {
        // The Date is converted here through PaymentOrderDateUtils.formatDate, and the getter
        // reverses it with parseDate.
        this.requestedExecutionDate = PaymentOrderDateUtils.formatDate(requestedExecutionDate);
    }

    public void setSchedule(@Nullable Schedule schedule) {
        this.schedule = schedule;
    }

    public void setTotalAmount(@Nullable Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransferTransactionInformation(@Nullable IdentifiedTransaction transferTransactionInformation) {
        this.transferTransactionInformation = transferTransactionInformation;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(paymentSetupId);
        dest.writeString(paymentSubmissionId);
        dest.writeParcelable(originator, flags);
        dest.writeParcelable(originatorAccount, flags);
        dest.writeByte(batchBooking ? (byte) 1 : (byte) 0);
        // Writes -1 for a null priority, otherwise the ordinal that the Parcel constructor uses as
        // an index into values().
        dest.writeInt(instructionPriority == null ? -1 : instructionPriority.ordinal());
        dest.writeString(requestedExecutionDate);
        // Uses the same encoding for paymentMode; the condition is written the other way round
        // from the line above but produces the same values.
        dest.writeInt(paymentMode != null ? paymentMode.ordinal() : -1);
        dest.writeString(paymentType);
        // The last three parcelables are written in the order the constructor reads them:
        // schedule, transaction information, then total amount.
        dest.writeParcelable(schedule, flags);
        dest.writeParcelable(transferTransactionInformation, flags);
        dest.writeParcelable(totalAmount, flags);
    }

    public static final Creator<ValidatedPaymentOrder> CREATOR = new Creator<ValidatedPaymentOrder>() {
        // Android calls this to rebuild instances from a parcel; it delegates to the Parcel
        // constructor.
        @Override
        public ValidatedPaymentOrder createFromParcel(Parcel in) {
            return new ValidatedPaymentOrder(in);
        }

        @Override
        public ValidatedPaymentOrder[] newArray(int size) {
            return new ValidatedPaymentOrder[size];
        }
    };
}
