/*
 * Carries a user's status update for one document, along with references to another document, and
 * travels between Android components as a Parcelable. The Parcel constructor reads the eight
 * strings in exactly the order writeToParcel writes them, and CREATOR hands reconstruction to
 * EInvoiceUpdateStatusItemCreator.
 */
package com.galdalor.model.client.einvoice.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class EInvoiceUpdateStatusItem implements Parcelable {

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<EInvoiceUpdateStatusItem> CREATOR = new EInvoiceUpdateStatusItemCreator();

    private String referenceDocId;
    private String referenceDocType;
    private String documentId;
    /**
     * The four type and user fields start as empty strings only for objects built with the no-arg
     * constructor; the reference and document ids start as null.
     */
    private String documentType = "";
    private String userComment = "";
    private String userReference = "";
    private String userAction = "";
    private String userActionCode = "";

    public EInvoiceUpdateStatusItem() {
    }

    /**
     * Must mirror writeToParcel field for field; adding, removing or reordering one side without
     * the other shifts every later value into the wrong field. A null written by writeString comes
     * back as null, overriding the empty-string defaults.
     */
    public EInvoiceUpdateStatusItem(Parcel in) {
        referenceDocId = in.readString();
        referenceDocType = in.readString();
        documentId = in.readString();
        documentType = in.readString();
        userComment = in.readString();
        userReference = in.readString();
        userAction = in.readString();
        userActionCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getReferenceDocId() {
        return referenceDocId;
    }

    public String getReferenceDocType() {
        return referenceDocType;
    }

    public String getUserAction() {
        return userAction;
    }

    public String getUserActionCode() {
        return userActionCode;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getUserReference() {
        return userReference;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setReferenceDocId(String referenceDocId) {
        this.referenceDocId = referenceDocId;
    }

    public void setReferenceDocType(String referenceDocType) {
        this.referenceDocType = referenceDocType;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public void setUserActionCode(String userActionCode) {
        this.userActionCode = userActionCode;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public void setUserReference(String userReference) {
        this.userReference = userReference;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referenceDocId);
        dest.writeString(referenceDocType);
        dest.writeString(documentId);
        dest.writeString(documentType);
        dest.writeString(userComment);
        dest.writeString(userReference);
        dest.writeString(userAction);
        dest.writeString(userActionCode);
    }
}
