package com.galdalor.model.client.accessgroup.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Additions implements Parcelable {

    /**
     * Android finds this by its exact name CREATOR, so it must stay public, static and final.
     */
    public static final Parcelable.Creator<Additions> CREATOR = new Parcelable.Creator<Additions>() {

        @Override
        public Additions createFromParcel(Parcel source) {
            return new Additions(source);
        }

        @Override
        public Additions[] newArray(int size) {
            return new Additions[size];
        }
    };
    /**
     * agreementType : The service agreement type
     */
    @Expose
    @SerializedName("agreementType")
    private String agreementType;
    /**
     * mobChannelStatus : The mob service agreement status
     */
    @Expose
    @SerializedName("mobChannelStatus")
    private String mobChannelStatus;
    /**
     * apiChannelStatus : The api service agreement status
     */
    @Expose
    @SerializedName("apiChannelStatus")
    private String apiChannelStatus;
    /**
     * webPaymentBlocked : The web payment blocked status
     */
    @Expose
    @SerializedName("webPaymentBlocked")
    private String webPaymentBlocked;
    /**
     * apiPaymentBlocked : The api payment blocked status
     */
    @Expose
    @SerializedName("apiPaymentBlocked")
    private String apiPaymentBlocked;
    /**
     * webChannelStatus : The web service agreement status
     */
    @Expose
    @SerializedName("webChannelStatus")
    private String webChannelStatus;
    /**
     * mobPaymentBlocked : The mob payment blocked status
     */
    @Expose
    @SerializedName("mobPaymentBlocked")
    private String mobPaymentBlocked;
    /**
     * entitlementsProfiles : The entitlement profiles of the service agreement
     */
    @Expose
    @SerializedName("entitlementsProfiles")
    private String entitlementsProfiles;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added or moved must
     * change at the same position in both methods, or every later value lands in the wrong field.
     * A null written there comes back as null here.
     */
    public Additions(Parcel in) {
        agreementType = in.readString();
        mobChannelStatus = in.readString();
        apiChannelStatus = in.readString();
        webPaymentBlocked = in.readString();
        apiPaymentBlocked = in.readString();
        webChannelStatus = in.readString();
        mobPaymentBlocked = in.readString();
        entitlementsProfiles = in.readString();
    }

    /**
     * The agreementType : The property of the serviceAgreement
     *
     * @return The service agreement type
     */
    public String getAgreementType() {
        return agreementType;
    }

    /**
     * The agreementType : The property of the serviceAgreement
     *
     * @param agreementType The service agreement type
     */
    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    /**
     * The apiChannelStatus : The property of the serviceAgreement
     *
     * @return The api service agreement status
     */
    public String getApiChannelStatus() {
        return apiChannelStatus;
    }

    /**
     * The apiChannelStatus : The property of the serviceAgreement
     *
     * @param apiChannelStatus The api service agreement status
     */
    public void setApiChannelStatus(String apiChannelStatus) {
        this.apiChannelStatus = apiChannelStatus;
    }

    /**
     * The apiPaymentBlocked : The property of the serviceAgreement
     *
     * @return The api payment blocked status
     */
    public String getApiPaymentBlocked() {
        return apiPaymentBlocked;
    }

    /**
     * The apiPaymentBlocked : The property of the serviceAgreement
     *
     * @param apiPaymentBlocked The api payment blocked status
     */
    public void setApiPaymentBlocked(String apiPaymentBlocked) {
        this.apiPaymentBlocked = apiPaymentBlocked;
    }

    /**
     * The entitlementsProfiles : The property of the serviceAgreement
     *
     * @return The entitlement profiles of the service agreement
     */
    public String getEntitlementsProfiles() {
        return entitlementsProfiles;
    }

    /**
     * The entitlementsProfiles : The property of the serviceAgreement
     *
     * @param entitlementsProfiles The entitlement profiles of the service agreement
     */
    public void setEntitlementsProfiles(String entitlementsProfiles) {
        this.entitlementsProfiles = entitlementsProfiles;
    }

    /**
     * The mobChannelStatus : The property of the serviceAgreement
     *
     * @return The mob service agreement status
     */
    public String getMobChannelStatus() {
        return mobChannelStatus;
    }

    /**
     * The mobChannelStatus : The property of the serviceAgreement
     *
     * @param mobChannelStatus The mob service agreement status
     */
    public void setMobChannelStatus(String mobChannelStatus) {
        this.mobChannelStatus = mobChannelStatus;
    }

    /**
     * The mobPaymentBlocked : The property of the serviceAgreement
     *
     * @return The mob payment blocked status
     */
    public String getMobPaymentBlocked() {
        return mobPaymentBlocked;
    }

    /**
     * The mobPaymentBlocked : The property of the serviceAgreement
     *
     * @param mobPaymentBlocked The mob payment blocked status
     */
    public void setMobPaymentBlocked(String mobPaymentBlocked) {
        this.mobPaymentBlocked = mobPaymentBlocked;
    }

    /**
     * The webChannelStatus : The property of the serviceAgreement
     *
     * @return The web service agreement status
     */
    public String getWebChannelStatus() {
        return webChannelStatus;
    }

    /**
     * The webChannelStatus : The property of the serviceAgreement
     *
     * @param webChannelStatus The web service agreement status
     */
    public void setWebChannelStatus(String webChannelStatus) {
        this.webChannelStatus = webChannelStatus;
    }

    /**
     * The webPaymentBlocked : The property of the serviceAgreement
     *
     * @return The web payment blocked status
     */
    public String getWebPaymentBlocked() {
        return webPaymentBlocked;
    }

    /**
     * The webPaymentBlocked : The property of the serviceAgreement
     *
     * @param webPaymentBlocked The web payment blocked status
     */
    public void setWebPaymentBlocked(String webPaymentBlocked) {
        this.webPaymentBlocked = webPaymentBlocked;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel layout and must mirror the Parcel constructor one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agreementType);
        dest.writeString(mobChannelStatus);
        dest.writeString(apiChannelStatus);
        dest.writeString(webPaymentBlocked);
        dest.writeString(apiPaymentBlocked);
        dest.writeString(webChannelStatus);
        dest.writeString(mobPaymentBlocked);
        dest.writeString(entitlementsProfiles);
    }
}
