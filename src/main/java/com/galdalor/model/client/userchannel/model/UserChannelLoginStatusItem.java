/*
 * Holds per-channel login and payment-block state for the web, mobile and API channels, filled
 * from JSON by Gson and passed between Android components as a Parcelable. Each channel has a
 * login status string, a failed-login counter, a channel status string and a payment-blocked flag.
 * The parcel constructor reads values in exactly the order writeToParcel writes them, and that
 * order differs from the field declaration order, so the two methods must change together. The
 * login statuses and failed counters have no setters, so they are set only by Gson or by the
 * parcel constructor.
 */
package com.galdalor.model.client.userchannel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserChannelLoginStatusItem implements Parcelable {

    @Expose
    @SerializedName("apiLoginFailedCounter")
    private int apiLoginFailedCounter;

    @Expose
    @SerializedName("apiLoginStatus")
    private String apiLoginStatus;

    @Expose
    @SerializedName("mobLoginFailedCounter")
    private int mobLoginFailedCounter;

    @Expose
    @SerializedName("mobLoginStatus")
    private String mobLoginStatus;

    @Expose
    @SerializedName("webLoginFailedCounter")
    private int webLoginFailedCounter;

    @Expose
    @SerializedName("webLoginStatus")
    private String webLoginStatus;
    
    @Expose
    @SerializedName("webChannelStatus")
    private String webChannelStatus;

    @Expose
    @SerializedName("webPaymentBlocked")
    private boolean webPaymentBlocked;

    @Expose
    @SerializedName("mobChannelStatus")
    private String mobChannelStatus;

    @Expose
    @SerializedName("mobPaymentBlocked")
    private boolean mobPaymentBlocked;

    @Expose
    @SerializedName("apiChannelStatus")
    private String apiChannelStatus;

    @Expose
    @SerializedName("apiPaymentBlocked")
    private boolean apiPaymentBlocked;

    /**
     * Android finds this creator by the exact field name CREATOR when unparcelling, so it must
     * stay public, static and so named.
     */
    public final static Parcelable.Creator<UserChannelLoginStatusItem> CREATOR = new Creator<UserChannelLoginStatusItem>() {

        @SuppressWarnings({
                "unchecked"
        })
        public UserChannelLoginStatusItem createFromParcel(Parcel in) {
            return new UserChannelLoginStatusItem(in);
        }

        public UserChannelLoginStatusItem[] newArray(int size) {
            return (new UserChannelLoginStatusItem[size]);
        }

    };

    public UserChannelLoginStatusItem() {
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel; one
     * mismatch shifts every later value.
     */
    public UserChannelLoginStatusItem(Parcel in) {
        this.webLoginStatus = in.readString();
        this.webLoginFailedCounter = in.readInt();
        this.mobLoginStatus = in.readString();
        this.mobLoginFailedCounter = in.readInt();
        this.apiLoginStatus = in.readString();
        this.apiLoginFailedCounter = in.readInt();
        this.webChannelStatus = in.readString();
        // Flags travel as single bytes, and any nonzero byte is read back as true.
        this.webPaymentBlocked = in.readByte() != 0;
        this.mobChannelStatus = in.readString();
        this.mobPaymentBlocked = in.readByte() != 0;
        this.apiChannelStatus = in.readString();
        this.apiPaymentBlocked = in.readByte() != 0;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getApiChannelStatus() {
        return apiChannelStatus;
    }

    public int getApiLoginFailedCounter() {
        return apiLoginFailedCounter;
    }

    public String getApiLoginStatus() {
        return apiLoginStatus;
    }

    public String getMobChannelStatus() {
        return mobChannelStatus;
    }

    public int getMobLoginFailedCounter() {
        return mobLoginFailedCounter;
    }

    public String getMobLoginStatus() {
        return mobLoginStatus;
    }

    public String getWebChannelStatus() {
        return webChannelStatus;
    }

    public int getWebLoginFailedCounter() {
        return webLoginFailedCounter;
    }

    public String getWebLoginStatus() {
        return webLoginStatus;
    }

    public boolean isApiPaymentBlocked() {
        return apiPaymentBlocked;
    }

    /**
     * Only the web channel status is checked, and the constant comes first in the comparison so a
     * null status gives false.
     */
    public boolean isLockedByTheBank() {
        return "BLOCKED-BY-BANK".equals(webChannelStatus);
    }

    public boolean isMobPaymentBlocked() {
        return mobPaymentBlocked;
    }

    public boolean isMobileChannelBlocked() {
        return "ENABLED".equals(mobLoginStatus);
    }

    public boolean isWebChannelBlocked() {
        return "ENABLED".equals(webLoginStatus);
    }

    public boolean isWebPaymentBlocked() {
        return webPaymentBlocked;
    }

    public void setApiChannelStatus(String apiChannelStatus) {
        this.apiChannelStatus = apiChannelStatus;
    }

    public void setApiPaymentBlocked(boolean apiPaymentBlocked) {
        this.apiPaymentBlocked = apiPaymentBlocked;
    }

    public void setMobChannelStatus(String mobChannelStatus) {
        this.mobChannelStatus = mobChannelStatus;
    }

    public void setMobPaymentBlocked(boolean mobPaymentBlocked) {
        this.mobPaymentBlocked = mobPaymentBlocked;
    }

    public void setWebChannelStatus(String webChannelStatus) {
        this.webChannelStatus = webChannelStatus;
    }

    public void setWebPaymentBlocked(boolean webPaymentBlocked) {
        this.webPaymentBlocked = webPaymentBlocked;
    }

    /**
     * Null strings are allowed here and are read back as null; the three flags are written as 1
     * for true and 0 for false.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(webLoginStatus);
        dest.writeInt(webLoginFailedCounter);
        dest.writeString(mobLoginStatus);
        dest.writeInt(mobLoginFailedCounter);
        dest.writeString(apiLoginStatus);
        dest.writeInt(apiLoginFailedCounter);
        dest.writeString(webChannelStatus);
        dest.writeByte((byte) (webPaymentBlocked ? 1 : 0));
        dest.writeString(mobChannelStatus);
        dest.writeByte((byte) (mobPaymentBlocked ? 1 : 0));
        dest.writeString(apiChannelStatus);
        dest.writeByte((byte) (apiPaymentBlocked ? 1 : 0));
    }
}
