/*
 * Carries the single documentId that Gson writes as the body of a sign approval call, and lets it
 * pass between Android components as a Parcelable. The Parcel constructor reads back exactly the
 * one value that writeToParcel writes, so any new field must be added to both in the same
 * position.
 */
package com.galdalor.model.client.cloudSigning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *  Request body for a sign approval call.
 */
public final class SignApprovalReq implements Parcelable {

    @Expose
    @SerializedName("documentId")
    private String documentId;

    public SignApprovalReq(final Parcel in) {
        // readValue returns what writeValue stored, so a null documentId comes back as null after
        // the round trip.
        this.documentId = (String) in.readValue(String.class.getClassLoader());
    }

    public SignApprovalReq() {
    }

    /**
     *
     * @param documentId unique identification of a statement
     */
    public SignApprovalReq(final String documentId) {
        super();
        // The id is not checked here, so a null or empty value is stored as given.
        this.documentId = documentId;
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * sets unique identification of a statement
     *
     * @param documentId unique identification of a statement
     */
    public void setDocumentId(final String documentId) {
        this.documentId = documentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(documentId);
    }

    public static final Parcelable.Creator<SignApprovalReq> CREATOR = new Parcelable.Creator<SignApprovalReq>() {
        @Override
        public SignApprovalReq createFromParcel(final Parcel in) {
            return new SignApprovalReq(in);
        }

        @Override
        public SignApprovalReq[] newArray(final int size) {
            return new SignApprovalReq[size];
        }
    };

}
