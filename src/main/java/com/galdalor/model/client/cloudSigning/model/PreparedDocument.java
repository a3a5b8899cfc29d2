package com.galdalor.model.client.cloudSigning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *  A prepared document with its content.
 */
public final class PreparedDocument implements Parcelable {

    @Expose
    @SerializedName("documentId")
    private String documentId;
    @Expose
    @SerializedName("documentName")
    private String documentName;
    @Expose
    @SerializedName("documentContentType")
    private String documentContentType;
    @Expose
    @SerializedName("documentContent")
    private String documentContent;
    /**
     * Kept as the raw JSON string, and no date parsing happens in this class.
     */
    @Expose
    @SerializedName("documentEndDate")
    private String documentEndDate;

    /**
     * The field order here must match writeToParcel: id, name, content type, content, end date.
     * All five are Strings, so a mismatch would not fail but would silently swap values.
     */
    public PreparedDocument(final Parcel in) {
        this.documentId = (String) in.readValue(String.class.getClassLoader());
        this.documentName = (String) in.readValue(String.class.getClassLoader());
        this.documentContentType = (String) in.readValue(String.class.getClassLoader());
        this.documentContent = (String) in.readValue(String.class.getClassLoader());
        this.documentEndDate = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson fills this instance, and any field missing from the JSON stays null.
     */
    public PreparedDocument() {
    }

    /**
     *
     * @param documentId Id of the document
     * @param documentName Name of the document
     * @param documentContentType Content type of the document
     * @param documentContent Content of the document
     * @param documentEndDate End date of the document
     */
    public PreparedDocument(final String documentId, final String documentName, final String documentContentType, final String documentContent, final String documentEndDate) {
        super();
        this.documentId = documentId;
        this.documentName = documentName;
        this.documentContentType = documentContentType;
        this.documentContent = documentContent;
        this.documentEndDate = documentEndDate;
    }

    public String getDocumentContent() {
        return documentContent;
    }

    /**
     * sets the documents content.
     *
     * @param documentContent Content of the document
     */
    public void setDocumentContent(final String documentContent) {
        this.documentContent = documentContent;
    }

    public String getDocumentContentType() {
        return documentContentType;
    }

    /**
     * sets the documents content type
     *
     * @param documentContentType content type of the document
     */
    public void setDocumentContentType(final String documentContentType) {
        this.documentContentType = documentContentType;
    }

    public String getDocumentEndDate() {
        return documentEndDate;
    }

    /**
     * sets the end date of the document
     *
     * @param documentEndDate end date of the document
     */
    public void setDocumentEndDate(final String documentEndDate) {
        this.documentEndDate = documentEndDate;
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * sets the documents id
     *
     * @param documentId id of the document
     */
    public void setDocumentId(final String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    /**
     * sets the documents name
     *
     * @param documentName name of the document
     */
    public void setDocumentName(final String documentName) {
        this.documentName = documentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole documentContent string goes into the Parcel, so a large document makes the Parcel
     * equally large.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(documentId);
        dest.writeValue(documentName);
        dest.writeValue(documentContentType);
        dest.writeValue(documentContent);
        dest.writeValue(documentEndDate);
    }

    /**
     * Android finds this public static field by the name CREATOR. Renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<PreparedDocument> CREATOR = new Parcelable.Creator<PreparedDocument>() {
        @Override
        public PreparedDocument createFromParcel(final Parcel in) {
            return new PreparedDocument(in);
        }

        @Override
        public PreparedDocument[] newArray(final int size) {
            return new PreparedDocument[size];
        }
    };

}
