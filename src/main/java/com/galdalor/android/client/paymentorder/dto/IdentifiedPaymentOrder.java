/*
 * Extends ValidatedPaymentOrder with an id, approval status, bank feedback, creator, creation
 * time, available actions and a version number, all passed through Android Parcels after the
 * parent's data. Two fields are kept as text and converted at the accessors. createdAt is a
 * formatted date-time string turned into a Date through PaymentOrderDateUtils, and actions is a
 * list of Action constant names turned into Action values through Action's list helpers. id,
 * status and version are set only by constructors and have no setters.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.client.paymentorder.utils.PaymentOrderDateUtils;
import com.galdalor.android.common.utils.annotations.DateTimeField;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class IdentifiedPaymentOrder extends ValidatedPaymentOrder {
    private String id;
    private String approvalId;
    private ApprovalStatus status;
    private String bankStatus;
    private String reasonCode;
    private String reasonText;
    private String errorDescription;
    private String createdBy;
    /**
     * Kept as the formatted string, so equality compares text rather than Date values.
     */
    @DateTimeField
    private String createdAt;
    /**
     * Holds Action names rather than Action values; see getActions and setActions.
     */
    private List<String> actions;
    private int version;

    /**
     * All other fields, including actions and createdAt, start null.
     */
    public IdentifiedPaymentOrder(@NonNull String id, @NonNull ApprovalStatus status, int version) {
        this.id = id;
        this.status = status;
        this.version = version;
    }

    /**
     * Order mirrors writeToParcel exactly: parent data, id, approvalId, status name, the six
     * strings, the actions list, then version.
     */
    public IdentifiedPaymentOrder(Parcel in) {
        super(in);
        this.id = in.readString();
        this.approvalId = in.readString();
        // The status is parceled as its constant name and mapped back through
        // ApprovalStatus.fromString.
        this.status = ApprovalStatus.fromString(in.readString());
        this.bankStatus = in.readString();
        this.reasonCode = in.readString();
        this.reasonText = in.readString();
        this.errorDescription = in.readString();
        this.createdBy = in.readString();
        this.createdAt = in.readString();
        // Pairs with writeStringList. A null list is written as length -1 and read back as null.
        this.actions = in.createStringArrayList();
        this.version = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public ApprovalStatus getStatus() {
        return status;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Parses on every call, so a stored value the date utility cannot parse surfaces here as a
     * ParseException rather than when it was stored.
     */
    public Date getCreatedAt() throws ParseException {
        return PaymentOrderDateUtils.parseDateTime(createdAt);
    }

    public String getCreatedAtAsString() {
        return createdAt;
    }

    /**
     * Formats at once, so the stored value is the string form that getCreatedAt parses back.
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = PaymentOrderDateUtils.formatDateTime(createdAt);
    }

    /**
     * Builds a new list on each call. Stored names ["APPROVE", "CANCEL"] give [APPROVE, CANCEL],
     * and a name that is not an Action constant throws IllegalArgumentException.
     */
    public List<Action> getActions() {
        return Action.listValue(actions);
    }

    /**
     * Stores names, so changing the passed list afterwards does not affect this order.
     */
    public void setActions(List<Action> actions) {
        this.actions = Action.nameList(actions);
    }

    public int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdentifiedPaymentOrder)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        IdentifiedPaymentOrder that = (IdentifiedPaymentOrder) o;
        // version is a primitive int and status an enum, so both are compared with ==.
        return version == that.version
                && Objects.equals(id, that.id)
                && Objects.equals(approvalId, that.approvalId)
                && status == that.status
                && Objects.equals(bankStatus, that.bankStatus)
                && Objects.equals(reasonCode, that.reasonCode)
                && Objects.equals(reasonText, that.reasonText)
                && Objects.equals(errorDescription, that.errorDescription)
                && Objects.equals(createdBy, that.createdBy)
                && Objects.equals(createdAt, that.createdAt)
                && Objects.equals(actions, that.actions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                super.hashCode(),
                id,
                approvalId,
                status,
                bankStatus,
                reasonCode,
                reasonText,
                errorDescription,
                createdBy,
                createdAt,
                actions,
                version);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.approvalId);
        // Writes null for a missing status, otherwise its name, matching the read in the Parcel
        // constructor.
        dest.writeString(this.status != null ? this.status.name() : null);
        dest.writeString(this.bankStatus);
        dest.writeString(this.reasonCode);
        dest.writeString(this.reasonText);
        dest.writeString(this.errorDescription);
        dest.writeString(this.createdBy);
        dest.writeString(this.createdAt);
        dest.writeStringList(this.actions);
        dest.writeInt(this.version);
    }

    public static final Parcelable.Creator<IdentifiedPaymentOrder> CREATOR = new Parcelable.Creator<IdentifiedPaymentOrder>() {
        @Override
        public IdentifiedPaymentOrder createFromParcel(Parcel in) {
            return new IdentifiedPaymentOrder(in);
        }

        @Override
        public IdentifiedPaymentOrder[] newArray(int size) {
            return new IdentifiedPaymentOrder[size];
        }
    };
}
