/*
 * Holds the user's GDPR consent data and privacy policy revision as four raw strings, passed
 * between Android components as a Parcelable. Dates and the active flag stay unparsed strings, so
 * callers must interpret their format themselves. writeToParcel and the parcel constructor handle
 * the fields in the same fixed order: expiry date, active flag, policy revision, then given date.
 * The object is also nested inside the user profile response, which parcels it as a child
 * Parcelable.
 */
package com.galdalor.model.client.userchannel.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({
        "unused"
})
public final class UserProfileDataAdditions implements Parcelable {

    private String gdprConsentExpiryDate;

    // Held as text rather than a boolean, so its values are whatever the source sends and must be
    // compared as strings.
    private String gdprConsentActive;

    private String privacyPolicyRevision;

    private String gdprConsentGivenDate;

    // Android finds this creator by the exact field name CREATOR, including when the parent
    // profile response unparcels this object.
    public final static Creator<UserProfileDataAdditions> CREATOR = new Creator<UserProfileDataAdditions>() {

        @SuppressWarnings({
                "unchecked"
        })
        public UserProfileDataAdditions createFromParcel(Parcel in) {
            return new UserProfileDataAdditions(in);
        }

        public UserProfileDataAdditions[] newArray(int size) {
            return (new UserProfileDataAdditions[size]);
        }

    };

    public UserProfileDataAdditions() {
    }

    // The read order must stay the same as the write order in writeToParcel, or values land in the
    // wrong fields.
    public UserProfileDataAdditions(Parcel in) {
        this.gdprConsentExpiryDate = in.readString();
        this.gdprConsentActive = in.readString();
        this.privacyPolicyRevision = in.readString();
        this.gdprConsentGivenDate = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getGdprConsentActive() {
        return gdprConsentActive;
    }

    public String getGdprConsentExpiryDate() {
        return gdprConsentExpiryDate;
    }

    public String getGdprConsentGivenDate() {
        return gdprConsentGivenDate;
    }

    public String getPrivacyPolicyRevision() {
        return privacyPolicyRevision;
    }

    public void setGdprConsentActive(String gdprConsentActive) {
        this.gdprConsentActive = gdprConsentActive;
    }

    public void setGdprConsentExpiryDate(String gdprConsentExpiryDate) {
        this.gdprConsentExpiryDate = gdprConsentExpiryDate;
    }

    public void setGdprConsentGivenDate(String gdprConsentGivenDate) {
        this.gdprConsentGivenDate = gdprConsentGivenDate;
    }

    public void setPrivacyPolicyRevision(String privacyPolicyRevision) {
        this.privacyPolicyRevision = privacyPolicyRevision;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gdprConsentExpiryDate);
        dest.writeString(gdprConsentActive);
        dest.writeString(privacyPolicyRevision);
        dest.writeString(gdprConsentGivenDate);
    }

}
