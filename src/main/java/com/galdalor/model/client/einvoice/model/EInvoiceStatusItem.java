/*
 * Holds five strings that describe the outcome of an e-invoice status update: the document, its
 * type, the status code with its description, and the user's action. They move between components
 * as a Parcelable. All values stay as text; nothing here checks them against a fixed set of
 * statuses or actions.
 */
package com.galdalor.model.client.einvoice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply to an e-invoice status update: the document, its new status and what the user did.
 */
public class EInvoiceStatusItem implements Parcelable {

    private String documentId;
    private String documentType;
    private String status;
    private String statusDesc;
    private String userAction;

    /**
     * Leaves all five fields null, for setters or a deserializer.
     */
    public EInvoiceStatusItem() {
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    /**
     * Reads documentId, documentType, status, statusDesc and userAction in exactly the order
     * writeToParcel writes them. All five are strings, so adding, removing or reordering a field
     * on one side only would shift the values silently instead of raising an error.
     */
    protected EInvoiceStatusItem(Parcel in) {
        documentId = in.readString();
        documentType = in.readString();
        status = in.readString();
        statusDesc = in.readString();
        userAction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentId);
        dest.writeString(documentType);
        dest.writeString(status);
        dest.writeString(statusDesc);
        dest.writeString(userAction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild an item from a parcel; newArray only allocates, and its
     * slots start null.
     */
    public static final Parcelable.Creator<EInvoiceStatusItem> CREATOR = new Parcelable.Creator<EInvoiceStatusItem>() {
        @Override
        public EInvoiceStatusItem createFromParcel(Parcel in) {
            return new EInvoiceStatusItem(in);
        }

        @Override
        public EInvoiceStatusItem[] newArray(int size) {
            return new EInvoiceStatusItem[size];
        }
    };

}
