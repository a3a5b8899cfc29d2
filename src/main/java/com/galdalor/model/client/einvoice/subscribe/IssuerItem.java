/*
 * Describes one e-invoice issuer: bank and sender account data, issuer identity and address,
 * whether a reference is required along with its name, text and link, terms, a URL and a
 * personalUrls flag. It moves through a Parcel in a fixed order of fifteen strings and two
 * booleans, with the Parcel constructor reading exactly what writeToParcel writes. The two flags
 * are primitive booleans inside the class but are exposed through Boolean getters and setters.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

public final class IssuerItem implements Parcelable {

    /**
     * Android's Parcel code looks up this public static CREATOR to rebuild IssuerItem, and it
     * delegates to IssuerItemCreator.
     */
    public static final Creator<IssuerItem> CREATOR = new IssuerItemCreator();

    private String eInvoiceBankID;
    private String senderIBAN;
    private String senderBIC;
    private String issuerIBAN;
    private String issuerBIC;
    private String issuerName;
    private String issuerAddress;
    private String issuerCity;
    private String issuerCountry;
    private String issuerTaxID;
    /**
     * Primitive, so it defaults to false and can never hold null, unlike its Boolean accessors.
     */
    private boolean referenceRequired;
    private String referenceName;
    private String referenceText;
    private String referenceLink;
    private String issuerTerms;
    private String issuerUrl;
    private boolean personalUrls;

    /**
     * Leaves every string null and both flags false until setters are called.
     */
    public IssuerItem() {
    }

    /**
     * The field order must match writeToParcel exactly, including the positions of the two flags
     * after issuerTaxID and after issuerUrl. The flags are read with readValue and unboxed, which
     * works because writeToParcel always writes them as boxed Boolean values, never null.
     */
    public IssuerItem(Parcel in) {
        eInvoiceBankID = in.readString();
        senderIBAN = in.readString();
        senderBIC = in.readString();
        issuerIBAN = in.readString();
        issuerBIC = in.readString();
        issuerName = in.readString();
        issuerAddress = in.readString();
        issuerCity = in.readString();
        issuerCountry = in.readString();
        issuerTaxID = in.readString();
        // The cast and unboxing rely on the value at this position being a Boolean; reading a
        // Parcel written in a different order would throw ClassCastException or
        // NullPointerException here.
        referenceRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        referenceName = in.readString();
        referenceText = in.readString();
        referenceLink = in.readString();
        issuerTerms = in.readString();
        issuerUrl = in.readString();
        personalUrls = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIssuerAddress() {
        return issuerAddress;
    }

    public String getIssuerBIC() {
        return issuerBIC;
    }

    public String getIssuerCity() {
        return issuerCity;
    }

    public String getIssuerCountry() {
        return issuerCountry;
    }

    public String getIssuerIBAN() {
        return issuerIBAN;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getIssuerTaxID() {
        return issuerTaxID;
    }

    public String getIssuerTerms() {
        return issuerTerms;
    }

    public String getIssuerUrl() {
        return issuerUrl;
    }

    /**
     * Autoboxes the primitive flag, so this never returns null.
     */
    public Boolean getPersonalUrls() {
        return personalUrls;
    }

    public String getReferenceLink() {
        return referenceLink;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public Boolean getReferenceRequired() {
        return referenceRequired;
    }

    public String getReferenceText() {
        return referenceText;
    }

    public String getSenderBIC() {
        return senderBIC;
    }

    public String getSenderIBAN() {
        return senderIBAN;
    }

    public String geteInvoiceBankID() {
        return eInvoiceBankID;
    }

    public void setIssuerAddress(String issuerAddress) {
        this.issuerAddress = issuerAddress;
    }

    public void setIssuerBIC(String issuerBIC) {
        this.issuerBIC = issuerBIC;
    }

    public void setIssuerCity(String issuerCity) {
        this.issuerCity = issuerCity;
    }

    public void setIssuerCountry(String issuerCountry) {
        this.issuerCountry = issuerCountry;
    }

    public void setIssuerIBAN(String issuerIBAN) {
        this.issuerIBAN = issuerIBAN;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setIssuerTaxID(String issuerTaxID) {
        this.issuerTaxID = issuerTaxID;
    }

    public void setIssuerTerms(String issuerTerms) {
        this.issuerTerms = issuerTerms;
    }

    public void setIssuerUrl(String issuerUrl) {
        this.issuerUrl = issuerUrl;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setPersonalUrls(Boolean personalUrls) {
        this.personalUrls = personalUrls;
    }

    public void setReferenceLink(String referenceLink) {
        this.referenceLink = referenceLink;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }

    /**
     * Unboxes the same way as setPersonalUrls, so the argument must not be null.
     */
    public void setReferenceRequired(Boolean referenceRequired) {
        this.referenceRequired = referenceRequired;
    }

    public void setReferenceText(String referenceText) {
        this.referenceText = referenceText;
    }

    public void setSenderBIC(String senderBIC) {
        this.senderBIC = senderBIC;
    }

    public void setSenderIBAN(String senderIBAN) {
        this.senderIBAN = senderIBAN;
    }

    public void seteInvoiceBankID(String eInvoiceBankID) {
        this.eInvoiceBankID = eInvoiceBankID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eInvoiceBankID);
        dest.writeString(senderIBAN);
        dest.writeString(senderBIC);
        dest.writeString(issuerIBAN);
        dest.writeString(issuerBIC);
        dest.writeString(issuerName);
        dest.writeString(issuerAddress);
        dest.writeString(issuerCity);
        dest.writeString(issuerCountry);
        dest.writeString(issuerTaxID);
        // writeValue tags the boxed flag with its type so that the readValue call in the Parcel
        // constructor can restore it.
        dest.writeValue(referenceRequired);
        dest.writeString(referenceName);
        dest.writeString(referenceText);
        dest.writeString(referenceLink);
        dest.writeString(issuerTerms);
        dest.writeString(issuerUrl);
        dest.writeValue(personalUrls);
    }
}
