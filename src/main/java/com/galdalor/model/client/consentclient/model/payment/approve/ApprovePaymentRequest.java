/*
 * Carries one account id as the approve-payment request body. Gson serializes it under the key
 * accountId, and Android components pass it as a Parcel holding one value.
 */
package com.galdalor.model.client.consentclient.model.payment.approve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApprovePaymentRequest implements Serializable, Parcelable {

    @SerializedName("accountId")
    @Expose
    private String accountId;

    public final static Creator<ApprovePaymentRequest> CREATOR = new Creator<ApprovePaymentRequest>() {
        @SuppressWarnings({
                "unchecked"
        })
        public ApprovePaymentRequest createFromParcel(Parcel in) {
            return new ApprovePaymentRequest(in);
        }

        public ApprovePaymentRequest[] newArray(int size) {
            return (new ApprovePaymentRequest[size]);
        }
    };

    /**
     * Reads the single value that writeToParcel wrote; a null accountId comes back as null rather
     * than failing.
     */
    public ApprovePaymentRequest(Parcel in) {
        this.accountId = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ApprovePaymentRequest() {
    }

    /**
     * Builds the body in one step; the no-argument constructor leaves accountId null for Gson or a
     * setter to fill.
     */
    public ApprovePaymentRequest(String accountId) {
        super();
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accountId);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
