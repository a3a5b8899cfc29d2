/*
 * Transaction part of a payment-order request: the amount to send, the counterparty and its
 * account, up to three banks and several free-text references, serialized to JSON via Gson
 * annotations and parcelled between Android components. Only the amount is required at
 * construction; everything else is set afterwards through setters. The @Override markers on the
 * Parcelable methods show they come from the Additions supertype, so the class is parcelable
 * without declaring Parcelable itself. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, after the superclass part.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class InitiateTransaction extends Additions {

    /**
     * Set by the only non-Parcel constructor and with no setter, so outside parcelling it is fixed
     * at creation.
     */
    @Expose
    @SerializedName("instructedAmount")
    @NonNull
    private Amount instructedAmount;

    @Expose
    @SerializedName("counterparty")
    private InvolvedParty counterparty;

    @Expose
    @SerializedName("counterpartyAccount")
    private InitiateCounterpartyAccount counterpartyAccount;

    /**
     * Three bank roles share the Bank type and are told apart only by position: in the Parcel they
     * are written and read as counterparty, correspondent, intermediary, so swapping two lines on
     * one side swaps the banks without any error.
     */
    @Expose
    @SerializedName("counterpartyBank")
    private Bank counterpartyBank;

    @Expose
    @SerializedName("correspondentBank")
    private Bank correspondentBank;

    @Expose
    @SerializedName("intermediaryBank")
    private Bank intermediaryBank;

    @Expose
    @SerializedName("messageToBank")
    private String messageToBank;

    @Expose
    @SerializedName("targetCurrency")
    private String targetCurrency;

    @Expose
    @SerializedName("remittanceInformation")
    private String remittanceInformation;

    @Expose
    @SerializedName("endToEndIdentification")
    private String endToEndIdentification;

    @Expose
    @SerializedName("mandateIdentifier")
    private String mandateIdentifier;

    /**
     * Leaves every other field null; the superclass is built with its no-argument constructor.
     */
    public InitiateTransaction(@NonNull Amount instructedAmount) {
        this.instructedAmount = instructedAmount;
    }

    /**
     * readParcelable returns null where null was written, so unset nested objects stay null. The
     * class loader arguments let Android locate each nested class when rebuilding it.
     */
    public InitiateTransaction(Parcel in) {
        super(in);
        this.instructedAmount = in.readParcelable(Amount.class.getClassLoader());
        this.counterparty = in.readParcelable(InvolvedParty.class.getClassLoader());
        this.counterpartyAccount = in.readParcelable(InitiateCounterpartyAccount.class.getClassLoader());
        this.counterpartyBank = in.readParcelable(Bank.class.getClassLoader());
        this.correspondentBank = in.readParcelable(Bank.class.getClassLoader());
        this.intermediaryBank = in.readParcelable(Bank.class.getClassLoader());
        this.messageToBank = in.readString();
        this.targetCurrency = in.readString();
        this.remittanceInformation = in.readString();
        this.endToEndIdentification = in.readString();
        this.mandateIdentifier = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<InitiateTransaction> CREATOR = new Parcelable.Creator<InitiateTransaction>() {
        @Override
        public InitiateTransaction createFromParcel(Parcel source) {
            return new InitiateTransaction(source);
        }

        @Override
        public InitiateTransaction[] newArray(int size) {
            return new InitiateTransaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two transactions are equal only if the superclass agrees and all eleven fields match;
     * Objects.equals lets a null field match only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InitiateTransaction)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InitiateTransaction that = (InitiateTransaction) o;
        return !(!Objects.equals(getInstructedAmount(), that.getInstructedAmount())
                || !Objects.equals(getCounterparty(), that.getCounterparty())
                || !Objects.equals(getCounterpartyAccount(), that.getCounterpartyAccount())
                || !Objects.equals(getCounterpartyBank(), that.getCounterpartyBank())
                || !Objects.equals(getCorrespondentBank(), that.getCorrespondentBank())
                || !Objects.equals(getIntermediaryBank(), that.getIntermediaryBank())
                || !Objects.equals(getMessageToBank(), that.getMessageToBank())
                || !Objects.equals(getTargetCurrency(), that.getTargetCurrency())
                || !Objects.equals(getRemittanceInformation(), that.getRemittanceInformation())
                || !Objects.equals(getEndToEndIdentification(), that.getEndToEndIdentification())
                || !Objects.equals(getMandateIdentifier(), that.getMandateIdentifier()));
    }

    public Bank getCorrespondentBank() {
        return correspondentBank;
    }

    public InvolvedParty getCounterparty() {
        return counterparty;
    }

    public InitiateCounterpartyAccount getCounterpartyAccount() {
        return counterpartyAccount;
    }

    public Bank getCounterpartyBank() {
        return counterpartyBank;
    }

    public String getEndToEndIdentification() {
        return endToEndIdentification;
    }

    /**
     * The non-null promise rests on the Amount constructor; the Parcel constructor assigns
     * whatever was read.
     */
    @NonNull
    public Amount getInstructedAmount() {
        return instructedAmount;
    }

    public Bank getIntermediaryBank() {
        return intermediaryBank;
    }

    public String getMandateIdentifier() {
        return mandateIdentifier;
    }

    public String getMessageToBank() {
        return messageToBank;
    }

    public String getRemittanceInformation() {
        return remittanceInformation;
    }

    public String getTargetCurrency() {
        return targetCurrency;
    }

    /**
     * Hashes the same eleven fields as equals plus the superclass hash, keeping equal objects in
     * the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getInstructedAmount(), getCounterparty(), getCounterpartyAccount(),
                getCounterpartyBank(), getCorrespondentBank(), getIntermediaryBank(), getMessageToBank(),
                getTargetCurrency(), getRemittanceInformation(), getEndToEndIdentification(), getMandateIdentifier());
    }

    public void setCorrespondentBank(Bank correspondentBank) {
        this.correspondentBank = correspondentBank;
    }

    public void setCounterparty(InvolvedParty counterparty) {
        this.counterparty = counterparty;
    }

    public void setCounterpartyAccount(InitiateCounterpartyAccount counterpartyAccount) {
        this.counterpartyAccount = counterpartyAccount;
    }

    public void setCounterpartyBank(Bank counterpartyBank) {
        this.counterpartyBank = counterpartyBank;
    }

    public void setEndToEndIdentification(String endToEndIdentification) {
        this.endToEndIdentification = endToEndIdentification;
    }

    public void setIntermediaryBank(Bank intermediaryBank) {
        this.intermediaryBank = intermediaryBank;
    }

    public void setMandateIdentifier(String mandateIdentifier) {
        this.mandateIdentifier = mandateIdentifier;
    }

    public void setMessageToBank(String messageToBank) {
        this.messageToBank = messageToBank;
    }

    public void setRemittanceInformation(String remittanceInformation) {
        this.remittanceInformation = remittanceInformation;
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }

    /**
     * Nested objects go first as parcelables, then the five strings; writeString accepts null, so
     * optional text needs no marker. Any change in this order needs the same change in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.instructedAmount, flags);
        dest.writeParcelable(this.counterparty, flags);
        dest.writeParcelable(this.counterpartyAccount, flags);
        dest.writeParcelable(this.counterpartyBank, flags);
        dest.writeParcelable(this.correspondentBank, flags);
        dest.writeParcelable(this.intermediaryBank, flags);
        dest.writeString(this.messageToBank);
        dest.writeString(this.targetCurrency);
        dest.writeString(this.remittanceInformation);
        dest.writeString(this.endToEndIdentification);
        dest.writeString(this.mandateIdentifier);
    }
}
