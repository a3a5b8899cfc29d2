/*
 * Result of posting a payment order: an identifier, an approval status, bank-side status and
 * reason fields, an error description, the next execution date and two follow-up identifiers. It
 * is parcelled between Android components, with the status passing through the Parcel as its enum
 * name and coming back through ApprovalStatus.fromString. The next execution date is stored as
 * formatted text, and its setter and getter convert via PaymentOrderDateUtils. Equality and
 * hashing look only at the id and status.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.paymentorder.utils.PaymentOrderDateUtils;
import com.galdalor.android.common.utils.annotations.DateTimeField;
import com.galdalor.android.common.utils.dto.Additions;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

public class PaymentOrdersPostResponse extends Additions {

    private String id;
    private ApprovalStatus status;
    private String bankStatus;
    private String reasonCode;
    private String reasonText;
    private String errorDescription;

    /**
     * Formatted text, not a Date; getNextExecutionDate parses it on each call and
     * getNextExecutionDateAsString hands it back untouched.
     */
    @DateTimeField
    private String nextExecutionDate;

    private String paymentSetupId;
    private String paymentSubmissionId;

    /**
     * Leaves every field null.
     */
    public PaymentOrdersPostResponse() {
    }

    /**
     * Reads the nine fields in the order writeToParcel writes them, after the superclass part.
     */
    public PaymentOrdersPostResponse(Parcel in) {
        super(in);
        this.id = in.readString();
        this.status = ApprovalStatus.fromString(in.readString());
        this.bankStatus = in.readString();
        this.reasonCode = in.readString();
        this.reasonText = in.readString();
        this.errorDescription = in.readString();
        this.nextExecutionDate = in.readString();
        this.paymentSetupId = in.readString();
        this.paymentSubmissionId = in.readString();
    }

    public static final Parcelable.Creator<PaymentOrdersPostResponse> CREATOR = new Parcelable.Creator<PaymentOrdersPostResponse>() {
        @Override
        public PaymentOrdersPostResponse createFromParcel(Parcel source) {
            return new PaymentOrdersPostResponse(source);
        }

        @Override
        public PaymentOrdersPostResponse[] newArray(int size) {
            return new PaymentOrdersPostResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only id and status, plus the superclass, decide equality: two responses with the same id and
     * status but a different reasonText or bankStatus are equal. hashCode uses the same fields, so
     * the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PaymentOrdersPostResponse))
            return false;
        if (!super.equals(o))
            return false;
        PaymentOrdersPostResponse that = (PaymentOrdersPostResponse) o;
        return !(!Objects.equals(id, that.id) || !Objects.equals(status, that.status));
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getId() {
        return id;
    }

    /**
     * Throws ParseException when parseDate cannot read the stored text.
     */
    public Date getNextExecutionDate() throws ParseException {
        return PaymentOrderDateUtils.parseDate(nextExecutionDate);
    }

    public String getNextExecutionDateAsString() {
        return nextExecutionDate;
    }

    public String getPaymentSetupId() {
        return paymentSetupId;
    }

    public String getPaymentSubmissionId() {
        return paymentSubmissionId;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonText() {
        return reasonText;
    }

    public ApprovalStatus getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, status);
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNextExecutionDate(Date nextExecutionDate) {
        this.nextExecutionDate = PaymentOrderDateUtils.formatDate(nextExecutionDate);
    }

    public void setPaymentSetupId(String paymentSetupId) {
        this.paymentSetupId = paymentSetupId;
    }

    public void setPaymentSubmissionId(String paymentSubmissionId) {
        this.paymentSubmissionId = paymentSubmissionId;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public void setStatus(ApprovalStatus status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        // A null status is written as null and a set status as its constant name, which still
        // matches if the enum's constants are reordered.
        dest.writeString(this.status != null ? this.status.name() : null);
        dest.writeString(this.bankStatus);
        dest.writeString(this.reasonCode);
        dest.writeString(this.reasonText);
        dest.writeString(this.errorDescription);
        dest.writeString(this.nextExecutionDate);
        dest.writeString(this.paymentSetupId);
        dest.writeString(this.paymentSubmissionId);
    }
}
