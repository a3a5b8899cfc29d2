package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Данные в ответ на инициацию платежа
 */
public final class InitiatePaymentResponse implements Parcelable {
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
    @SerializedName("paymentType")
    @Expose
    private String paymentType;
    @SerializedName("requestedExecutionDate")
    @Expose
    private String requestedExecutionDate;
    @SerializedName("transferTransactionInformation")
    @Expose
    private TransferTransactionInformationResponse transferTransactionInformation = null;
    @SerializedName("totalAmount")
    @Expose
    private TotalAmount totalAmount;
    @SerializedName("schedule")
    @Expose
    private Schedule schedule;

    /**
     * Predefined public data.
     */
    @SuppressWarnings("all")
    public static final Parcelable.Creator<InitiatePaymentResponse> CREATOR = new Parcelable.Creator<InitiatePaymentResponse>() {
        @Override
        public InitiatePaymentResponse createFromParcel(Parcel in) {
            return new InitiatePaymentResponse(in);
        }

        @Override
        public InitiatePaymentResponse[] newArray(int size) {
            return new InitiatePaymentResponse[size];
        }

    };

    /**
     * All fields start as null.
     */
    public InitiatePaymentResponse() {
        super();
    }

    /**
     * Copies data from another init payment response.
     *
     * @param response response to copy from.
     */
    public InitiatePaymentResponse(InitiatePaymentResponse response) {
        // The source must not be null. originator, originatorAccount, totalAmount and additions
        // are shared with the source, not copied. schedule and entryClass are not copied and stay
        // null.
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
            // Transfer information gets a new holder, but its amount, counterparty, account,
            // message and bank are still the source's own objects.
            transferTransactionInformation = new TransferTransactionInformationResponse();
            transferTransactionInformation.setInstructedAmount(info.getInstructedAmount());
            transferTransactionInformation.setCounterparty(info.getCounterparty());
            transferTransactionInformation.setCounterpartyAccount(info.getCounterpartyAccount());
            // Reads the same object as info.
            transferTransactionInformation.setMessageToBank(response.getCreditTransferTransactionInformation().getMessageToBank());
            transferTransactionInformation.setCounterpartyBank(response.getCreditTransferTransactionInformation().getCounterpartyBank());
            if (info.getRemittanceInformation() != null) {
                // Only the remittance content is carried over, into a new holder.
                RemittanceInformation remittanceInformation = new RemittanceInformation();
                remittanceInformation.setContent(info.getRemittanceInformation().getContent());
                transferTransactionInformation.setRemittanceInformation(remittanceInformation);
            }
        }
        // The originator account is identified by its arrangement id.
        if (originatorAccount != null) {
            // originatorAccount is the source's object, so this also rewrites the source's
            // identification. The name is set to the arrangement id, which may be null, and the
            // scheme is set to "ID".
            if (originatorAccount.getIdentification() != null) {
                originatorAccount.getIdentification().setIdentificationName(originatorAccount.getArrangementId());
                originatorAccount.getIdentification().setSchemeName("ID");
            }
        }
    }

    /**
     * Read from any data from parcel to response object.
     * ORDER OF READ MUST BE THE SAME ORDER OF WRITE DATA TO PARCEL!!!
     *
     * @param in data for parsing.
     */
    public InitiatePaymentResponse(Parcel in) {
        // Read order must match writeToParcel exactly. Twelve fields run from originator to
        // entryClass, with schedule read just before entryClass.
        originator = in.readParcelable(Originator.class.getClassLoader());
        originatorAccount = in.readParcelable(OriginatorAccount.class.getClassLoader());
        // readValue pairs with writeValue, so a null batchBooking comes back as null rather than
        // false.
        batchBooking = (Boolean) in.readValue(Boolean.class.getClassLoader());
        instructionPriority = in.readString();
        requestedExecutionDate = in.readString();
        paymentMode = in.readString();
        paymentType = in.readString();
        transferTransactionInformation = in.readParcelable(TransferTransactionInformationResponse.class.getClassLoader());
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
     * Returns additions.
     *
     * @return additions.
     */
    public Additions getAdditions() {
        return additions;
    }

    /**
     * Returns batch booking.
     *
     * @return batch booking.
     */
    public Boolean getBatchBooking() {
        return batchBooking;
    }

    /**
     * Returns credit transfer transaction information.
     *
     * @return credit transfer transaction information.
     */
    public TransferTransactionInformationResponse getCreditTransferTransactionInformation() {
        return transferTransactionInformation;
    }

    /**
     * Returns entry class.
     *
     * @return entry class.
     */
    public String getEntryClass() {
        return entryClass;
    }

    /**
     * Returns instruction priority.
     *
     * @return instruction priority.
     */
    public String getInstructionPriority() {
        return instructionPriority;
    }

    /**
     * Returns originator.
     *
     * @return originator.
     */
    public Originator getOriginator() {
        return originator;
    }

    /**
     * Returns originator account.
     *
     * @return originator account.
     */
    public OriginatorAccount getOriginatorAccount() {
        return originatorAccount;
    }

    /**
     * Returns payment mode.
     *
     * @return payment mode.
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * Returns payment type.
     *
     * @return payment type.
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Returns requested execution date.
     *
     * @return requested execution date.
     */
    public String getRequestedExecutionDate() {
        return requestedExecutionDate;
    }

    /**
     * Returns schedule.
     *
     * @return schedule.
     */
    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Returns total amount.
     *
     * @return total amount.
     */
    public TotalAmount getTotalAmount() {
        return totalAmount;
    }

    /**
     * Set additional information.
     *
     * @param additions may be null.
     */
    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    /**
     * Set batch booking.
     *
     * @param batchBooking may be null.
     */
    public void setBatchBooking(Boolean batchBooking) {
        this.batchBooking = batchBooking;
    }

    /**
     * Set credit transfer transaction information.
     *
     * @param transferTransactionInformation may be null.
     */
    public void setCreditTransferTransactionInformation(TransferTransactionInformationResponse transferTransactionInformation) {
        this.transferTransactionInformation = transferTransactionInformation;
    }

    /**
     * Set transaction entry class.
     *
     * @param entryClass may be null.
     */
    public void setEntryClass(String entryClass) {
        this.entryClass = entryClass;
    }

    /**
     * Set instruction priority.
     *
     * @param instructionPriority may be null.
     */
    public void setInstructionPriority(String instructionPriority) {
        this.instructionPriority = instructionPriority;
    }

    /**
     * Set payment originator.
     *
     * @param originator may be null.
     */
    public void setOriginator(Originator originator) {
        this.originator = originator;
    }

    /**
     * Set originator account.
     *
     * @param originatorAccount may be null.
     */
    public void setOriginatorAccount(OriginatorAccount originatorAccount) {
        this.originatorAccount = originatorAccount;
    }

    /**
     * Set payment mode.
     *
     * @param paymentmode may be null.
     */
    public void setPaymentMode(String paymentmode) {
        this.paymentMode = paymentmode;
    }

    /**
     * Set payment type.
     *
     * @param paymentType may be null.
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Set payment date.
     *
     * @param requestedExecutionDate may be null.
     */
    public void setRequestedExecutionDate(String requestedExecutionDate) {
        this.requestedExecutionDate = requestedExecutionDate;
    }

    /**
     * Null is accepted. Schedule travels in the parcel between additions and entryClass.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setTotalAmount(TotalAmount totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Write all data of response to parcel.
     * ORDER OF WRITE MUST BE THE SAME ORDER OF READING DATA FROM PARCEL!!!
     *
     * @param out   data for writing.
     * @param flags additional parameter.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Keep in step with the Parcel constructor. Inserting or moving one write shifts every
        // later read. writeParcelable accepts null, and the matching read returns null.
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
