package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ответ о создании регулярного платежа.
 * Содержит информацию о создании регулярного платежа.
 */
public final class CreateStandingOrderResponse implements Parcelable {
    @SerializedName("additions")
    @Expose
    private CreatePaymentResponseAdditions additions;
    /**
     * Банковский Id платежного обязательства
     */
    @SerializedName("bankReferenceId")
    @Expose
    private String bankReferenceId;
    /**
     * Текущий банковский статус процесса создания платежного обязательства.
     */
    @SerializedName("bankStatus")
    @Expose
    private String bankStatus;
    /**
     * Id платежного обязательства
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Код причины, если состояние бизнес-процесса не нормальное.
     */
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    /**
     * Текст причины, если состояние бизнес-процесса не нормальное.
     */
    @SerializedName("reasonDescription")
    @Expose
    private String reasonDescription;
    /**
     * Creates instances from a Parcel.
     */
    public static final Parcelable.Creator<CreateStandingOrderResponse> CREATOR = new Parcelable.Creator<CreateStandingOrderResponse>() {

        // Rebuilds the object by reading the parcel in the order writeToParcel wrote it.
        @Override
        public CreateStandingOrderResponse createFromParcel(Parcel in) {
            return new CreateStandingOrderResponse(in);
        }

        @Override
        public CreateStandingOrderResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CreateStandingOrderResponse[size];
        }

    };

    /**
     * All fields start as null. Gson or the setters fill them.
     */
    public CreateStandingOrderResponse() {
        super();
    }

    /**
     * @param in the data to unparcel.
     */
    public CreateStandingOrderResponse(Parcel in) {
        super();
        // The five strings are read in the same order writeToParcel writes them: bankReferenceId,
        // bankStatus, reasonCode, reasonDescription, id. Because all are strings, swapping two of
        // these lines swaps the values without any error.
        bankReferenceId = in.readString();
        bankStatus = in.readString();
        reasonCode = in.readString();
        reasonDescription = in.readString();
        id = in.readString();
        additions = (CreatePaymentResponseAdditions) in.readValue(CreatePaymentResponseAdditions.class.getClassLoader());
    }

    /**
     * Returns describe of the contents.
     *
     * @return 0.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * @return the additions
     */
    public CreatePaymentResponseAdditions getAdditions() {
        return additions;
    }

    /**
     * @return the bankReferenceId
     */
    public String getBankReferenceId() {
        return bankReferenceId;
    }

    /**
     * @return the bankStatus
     */
    public String getBankStatus() {
        return bankStatus;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the reasonCode
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * @return the reasonDescription
     */
    public String getReasonDescription() {
        return reasonDescription;
    }

    /**
     * @param additions the additions to set
     */
    public void setAdditions(CreatePaymentResponseAdditions additions) {
        this.additions = additions;
    }

    /**
     * @param bankReferenceId the bankReferenceId to set
     */
    public void setBankReferenceId(String bankReferenceId) {
        this.bankReferenceId = bankReferenceId;
    }

    /**
     * @param bankStatus the bankStatus to set
     */
    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param reasonCode the reasonCode to set
     */
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * @param reasonDescription the reasonDescription to set
     */
    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    /**
     * Writes the data into the outgoing Parcel.
     *
     * @param out the data to write.
     * @param flags the flags.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Keep this order in step with the Parcel constructor. A null string is written and read
        // back as null.
        out.writeString(bankReferenceId);
        out.writeString(bankStatus);
        out.writeString(reasonCode);
        out.writeString(reasonDescription);
        out.writeString(id);
        out.writeValue(additions);
    }
}
