/*
 * Holds the extra attributes of a payment: text values plus one Boolean. Gson fills these fields
 * from JSON through the @SerializedName keys, and the object travels between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor move all thirty fields in one fixed order
 * that differs from the declaration order. A parcel stores no field names, so the two lists must
 * stay in step; a mismatch silently shifts values into the wrong fields. getFullReference is the
 * only method that derives a value, joining the creditor reference parts into one display string,
 * while the other methods read or set a single field.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment additions model.
 */
@SuppressWarnings("unused")
public final class Additions implements Parcelable {

    /**
     * Android rebuilds instances from a parcel through this, using the Parcel constructor, and
     * sizes arrays with newArray; it must stay public, static and named CREATOR.
     */
    public static final Creator<Additions> CREATOR = new Creator<Additions>() {
        @Override
        public Additions createFromParcel(Parcel in) {
            return new Additions(in);
        }

        @Override
        public Additions[] newArray(int size) {
            return new Additions[size];
        }
    };

    @SerializedName("creditorReferenceModel")
    @Expose
    private String creditorReferenceModel;
    @SerializedName("creditorReferenceType")
    @Expose
    private String creditorReferenceType;
    @SerializedName("purposeCode")
    @Expose
    private String purposeCode;
    @SerializedName("fee")
    @Expose
    private String fee;
    @SerializedName("creditorReference")
    @Expose
    private String creditorReference;
    @SerializedName("debtorReference")
    @Expose
    private String debtorReference;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("debitAmount")
    @Expose
    private String debitAmount;
    @SerializedName("fromAmount")
    @Expose
    private String fromAmount;
    @SerializedName("toAmount")
    @Expose
    private String toAmount;
    @SerializedName("fromAmountCurrency")
    @Expose
    private String fromAmountCurrency;
    @SerializedName("toAmountCurrency")
    @Expose
    private String toAmountCurrency;
    @SerializedName("bankReferenceId")
    @Expose
    private String bankReferenceId;
    /**
     * A Boolean object, so an absent JSON value stays null; callers must check for null before
     * unboxing it.
     */
    @SerializedName("scaRequired")
    @Expose
    private Boolean scaRequired;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("totalCurrency")
    @Expose
    private String totalCurrency;
    /**
     * Serialized under the key paymentOrderId, although its accessors are getPaymentOrderID and
     * setPaymentOrderID.
     */
    @SerializedName("paymentOrderId")
    @Expose
    private String paymentOrderId;
    @SerializedName("eigUserId")
    @Expose
    private String eigUserId;
    @SerializedName("saveContact")
    @Expose
    private String saveContact;
    @SerializedName("updateContact")
    @Expose
    private String updateContact;
    @SerializedName("executionDateFlag")
    @Expose
    private String executionDateFlag;
    @SerializedName("orderType")
    @Expose
    private String orderType;
    @SerializedName("canTerminate")
    @Expose
    private String canTerminate;
    @SerializedName("originId")
    @Expose
    private String originId;
    @SerializedName("btnRefusalRefundLabel")
    @Expose
    private String btnRefusalRefundLabel;
    @SerializedName("originType")
    @Expose
    private String originType;
    @SerializedName("scheme")
    @Expose
    private String scheme;
    @SerializedName("creditIds")
    @Expose
    private String creditIds;
    @SerializedName("paymentRequestId")
    @Expose
    private String paymentRequestId;
    @SerializedName("vhReference")
    @Expose
    private String vhReference;

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both methods, or every later value lands in the wrong field.
     */
    public Additions(Parcel in) {
        creditorReferenceModel = in.readString();
        creditorReferenceType = in.readString();
        purposeCode = in.readString();
        fee = in.readString();
        creditorReference = in.readString();
        debtorReference = in.readString();
        currencyCode = in.readString();
        debitAmount = in.readString();
        fromAmount = in.readString();
        toAmount = in.readString();
        fromAmountCurrency = in.readString();
        toAmountCurrency = in.readString();
        bankReferenceId = in.readString();
        // readValue pairs with writeValue on the other side, keeping null distinct from false.
        scaRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // eigUserId comes before paymentOrderId here and in writeToParcel, the reverse of their
        // declaration order.
        eigUserId = in.readString();
        paymentOrderId = in.readString();
        orderType = in.readString();
        canTerminate = in.readString();
        originType = in.readString();
        originId = in.readString();
        btnRefusalRefundLabel = in.readString();
        scheme = in.readString();
        creditIds = in.readString();
        paymentRequestId = in.readString();
        vhReference = in.readString();
        // The two total fields follow vhReference in the parcel, although they are declared right
        // after scaRequired.
        totalAmount = in.readString();
        totalCurrency = in.readString();
        saveContact = in.readString();
        updateContact = in.readString();
        executionDateFlag = in.readString();
    }

    /**
     * Leaves every field null, for Gson or for callers that fill the object through the setters.
     */
    public Additions() {
    }

    public String getBankReferenceId() {
        return bankReferenceId;
    }

    public String getCreditorReferenceModel() {
        return creditorReferenceModel;
    }

