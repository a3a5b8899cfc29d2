/*
 * Request body for starting a payment order, carried both as JSON through Gson's annotations and
 * between Android components as a Parcel. The execution date is kept as the string produced by
 * PaymentOrderDateUtils.formatDate, and the Date getter parses it back on each call, so the field
 * and the JSON hold the formatted text. The transaction details nest an InitiateTransaction, which
 * parcels itself the same way. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, after the Additions superclass has handled its own part.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.schedule.Schedule;
import com.galdalor.android.client.paymentorder.utils.PaymentOrderDateUtils;
import com.galdalor.android.common.utils.annotations.DateTimeField;
import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

public class InitiatePaymentOrder extends Additions implements Parcelable {

    @Expose
    @SerializedName("batchBooking")
    private boolean batchBooking;

    @Expose
    @SerializedName("instructionPriority")
    private InstructionPriority instructionPriority;

    /**
     * Stored as text rather than a Date so the JSON carries the formatted value; the Date
     * constructor and setRequestedExecutionDate both route through formatDate, while the Parcel
     * constructor takes the string back unchanged.
     */
    @Expose
    @SerializedName("requestedExecutionDate")
    @DateTimeField
    @NonNull
    private String requestedExecutionDate;

    @Expose
    @SerializedName("originatorAccount")
    private AccountIdentification originatorAccount;

    @Expose
    @SerializedName("paymentMode")
    private PaymentMode paymentMode;

    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    @Expose
    @SerializedName("schedule")
    private Schedule schedule;

    @Expose
    @SerializedName("transferTransactionInformation")
    private InitiateTransaction transferTransactionInformation;

    /**
     * A boxed Boolean so three states survive: true, false and unset. equals uses Objects.equals,
     * so two null values match.
     */
    @Expose
    @SerializedName("approved")
    @Nullable
    private Boolean approved;

    /**
     * Only the execution date is set; every other field starts at its Java default, null for
     * references and false for batchBooking. The superclass is built with its no-argument
     * constructor.
     */
    public InitiatePaymentOrder(@NonNull Date requestedExecutionDate) {
        this.requestedExecutionDate = PaymentOrderDateUtils.formatDate(requestedExecutionDate);
    }

    /**
     * Reads in the same sequence writeToParcel writes: superclass data first, then
     * originatorAccount, batchBooking, instructionPriority and so on. Moving or adding a read on
     * one side alone shifts every later value.
     */
    public InitiatePaymentOrder(Parcel in) {
        super(in);
        this.originatorAccount = (AccountIdentification) in.readParcelable(AccountIdentification.class.getClassLoader());
        this.batchBooking = in.readByte() != 0;
        // Enums travel as ordinals with -1 meaning null: a null priority is written as -1 and
        // comes back null, while a constant at ordinal 2 is written as 2 and rebuilt as
        // values()[2]. Reordering the enum's constants changes which constant an ordinal maps to.
        int tmpInstructionPriority = in.readInt();
        this.instructionPriority = tmpInstructionPriority == -1 ? null : InstructionPriority.values()[tmpInstructionPriority];
        this.requestedExecutionDate = in.readString();
        int tmpPaymentMode = in.readInt();
        this.paymentMode = tmpPaymentMode == -1 ? null : PaymentMode.values()[tmpPaymentMode];
        this.paymentType = in.readString();
        this.schedule = in.readParcelable(Schedule.class.getClassLoader());
        this.transferTransactionInformation = in.readParcelable(InitiateTransaction.class.getClassLoader());
        // readSerializable returns null when null was written, so an unset approval stays null
        // rather than becoming false.
        this.approved = (Boolean) in.readSerializable();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<InitiatePaymentOrder> CREATOR = new Creator<InitiatePaymentOrder>() {
        @Override
        public InitiatePaymentOrder createFromParcel(Parcel source) {
            return new InitiatePaymentOrder(source);
        }

        @Override
        public InitiatePaymentOrder[] newArray(int size) {
            return new InitiatePaymentOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accepts subclasses through instanceof and leaves Additions' fields to super.equals. The
     * enums are compared by reference, which is exact for enum constants, and the date is compared
     * as its stored string, so no parsing happens here.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitiatePaymentOrder)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        InitiatePaymentOrder that = (InitiatePaymentOrder) obj;
        return !(!Objects.equals(getOriginatorAccount(), that.getOriginatorAccount())
                || isBatchBooking() != that.isBatchBooking()
                || getInstructionPriority() != that.getInstructionPriority()
                || !Objects.equals(requestedExecutionDate, that.requestedExecutionDate)
                || getPaymentMode() != that.getPaymentMode()
                || !Objects.equals(getPaymentType(), that.getPaymentType())
                || !Objects.equals(getSchedule(), that.getSchedule())
                || !Objects.equals(getTransferTransactionInformation(), that.getTransferTransactionInformation())
                || !Objects.equals(isApproved(), that.isApproved()));
    }

    public InstructionPriority getInstructionPriority() {
        return instructionPriority;
    }

    public AccountIdentification getOriginatorAccount() {
        return originatorAccount;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Parses the stored string on every call and throws ParseException if parseDate cannot read
     * it.
     */
    public Date getRequestedExecutionDate() throws ParseException {
        return PaymentOrderDateUtils.parseDate(requestedExecutionDate);
    }

    /**
     * Returns the raw stored text without parsing, so it never throws.
     */
    public String getRequestedExecutionDateAsString() {
        return requestedExecutionDate;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public InitiateTransaction getTransferTransactionInformation() {
        return transferTransactionInformation;
    }

    /**
     * Uses the same fields as equals, so objects that are equal hash the same.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getOriginatorAccount(), isBatchBooking(), getInstructionPriority(),
                requestedExecutionDate, getPaymentMode(), getPaymentType(), getSchedule(),
                getTransferTransactionInformation(), isApproved());
    }

    @Nullable
    public Boolean isApproved() {
        return approved;
    }

    public boolean isBatchBooking() {
        return batchBooking;
    }

    public void setApproved(@Nullable Boolean approved) {
        this.approved = approved;
    }

    public void setBatchBooking(boolean batchBooking) {
        this.batchBooking = batchBooking;
    }

    public void setInstructionPriority(InstructionPriority instructionPriority) {
        this.instructionPriority = instructionPriority;
    }

    public void setOriginatorAccount(AccountIdentification originatorAccount) {
        this.originatorAccount = originatorAccount;
    }

    public void setPaymentMode(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRequestedExecutionDate(Date requestedExecutionDate) {
        this.requestedExecutionDate = PaymentOrderDateUtils.formatDate(requestedExecutionDate);
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setTransferTransactionInformation(InitiateTransaction transferTransactionInformation) {
        this.transferTransactionInformation = transferTransactionInformation;
    }

    @NonNull
    @Override
    public String toString() {
        return "InitiatePaymentOrder{" +
                ", originatorAccount=" + originatorAccount +
                ", batchBooking=" + batchBooking +
                ", instructionPriority='" + instructionPriority + '\'' +
                ", requestedExecutionDate='" + requestedExecutionDate + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", schedule=" + schedule +
                ", initiateTransaction=" + transferTransactionInformation +
                ", approved=" + approved +
                '}';
    }

    /**
     * A byte of 1 or 0 carries batchBooking, ints carry the enum ordinals with -1 for null, and a
     * serializable carries the nullable approval. Each write pairs with a read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.originatorAccount, flags);
        dest.writeByte(this.batchBooking ? (byte) 1 : (byte) 0);
        dest.writeInt(this.instructionPriority == null ? -1 : this.instructionPriority.ordinal());
        dest.writeString(this.requestedExecutionDate);
        dest.writeInt(this.paymentMode == null ? -1 : this.paymentMode.ordinal());
        dest.writeString(this.paymentType);
        dest.writeParcelable(this.schedule, flags);
        dest.writeParcelable(this.transferTransactionInformation, flags);
        dest.writeSerializable(this.approved);
    }
}
