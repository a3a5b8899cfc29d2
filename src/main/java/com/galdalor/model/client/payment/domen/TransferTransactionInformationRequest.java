/*
 * Describes a transfer: the instructed amount, counterparty, counterparty account, counterparty
 * bank, a message to the bank and remittance text. It is mapped by Gson and can be parcelled. Four
 * fields are themselves Parcelable objects written with writeParcelable, so each nested type
 * parcels its own data, and the two strings follow them. Here remittanceInformation is a plain
 * string, while the response class uses an object.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TransferTransactionInformationRequest implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; Android reads this static field to
     * unmarshal them.
     */
    public static final Creator<TransferTransactionInformationRequest> CREATOR = new Creator<TransferTransactionInformationRequest>() {
        @Override
        public TransferTransactionInformationRequest createFromParcel(Parcel in) {
            return new TransferTransactionInformationRequest(in);
        }

        @Override
        public TransferTransactionInformationRequest[] newArray(int size) {
            return new TransferTransactionInformationRequest[size];
        }
    };
    @SerializedName("instructedAmount")
    @Expose
    private InstructedAmount instructedAmount;
    /**
     * Stored as an Originator under the JSON key counterparty, and the account and bank fields
     * below follow the same pattern with their own types.
     */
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
     * Plain text here, whereas the response class maps the same JSON key to a
     * RemittanceInformation object.
     */
    @SerializedName("remittanceInformation")
    @Expose
    private String remittanceInformation;

    public TransferTransactionInformationRequest() {}

    /**
     * Passes each declared type's class loader so that readParcelable can find that type's
     * CREATOR. The order must match writeToParcel exactly: four nested objects, then
     * messageToBank, then remittanceInformation.
     */
    public TransferTransactionInformationRequest(Parcel in) {
        instructedAmount = in.readParcelable(InstructedAmount.class.getClassLoader());
        counterparty = in.readParcelable(Originator.class.getClassLoader());
        counterpartyAccount = in.readParcelable(OriginatorAccount.class.getClassLoader());
        counterpartyBank = in.readParcelable(BankOriginator.class.getClassLoader());
        messageToBank = in.readString();
        remittanceInformation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's data. A null field is written
        // as a null marker and comes back as null, so every field here may be null.
        dest.writeParcelable(instructedAmount, flags);
        dest.writeParcelable(counterparty, flags);
        dest.writeParcelable(counterpartyAccount, flags);
        dest.writeParcelable(counterpartyBank, flags);
        dest.writeString(messageToBank);
        dest.writeString(remittanceInformation);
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

    public String getRemittanceInformation() {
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

    public void setRemittanceInformation(String remittanceInformation) {
        this.remittanceInformation = remittanceInformation;
    }
}
