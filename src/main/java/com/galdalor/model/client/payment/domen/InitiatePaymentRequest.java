package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data that will be sent to bank for initiate payment process.
 */
public final class InitiatePaymentRequest implements Parcelable {
    @SerializedName("additions")
    @Expose
    private Additions additions;
    @SerializedName("batchBooking")
    @Expose
    private Boolean batchBooking;
    @SerializedName("entryClass")
    @Expose
    private String entryClass;
    @SerializedName("instructionPriority")
    @Expose
    private String instructionPriority;
    @SerializedName("originator")
    @Expose
    private Originator originator;
    @SerializedName("originatorAccount")
    @Expose
    private OriginatorAccount originatorAccount;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    /**
     * the payment type
     */
    @SerializedName("paymentType")
    @Expose
    private String paymentType;
    @SerializedName("requestedExecutionDate")
    @Expose
    private String requestedExecutionDate;
    @SerializedName("schedule")
    @Expose
    private Schedule schedule;
    @SerializedName("totalAmount")
    @Expose
    private TotalAmount totalAmount;
    /**
     * Starts as null and stays null when built from a response without transfer information.
     */
    @SerializedName("transferTransactionInformation")
    @Expose
    private TransferTransactionInformationRequest transferTransactionInformation = null;

    /**
     * Predefined public data.
     */
    public static final Parcelable.Creator<InitiatePaymentRequest> CREATOR = new Parcelable.Creator<InitiatePaymentRequest>() {

        @Override
        public InitiatePaymentRequest createFromParcel(Parcel in) {
            return new InitiatePaymentRequest(in);
        }

        @Override
        public InitiatePaymentRequest[] newArray(int size) {
            return new InitiatePaymentRequest[size];
        }

    };

    /**
     * All fields start as null, including the Boolean batchBooking.
     */
    public InitiatePaymentRequest() {
        super();
    }

    /**
     * Create initiate payment request from initiate payment response.
     *
     * @param response initiate payment response that based on.
     */
    public InitiatePaymentRequest(InitiatePaymentResponse response) {
        // The response must not be null. originator, originatorAccount, totalAmount and additions
        // are shared with the response by reference, not copied. schedule and entryClass are not
        // taken from it and stay null.
        super();
        originator = response.getOriginator();
        originatorAccount = response.getOriginatorAccount();
        batchBooking = response.getBatchBooking();
        instructionPriority = response.getInstructionPriority();
        requestedExecutionDate = response.getRequestedExecutionDate();
        paymentMode = response.getPaymentMode();
        paymentType = response.getPaymentType();
        totalAmount = response.getTotalAmount();
        additions = response.getAdditions();
        if (response.getCreditTransferTransactionInformation() != null) {
            TransferTransactionInformationResponse info = response.getCreditTransferTransactionInformation();
            // The request form keeps the amount, counterparty and counterparty account, all shared
            // with the response's objects. messageToBank and counterpartyBank are not carried
            // over.
            transferTransactionInformation = new TransferTransactionInformationRequest();
            transferTransactionInformation.setInstructedAmount(info.getInstructedAmount());
            transferTransactionInformation.setCounterparty(info.getCounterparty());
            transferTransactionInformation.setCounterpartyAccount(info.getCounterpartyAccount());
            if (info.getRemittanceInformation() != null) {
                // Only the content of the remittance information is passed, not the holder object.
                // Without remittance information the field stays unset.
                transferTransactionInformation.setRemittanceInformation(
                        info.getRemittanceInformation().getContent()
                );
            }

        }

        // The originator account is identified by its arrangement id.
        if (originatorAccount != null && originatorAccount.getIdentification() != null) {
            // This account object is the response's own, so the response's identification is
            // overwritten too. A null arrangement id leaves the name null, and the scheme becomes
            // "ID" either way.
            originatorAccount.getIdentification().setIdentificationName(originatorAccount.getArrangementId());
            originatorAccount.getIdentification().setSchemeName("ID");
        }
    }

