/*
 * Holds a user id, product id and account number that Gson maps to and from JSON by their
 * serialized names, and lets the request travel between Android components as a Parcelable.
 * writeToParcel puts the three strings into a Parcel in a fixed order. The Parcel constructor
 * reads them back in that same order, and CREATOR rebuilds instances by calling it.
 */
package com.galdalor.model.client.activeprocess.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AnotherProcessRequest implements Parcelable {

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, so
     * renaming it or making it non-public stops instances from being rebuilt.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AnotherProcessRequest> CREATOR =
            new Parcelable.Creator<AnotherProcessRequest>() {

                @Override
                public AnotherProcessRequest createFromParcel(Parcel parcel) {
                    return new AnotherProcessRequest(parcel);
                }

                @Override
                public AnotherProcessRequest[] newArray(int size) {
                    return new AnotherProcessRequest[size];
                }

            };

    /**
     * The SerializedName values fix the JSON keys, so renaming a field does not change the wire
     * format; Expose only matters when Gson is built to skip fields without it.
     */
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("productId")
    @Expose
    private String productId;

    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;

    @SuppressWarnings("unused")
    public AnotherProcessRequest(String userId, String productId, String accountNumber) {
        this.userId = userId;
        this.productId = productId;
        this.accountNumber = accountNumber;
    }

    /**
     * accountNumber stays null here; Parcel strings may be null, so the round trip through
     * writeToParcel and the Parcel constructor keeps it null.
     */
    public AnotherProcessRequest(String userId, String productId) {
        this.userId = userId;
        this.productId = productId;
    }

    @SuppressWarnings("unused")
    public AnotherProcessRequest(Parcel parcel) {
        this.userId = parcel.readString();
        this.productId = parcel.readString();
        this.accountNumber = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.productId);
        dest.writeString(this.accountNumber);
    }
}
