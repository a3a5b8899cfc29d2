/*
 * Holds the user's profile, including name, birth date and phone numbers plus a nested consent
 * object, read from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes the five strings and then the nested additions object, and the parcel
 * constructor reads them back in that same order. The additions object is parcelled through its
 * own CREATOR, so changes to its format affect this class as well.
 */
package com.galdalor.model.client.userchannel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public final class UserProfileDataResponse implements Parcelable {

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("surname")
    private String surname;

    @Expose
    @SerializedName("birthDate")
    private String birthDate;

    @Expose
    @SerializedName("mobilePhone")
    private String mobilePhone;

    @Expose
    @SerializedName("workPhone")
    private String workPhone;

    // Maps the nested JSON object "additions" to the consent data type and may be null if the JSON
    // omits it.
    @Expose
    @SerializedName("additions")
    private UserProfileDataAdditions additions;

    // Android finds this creator by the exact field name CREATOR when unparcelling, so the name
    // must not change.
    public final static Creator<UserProfileDataResponse> CREATOR = new Creator<UserProfileDataResponse>() {

        @SuppressWarnings({
                "unchecked"
        })
        public UserProfileDataResponse createFromParcel(Parcel in) {
            return new UserProfileDataResponse(in);
        }

        public UserProfileDataResponse[] newArray(int size) {
            return (new UserProfileDataResponse[size]);
        }

    };

    public UserProfileDataResponse() {
    }

    // Strings are read first in write order, and the nested object must be read last because
    // writeToParcel writes it last.
    public UserProfileDataResponse(Parcel in) {
        this.firstName = in.readString();
        this.surname = in.readString();
        this.birthDate = in.readString();
        this.mobilePhone = in.readString();
        this.workPhone = in.readString();
        // readParcelable uses the class loader to find the nested class's CREATOR and returns null
        // when a null additions object was written.
        this.additions = ((UserProfileDataAdditions) in.readParcelable((UserProfileDataAdditions.class.getClassLoader())));
    }

    // Returns 0 because neither this object nor its nested additions holds a file descriptor.
    public int describeContents() {
        return 0;
    }

    public UserProfileDataAdditions getAdditions() {
        return additions;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getSurname() {
        return surname;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setAdditions(UserProfileDataAdditions additions) {
        this.additions = additions;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(surname);
        dest.writeString(birthDate);
        dest.writeString(mobilePhone);
        dest.writeString(workPhone);
        // writeParcelable records the nested object's class name before its fields, which lets the
        // reader locate the right creator; a null object is written as a null marker.
        dest.writeParcelable(additions, flags);
    }

}
