package com.galdalor.model.client.cloudSigning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *  A single approval document.
 */
public final class ApprovalDocument implements Parcelable {

    /**
     * Every field is a nullable reference type, so any key missing from the JSON leaves its field
     * null.
     */
    @Expose
    @SerializedName("documentId")
    private String documentId;
    @Expose
    @SerializedName("documentType")
    private String documentType;
    @Expose
    @SerializedName("documentEndDate")
    private String documentEndDate;
    @Expose
    @SerializedName("businessSubType")
    private String businessSubType;
    /**
     * archivedByUser, docBarcodeId and mikroId are boxed Integers. Unboxing one that the response
     * left out throws NullPointerException.
     */
    @Expose
    @SerializedName("archivedByUser")
    private Integer archivedByUser;
    @Expose
    @SerializedName("docBarcodeId")
    private Integer docBarcodeId;
    @Expose
    @SerializedName("mikroId")
    private Integer mikroId;
    @Expose
    @SerializedName("customerName")
    private String customerName;
    @Expose
    @SerializedName("customerSurname")
    private String customerSurname;
    @Expose
    @SerializedName("iban")
    private String iban;
    @Expose
    @SerializedName("taxNumber")
    private String taxNumber;

    /**
     * Reads the eleven fields in the same order writeToParcel writes them. Neighbouring fields
     * mostly share a type, so a reordered String line would silently move values between fields
     * instead of failing. A String read where an Integer was written throws ClassCastException at
     * the cast.
     */
    public ApprovalDocument(final Parcel in) {
        this.documentId = (String) in.readValue(String.class.getClassLoader());
        this.documentType = (String) in.readValue(String.class.getClassLoader());
        this.documentEndDate = (String) in.readValue(String.class.getClassLoader());
        this.businessSubType = (String) in.readValue(String.class.getClassLoader());
        this.archivedByUser = (Integer) in.readValue(Integer.class.getClassLoader());
        this.docBarcodeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mikroId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerName = (String) in.readValue(String.class.getClassLoader());
        this.customerSurname = (String) in.readValue(String.class.getClassLoader());
        this.iban = (String) in.readValue(String.class.getClassLoader());
        this.taxNumber = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson fills this instance field by field, and nothing is defaulted.
     */
    public ApprovalDocument() {
    }

    /**
     *
     * @param documentId Id of the document
     * @param documentType Type of the document
     * @param documentEndDate End date of the document
     * @param businessSubType Business sub type of an approval document
     * @param archivedByUser Archived-by-user flag of the document
     * @param docBarcodeId Document barcode ID
     * @param mikroId Mikro ID of the document
     * @param customerName Name of an approval document's customer
     * @param customerSurname Surname of an approval document's customer
     * @param iban IBAN number of an approval document
     * @param taxNumber Tax number of an approval document
     */
    public ApprovalDocument(final String documentId, final String documentType, final String documentEndDate, final String businessSubType,
                            final Integer archivedByUser, final Integer docBarcodeId, final Integer mikroId, final String customerName,
                            final String customerSurname, final String iban, final String taxNumber) {
        super();
        this.documentId = documentId;
        this.documentType = documentType;
        this.documentEndDate = documentEndDate;
        this.businessSubType = businessSubType;
        this.archivedByUser = archivedByUser;
        this.docBarcodeId = docBarcodeId;
        this.mikroId = mikroId;
        this.customerName = customerName;
        this.customerSurname = customerSurname;
        this.iban = iban;
        this.taxNumber = taxNumber;
    }

    /**
     * May return null, as may the other Integer getters.
     */
    public Integer getArchivedByUser() {
        return archivedByUser;
    }

    /**
     * sets the archived-by-user flag of the document
     *
     * @param archivedByUser archived-by-user flag
     */
    public void setArchivedByUser(final Integer archivedByUser) {
        this.archivedByUser = archivedByUser;
    }

    public String getBusinessSubType() {
        return businessSubType;
    }

    /**
     * sets the business sub type of an approval document
     *
     * @param businessSubType business sub type
     */
    public void setBusinessSubType(final String businessSubType) {
        this.businessSubType = businessSubType;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * sets customer name of an approval document
     *
     * @param customerName customer name
     */
    public void setCustomerName(final String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSurname() {
        return customerSurname;
    }

    /**
     * sets customer surname of an approval document
     *
     * @param customerSurname customer surname
     */
    public void setCustomerSurname(final String customerSurname) {
        this.customerSurname = customerSurname;
    }

    public Integer getDocBarcodeId() {
        return docBarcodeId;
    }

    /**
     * sets document barcode ID
     *
     * @param docBarcodeId document barcode ID
     */
    public void setDocBarcodeId(final Integer docBarcodeId) {
        this.docBarcodeId = docBarcodeId;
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
     * sets the document id
     *
     * @param documentId id of the document
     */
    public void setDocumentId(final String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentType() {
        return documentType;
    }

    /**
     * sets the type of an approval document
     *
     * @param documentType type of the document
     */
    public void setDocumentType(final String documentType) {
        this.documentType = documentType;
    }

    public String getIban() {
        return iban;
    }

    /**
     * sets IBAN number of an approval document
     *
     * @param iban IBAN number
     */
    public void setIban(final String iban) {
        this.iban = iban;
    }

    public Integer getMikroId() {
        return mikroId;
    }

    /**
     * sets the Mikro ID of the document
     *
     * @param mikroId Mikro ID
     */
    public void setMikroId(final Integer mikroId) {
        this.mikroId = mikroId;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    /**
     * sets tax number of an approval document
     *
     * @param taxNumber tax number
     */
    public void setTaxNumber(final String taxNumber) {
        this.taxNumber = taxNumber;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads: documentId through businessSubType, then
     * the three Integers, then customerName through taxNumber. A new field must go at the same
     * position in both places.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(documentId);
        dest.writeValue(documentType);
        dest.writeValue(documentEndDate);
        dest.writeValue(businessSubType);
        // writeValue records the type with each value, so a null Integer comes back as null.
        dest.writeValue(archivedByUser);
        dest.writeValue(docBarcodeId);
        dest.writeValue(mikroId);
        dest.writeValue(customerName);
        dest.writeValue(customerSurname);
        dest.writeValue(iban);
        dest.writeValue(taxNumber);
    }

    /**
     * Android finds this public static field by the name CREATOR. Renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<ApprovalDocument> CREATOR = new Parcelable.Creator<ApprovalDocument>() {
        @Override
        public ApprovalDocument createFromParcel(final Parcel in) {
            return new ApprovalDocument(in);
        }

        @Override
        public ApprovalDocument[] newArray(final int size) {
            return new ApprovalDocument[size];
        }
    };

}
