/*
 * Holds the remaining login attempt count and the account status string returned by the server. It
 * is filled by Gson from JSON or rebuilt from a Parcel. The four status checks compare that string
 * case-insensitively against fixed values, so a null or unrecognised status makes all four return
 * false.
 */
package com.galdalor.model.client.authfailed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AuthFailed implements Parcelable {

    public static final Creator<AuthFailed> CREATOR = new Creator<AuthFailed>() {
        @Override
        public AuthFailed createFromParcel(Parcel in) {
            return new AuthFailed(in);
        }

        @Override
        public AuthFailed[] newArray(int size) {
            return new AuthFailed[size];
        }
    };

    @Expose
    @SerializedName("remainingLoginAttempts")
    private int remainingLoginAttempts;

    /**
     * Starts as an empty string, so a JSON body without a status field leaves it empty rather than
     * null.
     */
    @Expose
    @SerializedName("status")
    private String status = "";

    public AuthFailed() {
    }

    public AuthFailed(int remainingLoginAttempts) {
        this.remainingLoginAttempts = remainingLoginAttempts;
    }

    /**
     * Reads remainingLoginAttempts and status, matching writeToParcel. Reads and writes must stay in the
     * same order.
     */
    public AuthFailed(Parcel in) {
        this.remainingLoginAttempts = in.readInt();
        this.status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRemainingLoginAttempts() {
        return remainingLoginAttempts;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAccountEnabled() {
        return "ENABLED".equalsIgnoreCase(getStatus());
    }

    public boolean isAccountLocked() {
        return "LOCKED".equalsIgnoreCase(getStatus());
    }

    /**
     * Matches only the hyphenated spelling: "blocked-by-bank" gives true, while "BLOCKED_BY_BANK"
     * gives false.
     */
    public boolean isAccountLockedByBank() {
        return "BLOCKED-BY-BANK".equalsIgnoreCase(getStatus());
    }

    public boolean isAccountLockedByUser() {
        return "BLOCKED-BY-USER".equalsIgnoreCase(getStatus());
    }

    public void setRemainingLoginAttempts(int remainingLoginAttempts) {
        this.remainingLoginAttempts = remainingLoginAttempts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AuthFailed{"
                + "remainingLoginAttempts=" + remainingLoginAttempts
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.remainingLoginAttempts);
        dest.writeString(this.status);
    }
}
