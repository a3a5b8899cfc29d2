/*
 * Models the approve-payment reply: six string fields plus a nested Additions object, filled by
 * Gson from the JSON keys named in the annotations and passed between Android components as a
 * Parcel. writeToParcel and the Parcel constructor walk the same seven fields in the same order,
 * so adding, removing or reordering a field needs the same change in both. Every getter and setter
 * reads or replaces one field with no checks, so any field may be null.
 */
package com.galdalor.model.client.consentclient.model.payment.approve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApprovePaymentResponse implements Serializable, Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("bankStatus")
    @Expose
    private String bankStatus;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("reasonText")
    @Expose
    private String reasonText;
    @SerializedName("errorDescription")
    @Expose
    private String errorDescription;
    @SerializedName("additions")
    @Expose
    private Additions additions;

    public final static Creator<ApprovePaymentResponse> CREATOR = new Creator<ApprovePaymentResponse>() {
        @SuppressWarnings({
                "unchecked"
        })
        public ApprovePaymentResponse createFromParcel(Parcel in) {
            return new ApprovePaymentResponse(in);
        }

        public ApprovePaymentResponse[] newArray(int size) {
            return (new ApprovePaymentResponse[size]);
        }
    };

    /**
     * Fixed version id for Java serialization, so serialized forms stay readable while the id is
     * unchanged; changing it makes previously serialized instances fail to deserialize.
     */
    private final static long serialVersionUID = -7459122619174796258L;

    public ApprovePaymentResponse(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.bankStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.reasonCode = ((String) in.readValue((String.class.getClassLoader())));
        this.reasonText = ((String) in.readValue((String.class.getClassLoader())));
        this.errorDescription = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue stores Additions as a Parcelable together with its class name, so reading it
        // back needs a class loader that can load Additions; this is why it uses Additions.class's
        // loader rather than String's.
        this.additions = ((Additions) in.readValue((Additions.class.getClassLoader())));
    }

    public ApprovePaymentResponse() {
    }

    /**
     * Sets all seven fields in one call, in the same order as the parcel layout; nothing is
     * validated.
     */
    public ApprovePaymentResponse(String id, String status, String bankStatus, String reasonCode, String reasonText, String errorDescription, Additions additions) {
        super();
        this.id = id;
        this.status = status;
        this.bankStatus = bankStatus;
        this.reasonCode = reasonCode;
        this.reasonText = reasonText;
        this.errorDescription = errorDescription;
        this.additions = additions;
    }

    public Additions getAdditions() {
        return additions;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getId() {
        return id;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonText() {
        return reasonText;
    }

    public String getStatus() {
        return status;
    }

    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This order is the read order in the Parcel constructor. additions goes last and is written
     * through its own writeToParcel because it is Parcelable, and a null is written as a null
     * marker.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(status);
        dest.writeValue(bankStatus);
        dest.writeValue(reasonCode);
        dest.writeValue(reasonText);
        dest.writeValue(errorDescription);
        dest.writeValue(additions);
    }

    public int describeContents() {
        return 0;
    }

}