    /**
     * @param in the data to unparcel.
     */
    public InitiatePaymentRequest(Parcel in) {
        // Read order must match writeToParcel exactly: originator, originatorAccount,
        // batchBooking, instructionPriority, requestedExecutionDate, paymentMode, paymentType,
        // transfer information, totalAmount, additions, schedule, entryClass.
        originator = in.readParcelable(Originator.class.getClassLoader());
        originatorAccount = in.readParcelable(OriginatorAccount.class.getClassLoader());
        // readValue pairs with writeValue and brings a null Boolean back as null, which a
        // primitive read could not do.
        batchBooking = (Boolean) in.readValue(Boolean.class.getClassLoader());
        instructionPriority = in.readString();
        requestedExecutionDate = in.readString();
        paymentMode = in.readString();
        paymentType = in.readString();
        transferTransactionInformation = in.readParcelable(TransferTransactionInformationRequest.class.getClassLoader());
        totalAmount = in.readParcelable(TotalAmount.class.getClassLoader());
        additions = in.readParcelable(Additions.class.getClassLoader());
        schedule = in.readParcelable(Schedule.class.getClassLoader());
        entryClass = in.readString();
    }

    /**
     * Returns describe of the contents.
     *
     * @return 0.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * @return the additions
     */
    public Additions getAdditions() {
        return additions;
    }

    /**
     * @return the batchBooking
     */
    public Boolean getBatchBooking() {
        return batchBooking;
    }

    /**
     * @return the transferTransactionInformation
     */
    public TransferTransactionInformationRequest getCreditTransferTransactionInformation() {
        return transferTransactionInformation;
    }

    /**
     * @return the entryClass
     */
    public String getEntryClass() {
        return entryClass;
    }

    /**
     * @return the instructionPriority
     */
    public String getInstructionPriority() {
        return instructionPriority;
    }

    /**
     * @return the originator
     */
    public Originator getOriginator() {
        return originator;
    }

    /**
     * @return the originatorAccount
     */
    public OriginatorAccount getOriginatorAccount() {
        return originatorAccount;
    }

    /**
     * @return the paymentMode
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * @return the paymentType
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * @return the requestedExecutionDate
     */
    public String getRequestedExecutionDate() {
        return requestedExecutionDate;
    }

    /**
     * @return the schedule
     */
    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * @return the totalAmount
     */
    public TotalAmount getTotalAmount() {
        return totalAmount;
    }

    /**
     * @param additions the additions to set
     */
    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    /**
     * @param batchBooking the batchBooking to set
     */
    public void setBatchBooking(Boolean batchBooking) {
        this.batchBooking = batchBooking;
    }

    /**
     * @param transferTransactionInformation the transferTransactionInformation to set
     */
    public void setCreditTransferTransactionInformation(TransferTransactionInformationRequest transferTransactionInformation) {
        this.transferTransactionInformation = transferTransactionInformation;
    }

    /**
     * @param entryClass the entryClass to set
     */
    public void setEntryClass(String entryClass) {
        this.entryClass = entryClass;
    }

    /**
     * @param instructionPriority the instructionPriority to set
     */
    public void setInstructionPriority(String instructionPriority) {
        this.instructionPriority = instructionPriority;
    }

    /**
     * @param originator the originator to set
     */
    public void setOriginator(Originator originator) {
        this.originator = originator;
    }

    /**
     * @param originatorAccount the originatorAccount to set
     */
    public void setOriginatorAccount(OriginatorAccount originatorAccount) {
        this.originatorAccount = originatorAccount;
    }

    /**
     * @param paymentMode the paymentMode to set
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * @param paymentType the paymentType to set
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * @param requestedExecutionDate the requestedExecutionDate to set
     */
    public void setRequestedExecutionDate(String requestedExecutionDate) {
        this.requestedExecutionDate = requestedExecutionDate;
    }

    /**
     * @param schedule the schedule to set
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * @param totalAmount the totalAmount to set
     */
    public void setTotalAmount(TotalAmount totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Writes the data into the outgoing Parcel.
     *
     * @param out the data to write.
     * @param flags the flags.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Keep in step with the Parcel constructor. A field added to one must be added to the
        // other at the same place. writeParcelable accepts null, and the matching read returns
        // null.
        out.writeParcelable(originator, flags);
        out.writeParcelable(originatorAccount, flags);
        out.writeValue(batchBooking);
        out.writeString(instructionPriority);
        out.writeString(requestedExecutionDate);
        out.writeString(paymentMode);
        out.writeString(paymentType);
        out.writeParcelable(transferTransactionInformation, flags);
        out.writeParcelable(totalAmount, flags);
        out.writeParcelable(additions, flags);
        out.writeParcelable(schedule, flags);
        out.writeString(entryClass);
    }
}
