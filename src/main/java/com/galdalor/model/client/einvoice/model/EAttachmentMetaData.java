/*
 * Holds three strings that describe one e-invoice attachment and passes them between components as
 * a Parcelable. Nothing here checks the attachment type against the file name.
 */
package com.galdalor.model.client.einvoice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attachment of an e-invoice: its id, type (e.g. PDF) and file name.
 */
public class EAttachmentMetaData implements Parcelable {

    private String documentId;
    private String attachmentType;
    private String fileName;

    /**
     * Leaves all three fields null, for setters or a deserializer.
     */
    public EAttachmentMetaData() {
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Reads documentId, attachmentType and fileName in the order writeToParcel writes them. All
     * three are strings, so adding a field to one side only, or reordering it, would shift the
     * values silently instead of failing.
     */
    protected EAttachmentMetaData(Parcel in) {
        documentId = in.readString();
        attachmentType = in.readString();
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentId);
        dest.writeString(attachmentType);
        dest.writeString(fileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds an attachment from a parcel through this creator; newArray only allocates
     * an array whose slots are null.
     */
    public static final Parcelable.Creator<EAttachmentMetaData> CREATOR = new Parcelable.Creator<EAttachmentMetaData>() {
        @Override
        public EAttachmentMetaData createFromParcel(Parcel in) {
            return new EAttachmentMetaData(in);
        }

        @Override
        public EAttachmentMetaData[] newArray(int size) {
            return new EAttachmentMetaData[size];
        }
    };

}