    public String getCreditorReferenceType() {
        return creditorReferenceType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public String getEigUserId() {
        return eigUserId;
    }

    public String getFee() {
        return fee;
    }

    public String getPaymentOrderID() {
        return paymentOrderId;
    }

    public String getPaymentRequestId() {
        return paymentRequestId;
    }

    public void setPaymentRequestId(String id) {
        paymentRequestId = id;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public void setCanTerminate(String status) {
        canTerminate = status;
    }

    public String getCanTerminate() {
        return canTerminate;
    }

    public void setOriginType(String upcoming) {
        originType = upcoming;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginId(String id) {
        originId = id;
    }

    public String getOriginId() {
        return originId;
    }

    public String getBtnRefusalRefundLabel() {
        return btnRefusalRefundLabel;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

    public void setCreditIds(String ids) {
        creditIds = ids;
    }

    public String getCreditIds() {
        return creditIds;
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getScaRequired() {
        return scaRequired;
    }

    public String getToAmountCurrency() {
        return toAmountCurrency;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCurrency() {
        return totalCurrency;
    }

    public String getFromAmountCurrency() {
        return fromAmountCurrency;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public String getToAmount() {
        return toAmount;
    }

    public String getCreditorReference() {
        return creditorReference;
    }

    public String getDebtorReference() {
        return debtorReference;
    }

    public String getSaveContact() {
        return saveContact;
    }

    public String getUpdateContact() {
        return updateContact;
    }

    /**
     * Returns the set {@code executionDateFlag}
     */
    public String getExecutionDateFlag() {
        return executionDateFlag;
    }

    /**
     * Returns the set {@code orderType}
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * Returns the set {@code vhReference}
     */
    public String getVhReference() {
        return vhReference;
    }

    /**
     * Creditor model type + message
     *
     * @return - creditor full reference
     */
    public String getFullReference() {
        // Starts from the empty string, so the result is never null, even when all three parts are
        // null or empty.
        String reference = "";
        // TextUtils.isEmpty treats null and "" alike, so a missing part is skipped rather than
        // printed as null.
        if (!TextUtils.isEmpty(getCreditorReferenceType())) {
            reference = getCreditorReferenceType();
        }

        // A space is added only between two non-empty parts, so there is never a leading or
        // doubled space. With type T, an empty model and reference R the result is "T R"; with
        // only model M it is "M".
        if (!TextUtils.isEmpty(getCreditorReferenceModel())) {
            if (!TextUtils.isEmpty(reference)) {
                reference = reference + " " + getCreditorReferenceModel();
            } else {
                // reference is empty on this branch, so the result is just the model value.
                reference = reference + getCreditorReferenceModel();
            }
        }

        // Same joining rule for the creditor reference, which always comes last.
        if (!TextUtils.isEmpty(getCreditorReference())) {
            if (!TextUtils.isEmpty(reference)) {
                reference = reference + " " + getCreditorReference();
            } else {
                reference = reference + getCreditorReference();
            }
        }
        return reference;
    }

    public void setToAmountCurrency(String toAmountCurrency) {
        this.toAmountCurrency = toAmountCurrency;
    }

    public void setBankReferenceId(String bankReferenceId) {
        this.bankReferenceId = bankReferenceId;
    }

    public void setCreditorReferenceModel(String creditorReferenceModel) {
        this.creditorReferenceModel = creditorReferenceModel;
    }

    public void setCreditorReferenceType(String creditorReferenceType) {
        this.creditorReferenceType = creditorReferenceType;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setEigUserId(String eigUserId) {
        this.eigUserId = eigUserId;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setScaRequired(Boolean scaRequired) {
        this.scaRequired = scaRequired;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCurrency(String totalCurrency) {
        this.totalCurrency = totalCurrency;
    }

    public void setFromAmountCurrency(String fromAmountCurrency) {
        this.fromAmountCurrency = fromAmountCurrency;
    }

    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public void setSaveContact(String saveContact) {
        this.saveContact = saveContact;
    }

    public void setDebtorReference(String debtorReference) {
        this.debtorReference = debtorReference;
    }

    public void setUpdateContact(String updateContact) {
        this.updateContact = updateContact;
    }

    public void setCreditorReference(String creditorReference) {
        this.creditorReference = creditorReference;
    }

    public void setExecutionDateFlag(String executionDateFlag) {
        this.executionDateFlag = executionDateFlag;
    }

    public void setPaymentOrderID(String paymentOrderID) {
        this.paymentOrderId = paymentOrderID;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setVhReference(String vhReference) {
        this.vhReference = vhReference;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor field for field; writeString accepts null, and the
        // matching readString returns null.
        dest.writeString(creditorReferenceModel);
        dest.writeString(creditorReferenceType);
        dest.writeString(purposeCode);
        dest.writeString(fee);
        dest.writeString(creditorReference);
        dest.writeString(debtorReference);
        dest.writeString(currencyCode);
        dest.writeString(debitAmount);
        dest.writeString(fromAmount);
        dest.writeString(toAmount);
        dest.writeString(fromAmountCurrency);
        dest.writeString(toAmountCurrency);
        dest.writeString(bankReferenceId);
        // writeValue tags the Boolean, so null, true and false all survive the round trip.
        dest.writeValue(scaRequired);
        dest.writeString(eigUserId);
        dest.writeString(paymentOrderId);
        dest.writeString(orderType);
        dest.writeString(canTerminate);
        dest.writeString(originType);
        dest.writeString(originId);
        dest.writeString(btnRefusalRefundLabel);
        dest.writeString(scheme);
        dest.writeString(creditIds);
        dest.writeString(paymentRequestId);
        dest.writeString(vhReference);
        dest.writeString(totalAmount);
        dest.writeString(totalCurrency);
        dest.writeString(saveContact);
        dest.writeString(updateContact);
        dest.writeString(executionDateFlag);
    }
}
