package com.galdalor.model.client.cloudSigning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *  Request body for an archive approval call.
 */
public final class ApprovalArchiveReq implements Parcelable {

    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("documentId")
    private String documentId;

    /**
     * Reads the fields in the same order writeToParcel writes them: action, then documentId.
     * Changing one order without the other silently swaps the two values.
     */
    public ApprovalArchiveReq(final Parcel in) {
        this.action = (String) in.readValue(String.class.getClassLoader());
        this.documentId = (String) in.readValue(String.class.getClassLoader());
    }


    /**
     * Leaves both fields null until set. writeValue and readValue carry null through a Parcel
     * unchanged.
     */
    public ApprovalArchiveReq() {
    }

    /**
     *
     * @param action decides what the archive approval call does
     * @param documentId unique identification of a statement
     */
    public ApprovalArchiveReq(final String action, final String documentId) {
        super();
        this.action = action;
        this.documentId = documentId;
    }

    public String getAction() {
        return action;
    }

    /**
     * Sets the action used to decide what happens with an archival event.
     *
     * @param action decides what the archive approval call will do
     */
    public void setAction(final String action) {
        this.action = action;
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * sets unique identification of a statement.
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
        dest.writeValue(action);
        dest.writeValue(documentId);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<ApprovalArchiveReq> CREATOR = new Parcelable.Creator<ApprovalArchiveReq>() {
        @Override
        public ApprovalArchiveReq createFromParcel(final Parcel in) {
            return new ApprovalArchiveReq(in);
        }

        @Override
        public ApprovalArchiveReq[] newArray(final int size) {
            return new ApprovalArchiveReq[size];
        }
    };

}
