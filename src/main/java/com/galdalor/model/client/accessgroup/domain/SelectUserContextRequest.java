package com.galdalor.model.client.accessgroup.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body holding only the service agreement id, sent under the key "serviceAgreementId".
 */
public final class SelectUserContextRequest implements Parcelable {

    public static final Creator<SelectUserContextRequest> CREATOR = new Creator<SelectUserContextRequest>() {

        @Override
        public SelectUserContextRequest createFromParcel(Parcel source) {
            return new SelectUserContextRequest(source);
        }

        @Override
        public SelectUserContextRequest[] newArray(int size) {
            return new SelectUserContextRequest[size];
        }
    };
    /**
     * serviceAgreementId : ServiceAgreement Id which user want to select
     */
    @Expose
    @SerializedName("serviceAgreementId")
    private String serviceAgreementId;

    /**
     * Reads the single string that writeToParcel writes. If fields are added, keep both methods in
     * the same order.
     */
    public SelectUserContextRequest(Parcel src) {
        serviceAgreementId = src.readString();
    }

    /**
     * Constructor to fill select user context request
     *
     * @param serviceAgreementId the service agreement id
     */
    public SelectUserContextRequest(String serviceAgreementId) {
        this.serviceAgreementId = serviceAgreementId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The serviceAgreementId : ServiceAgreement Id which user want to select
     *
     * @return The serviceAgreementId : ServiceAgreement Id which user want to select
     */
    public String getServiceAgreementId() {
        return serviceAgreementId;
    }

    /**
     * The serviceAgreementId : ServiceAgreement Id which user want to select
     *
     * @param serviceAgreementId The serviceAgreement Id which user want to select
     */
    public void setServiceAgreementId(String serviceAgreementId) {
        this.serviceAgreementId = serviceAgreementId;
    }

    /**
     * The only value written. It must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceAgreementId);
    }
}
