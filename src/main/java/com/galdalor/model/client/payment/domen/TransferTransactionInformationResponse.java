/*
 * Holds the transfer fields as returned data: instructed amount, counterparty, counterparty
 * account, counterparty bank, message to the bank and remittance information. It is mapped by Gson
 * and can be parcelled. Unlike the request class, remittanceInformation is a structured
 * RemittanceInformation object, not a string. The Parcel constructor and writeToParcel keep one
 * order: four nested Parcelables, then messageToBank, then remittanceInformation as a fifth nested
 * Parcelable. Each nested type handles its own parcelling.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TransferTransactionInformationResponse implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; Android reads this static field to
     * unmarshal single objects and arrays.
     */
    public static final Creator<TransferTransactionInformationResponse> CREATOR = new Creator<TransferTransactionInformationResponse>() {
        @Override
        public TransferTransactionInformationResponse createFromParcel(Parcel in) {
            return new TransferTransactionInformationResponse(in);
        }

        @Override
        public TransferTransactionInformationResponse[] newArray(int size) {
            return new TransferTransactionInformationResponse[size];
        }
    };
    @SerializedName("instructedAmount")
    @Expose
    private InstructedAmount instructedAmount;
    @SerializedName("counterparty")
    @Expose
    private Originator counterparty;
    @SerializedName("counterpartyAccount")
    @Expose
    private OriginatorAccount counterpartyAccount;
    @SerializedName("counterpartyBank")
    @Expose
    private BankOriginator counterpartyBank;
    @SerializedName("messageToBank")
    @Expose
    private String messageToBank;
    /**
     * Gson expects an object under this key, whereas the request class maps the same key to a
     * string.
     */
    @SerializedName("remittanceInformation")
    @Expose
    private RemittanceInformation remittanceInformation;

    public TransferTransactionInformationResponse() {}

    /**
     * Reads in the exact write order. messageToBank is the only string and sits between the fourth
     * and fifth nested objects, so moving it on either side would misalign every later read.
     */
    public TransferTransactionInformationResponse(Parcel in) {
        instructedAmount = in.readParcelable(InstructedAmount.class.getClassLoader());
        counterparty = in.readParcelable(Originator.class.getClassLoader());
        counterpartyAccount = in.readParcelable(OriginatorAccount.class.getClassLoader());
        counterpartyBank = in.readParcelable(BankOriginator.class.getClassLoader());
        messageToBank = in.readString();
        // Uses RemittanceInformation's class loader so that its CREATOR can be found during
        // unmarshalling.
        remittanceInformation = in.readParcelable(RemittanceInformation.class.getClassLoader());
    }

    /**
     * Returns 0 because this class writes no file descriptors itself.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(instructedAmount, flags);
        dest.writeParcelable(counterparty, flags);
        dest.writeParcelable(counterpartyAccount, flags);
        dest.writeParcelable(counterpartyBank, flags);
        dest.writeString(messageToBank);
        // Written last, after the string, to mirror the read order. The flags are passed through
        // to the nested object's own writeToParcel.
        dest.writeParcelable(remittanceInformation, flags);
    }

    public Originator getCounterparty() {
        return counterparty;
    }

    public OriginatorAccount getCounterpartyAccount() {
        return counterpartyAccount;
    }

    public BankOriginator getCounterpartyBank() {
        return counterpartyBank;
    }

    public InstructedAmount getInstructedAmount() {
        return instructedAmount;
    }

    public String getMessageToBank() {
        return messageToBank;
    }

    public RemittanceInformation getRemittanceInformation() {
        return remittanceInformation;
    }

    public void setCounterparty(Originator counterparty) {
        this.counterparty = counterparty;
    }

    public void setCounterpartyAccount(OriginatorAccount counterpartyAccount) {
        this.counterpartyAccount = counterpartyAccount;
    }

    public void setCounterpartyBank(BankOriginator counterpartyBank) {
        this.counterpartyBank = counterpartyBank;
    }

    public void setInstructedAmount(InstructedAmount instructedAmount) {
        this.instructedAmount = instructedAmount;
    }

    public void setMessageToBank(String messageToBank) {
        this.messageToBank = messageToBank;
    }

    public void setRemittanceInformation(RemittanceInformation remittanceInformation) {
        this.remittanceInformation = remittanceInformation;
    }
}
