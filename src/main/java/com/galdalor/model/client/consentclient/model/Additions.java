/*
 * Holds a set of extra account and consent attributes, every one kept as a raw String. It moves
 * between JSON and Android Parcels, and because it implements Serializable it can also go through
 * Java serialization. Gson fills the fields by their @SerializedName keys, starting from the
 * no-argument constructor. A Parcel round trip goes through writeToParcel and the Parcel
 * constructor, which is reached via CREATOR and AdditionsCreator. Both methods share one fixed
 * field order: thirteen fields use writeValue and readValue, then psd2ConsentStatus and
 * psd2ConfirmationDate use writeString and readString. Nothing in the class parses or checks the
 * values.
 */
package com.galdalor.model.client.consentclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Additions implements Serializable, Parcelable
{
    /**
     * Android looks up this static field by the exact name CREATOR when rebuilding the object, as
     * ConsentItem's readParcelable call does, so renaming or removing it breaks unparceling.
     */
    public static final Creator<Additions> CREATOR = new AdditionsCreator();
    /**
     * currentBalance and currentBalanceDomestic come from separate keys, and the class never
     * converts one into the other.
     */
    @SerializedName("currentBalance")
    @Expose
    private String currentBalance;

    @SerializedName("ownerLegalEntityExternalId")
    @Expose
    private String ownerLegalEntityExternalId;

    @SerializedName("balanceDomestic")
    @Expose
    private String balanceDomestic;

    @SerializedName("bookedBalanceDomestic")
    @Expose
    private String bookedBalanceDomestic;

    @SerializedName("bundleAtmWithdrawal")
    @Expose
    private String bundleAtmWithdrawal;

    /**
     * The JSON key bundleeUpn, with a doubled e, fills only this field and is kept apart from
     * bundleUpn.
     */
    @SerializedName("bundleeUpn")
    @Expose
    private String bundleeUpn;

    /**
     * Held as a String, not a boolean, so any test of it is a string comparison left to the
     * caller.
     */
    @SerializedName("isAuthorized")
    @Expose
    private String isAuthorized;

    @SerializedName("balance")
    @Expose
    private String balance;

    @SerializedName("availableBalanceDomestic")
    @Expose
    private String availableBalanceDomestic;

    @SerializedName("currentBalanceDomestic")
    @Expose
    private String currentBalanceDomestic;

    @SerializedName("bundleSdd")
    @Expose
    private String bundleSdd;

    @SerializedName("bundleUpn")
    @Expose
    private String bundleUpn;

    @SerializedName("currencyDomestic")
    @Expose
    private String currencyDomestic;

    @SerializedName("psd2ConsentStatus")
    @Expose
    private String psd2ConsentStatus;

    /**
     * A date held as plain text, with no format parsed or checked here.
     */
    @SerializedName("psd2ConfirmationDate")
    @Expose
    private String psd2ConfirmationDate;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, and the reads must follow the
     * write order exactly, because a Parcel holds values by position, not by name. For example, if
     * a field were written after balance but not read here, availableBalanceDomestic would receive
     * that value and every later field would shift by one.
     */
    public Additions(Parcel in)
    {
        // readValue first reads the type tag that writeValue stored, so a null field comes back as
        // null. The String cast holds because only Strings or nulls are written in these slots.
        this.currentBalance = (String) in.readValue(String.class.getClassLoader());
        this.ownerLegalEntityExternalId = (String) in.readValue(String.class.getClassLoader());
        this.balanceDomestic = (String) in.readValue(String.class.getClassLoader());
        this.bookedBalanceDomestic = (String) in.readValue(String.class.getClassLoader());
        this.bundleAtmWithdrawal = (String) in.readValue(String.class.getClassLoader());
        this.bundleeUpn = (String) in.readValue(String.class.getClassLoader());
        this.isAuthorized = (String) in.readValue(String.class.getClassLoader());
        this.balance = (String) in.readValue(String.class.getClassLoader());
        this.availableBalanceDomestic = (String) in.readValue(String.class.getClassLoader());
        this.currentBalanceDomestic = (String) in.readValue(String.class.getClassLoader());
        this.bundleSdd = (String) in.readValue(String.class.getClassLoader());
        this.bundleUpn = (String) in.readValue(String.class.getClassLoader());
        this.currencyDomestic = (String) in.readValue(String.class.getClassLoader());
        // The last two fields use readString to match writeString. readValue here would expect a
        // type tag that was never written and would misread the stream.
        this.psd2ConsentStatus = in.readString();
        this.psd2ConfirmationDate = in.readString();
    }

    /**
     * Used when the object is filled by Gson or through setters, and every field starts as null.
     */
    public Additions()
    {
    }

    /**
     * Takes all fifteen values in field order. Since every parameter is a String, swapping two
     * arguments still compiles but stores the values under the wrong fields.
     */
    public Additions(String currentBalance, String ownerLegalEntityExternalId, String balanceDomestic, String bookedBalanceDomestic, String bundleAtmWithdrawal, String bundleeUpn, String isAuthorized, String balance, String availableBalanceDomestic, String currentBalanceDomestic, String bundleSdd, String bundleUpn, String currencyDomestic, String psd2ConsentStatus, String psd2ConfirmationDate)
    {
        super();
        this.currentBalance = currentBalance;
        this.ownerLegalEntityExternalId = ownerLegalEntityExternalId;
        this.balanceDomestic = balanceDomestic;
        this.bookedBalanceDomestic = bookedBalanceDomestic;
        this.bundleAtmWithdrawal = bundleAtmWithdrawal;
        this.bundleeUpn = bundleeUpn;
        this.isAuthorized = isAuthorized;
        this.balance = balance;
        this.availableBalanceDomestic = availableBalanceDomestic;
        this.currentBalanceDomestic = currentBalanceDomestic;
        this.bundleSdd = bundleSdd;
        this.bundleUpn = bundleUpn;
        this.currencyDomestic = currencyDomestic;
        this.psd2ConsentStatus = psd2ConsentStatus;
        this.psd2ConfirmationDate = psd2ConfirmationDate;
    }

    /**
     * Getters return the stored String unchanged, or null when the key was absent from the JSON or
     * the value was never set.
     */
    public String getAvailableBalanceDomestic()
    {
        return this.availableBalanceDomestic;
    }

    public String getBalance()
    {
        return this.balance;
    }

    public String getBalanceDomestic()
    {
        return this.balanceDomestic;
    }

    public String getBookedBalanceDomestic()
    {
        return this.bookedBalanceDomestic;
    }

    public String getBundleAtmWithdrawal()
    {
        return this.bundleAtmWithdrawal;
    }

    public String getBundleSdd()
    {
        return this.bundleSdd;
    }

    public String getBundleUpn()
    {
        return this.bundleUpn;
    }

    public String getBundleeUpn()
    {
        return this.bundleeUpn;
    }

    public String getCurrencyDomestic()
    {
        return this.currencyDomestic;
    }

    public String getCurrentBalance()
    {
        return this.currentBalance;
    }

    public String getCurrentBalanceDomestic()
    {
        return this.currentBalanceDomestic;
    }

    public String getIsAuthorized()
    {
        return this.isAuthorized;
    }

    public String getOwnerLegalEntityExternalId()
    {
        return this.ownerLegalEntityExternalId;
    }

    public String getPsd2ConfirmationDate()
    {
        return this.psd2ConfirmationDate;
    }

    public String getPsd2ConsentStatus()
    {
        return this.psd2ConsentStatus;
    }

    /**
     * Setters replace one field without validation, so an empty or null value is stored as given.
     */
    public void setAvailableBalanceDomestic(String availableBalanceDomestic)
    {
        this.availableBalanceDomestic = availableBalanceDomestic;
    }

    public void setBalance(String balance)
    {
        this.balance = balance;
    }

    public void setBalanceDomestic(String balanceDomestic)
    {
        this.balanceDomestic = balanceDomestic;
    }

    public void setBookedBalanceDomestic(String bookedBalanceDomestic)
    {
        this.bookedBalanceDomestic = bookedBalanceDomestic;
    }

    public void setBundleAtmWithdrawal(String bundleAtmWithdrawal)
    {
        this.bundleAtmWithdrawal = bundleAtmWithdrawal;
    }

    public void setBundleSdd(String bundleSdd)
    {
        this.bundleSdd = bundleSdd;
    }

    public void setBundleUpn(String bundleUpn)
    {
        this.bundleUpn = bundleUpn;
    }

    public void setBundleeUpn(String bundleeUpn)
    {
        this.bundleeUpn = bundleeUpn;
    }

    public void setCurrencyDomestic(String currencyDomestic)
    {
        this.currencyDomestic = currencyDomestic;
    }

    public void setCurrentBalance(String currentBalance)
    {
        this.currentBalance = currentBalance;
    }

    public void setCurrentBalanceDomestic(String currentBalanceDomestic)
    {
        this.currentBalanceDomestic = currentBalanceDomestic;
    }

    public void setIsAuthorized(String isAuthorized)
    {
        this.isAuthorized = isAuthorized;
    }

    public void setOwnerLegalEntityExternalId(String ownerLegalEntityExternalId)
    {
        this.ownerLegalEntityExternalId = ownerLegalEntityExternalId;
    }

    public void setPsd2ConfirmationDate(String psd2ConfirmationDate)
    {
        this.psd2ConfirmationDate = psd2ConfirmationDate;
    }

    public void setPsd2ConsentStatus(String psd2ConsentStatus)
    {
        this.psd2ConsentStatus = psd2ConsentStatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, and flags goes unused
     * because nothing nested is written. For example, with only balance set to "100.00", the
     * Parcel holds seven null tags, the tagged "100.00", five more null tags, then two null
     * strings. Reading it back restores the same values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.currentBalance);
        dest.writeValue(this.ownerLegalEntityExternalId);
        dest.writeValue(this.balanceDomestic);
        dest.writeValue(this.bookedBalanceDomestic);
        dest.writeValue(this.bundleAtmWithdrawal);
        dest.writeValue(this.bundleeUpn);
        dest.writeValue(this.isAuthorized);
        dest.writeValue(this.balance);
        dest.writeValue(this.availableBalanceDomestic);
        dest.writeValue(this.currentBalanceDomestic);
        dest.writeValue(this.bundleSdd);
        dest.writeValue(this.bundleUpn);
        dest.writeValue(this.currencyDomestic);
        // The final two fields switch to writeString, which writes no type tag, to mirror
        // readString in the Parcel constructor.
        dest.writeString(this.psd2ConsentStatus);
        dest.writeString(this.psd2ConfirmationDate);
    }
}
