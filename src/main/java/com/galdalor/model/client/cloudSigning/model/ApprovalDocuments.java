/*
 * Wraps the list of approval documents that Gson fills from the JSON key "statements", as
 * DefaultCloudSigningParser.parseGetApprovalDocuments does, and lets that list pass between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must stay in step:
 * one writes the whole list, and the other reads it back into a new ArrayList.
 */
package com.galdalor.model.client.cloudSigning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *  List of approval documents.
 */

public final class ApprovalDocuments implements Parcelable {

    /**
     * Stays null when the object is built with the no-argument constructor or when the JSON has no
     * "statements" key, so callers of the getter must handle null.
     */
    @Expose
    @SerializedName("statements")
    private List<ApprovalDocument> approvalDocuments = null;

    public ApprovalDocuments(final Parcel in) {
        this.approvalDocuments = new ArrayList<>();
        // The ApprovalDocument class loader lets each written element be rebuilt through
        // ApprovalDocument.CREATOR.
        in.readList(this.approvalDocuments, ApprovalDocument.class.getClassLoader());
    }

    public ApprovalDocuments() {
    }

    /**
     *
     * @param approvalDocuments List of documents
     */
    public ApprovalDocuments(final List<ApprovalDocument> approvalDocuments) {
        super();
        this.approvalDocuments = approvalDocuments;
    }

    public List<ApprovalDocument> getApprovalDocuments() {
        return approvalDocuments;
    }

    /**
     * sets List of documents
     *
     * @param approvalDocuments List of documents
     */
    public void setApprovalDocuments(final List<ApprovalDocument> approvalDocuments) {
        this.approvalDocuments = approvalDocuments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(approvalDocuments);
    }

    public static final Parcelable.Creator<ApprovalDocuments> CREATOR = new Parcelable.Creator<ApprovalDocuments>() {
        @Override
        public ApprovalDocuments createFromParcel(final Parcel in) {
            return new ApprovalDocuments(in);
        }

        @Override
        public ApprovalDocuments[] newArray(final int size) {
            return new ApprovalDocuments[size];
        }
    };

}
