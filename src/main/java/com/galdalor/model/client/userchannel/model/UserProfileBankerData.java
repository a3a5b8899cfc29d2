/*
 * Holds contact details for the user's banker and whether the banker is premium plus, passed
 * between Android components as a Parcelable. Seven string fields and one Boolean flag are written
 * in a fixed order by writeToParcel and read back in that same order by the parcel constructor.
 * isBankerExists decides whether any banker data is present by checking only the name.
 */
package com.galdalor.model.client.userchannel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

@SuppressWarnings({
        "unused"
})
public final class UserProfileBankerData implements Parcelable {

    private String workMobile;

    private String workEmail;

    private String workAddress;

    private String name;

    private String branchName;

    private String workPhone;

    private String workHours;

    // Can be true, false or null while the object lives, but only true or false survive a parcel
    // round trip.
    private Boolean premiumPlus;

    // Android finds this creator by the exact field name CREATOR when unparcelling, so the name
    // must not change.
    public final static Creator<UserProfileBankerData> CREATOR = new Creator<UserProfileBankerData>() {

        @SuppressWarnings({
                "unchecked"
        })
        public UserProfileBankerData createFromParcel(Parcel in) {
            return new UserProfileBankerData(in);
        }

        public UserProfileBankerData[] newArray(int size) {
            return (new UserProfileBankerData[size]);
        }

    };

    public UserProfileBankerData() {
    }

    // The read order must match writeToParcel field for field, since a parcel carries no field
    // names.
    public UserProfileBankerData(Parcel in) {
        this.workMobile = in.readString();
        this.workEmail = in.readString();
        this.workAddress = in.readString();
        this.name = in.readString();
        this.branchName = in.readString();
        this.workPhone = in.readString();
        this.workHours = in.readString();
        // A null flag on the writing side comes back as false here, so callers cannot tell an
        // unset flag from an explicit false after unparcelling.
        this.premiumPlus = in.readBoolean();
    }

    // Returns 0 because no field is a file descriptor.
    public int describeContents() {
        return 0;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getName() {
        return name;
    }

    public Boolean getPremiumPlus() {
        return premiumPlus;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getWorkEmail() {
        return workEmail;
    }

    public String getWorkHours() {
        return workHours;
    }

    public String getWorkMobile() {
        return workMobile;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremiumPlus(Boolean premiumPlus) {
        this.premiumPlus = premiumPlus;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public void setWorkEmail(String workEmail) {
        this.workEmail = workEmail;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    public void setWorkMobile(String workMobile) {
        this.workMobile = workMobile;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workMobile);
        dest.writeString(workEmail);
        dest.writeString(workAddress);
        dest.writeString(name);
        dest.writeString(branchName);
        dest.writeString(workPhone);
        dest.writeString(workHours);
        // An unset flag is written as false
        dest.writeBoolean(Boolean.TRUE.equals(premiumPlus));
    }

    // TextUtils.isEmpty treats both null and "" as empty, so a banker with phone or email but no
    // name still counts as absent.
    public boolean isBankerExists() {
        return !TextUtils.isEmpty(getName());
    }
}
