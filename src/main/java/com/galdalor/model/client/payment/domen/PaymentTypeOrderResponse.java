/*
 * Carries creditor name, address, city, country and bank BIC, a payment type and subtype, a
 * minimum payment date and an isEgp flag, and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor work as a pair: both handle the eight
 * strings and then one byte, in the same order. CREATOR rebuilds instances through that
 * constructor. Every field is mutable through setters, and none is checked for null.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentTypeOrderResponse implements Parcelable {
    /**
     * Required by the Parcelable contract, because Android reads this static field to rebuild
     * single instances and arrays from a parcel.
     */
    public static final Creator<PaymentTypeOrderResponse> CREATOR = new Creator<PaymentTypeOrderResponse>() {
        @Override
        public PaymentTypeOrderResponse createFromParcel(Parcel in) {
            return new PaymentTypeOrderResponse(in);
        }

        @Override
        public PaymentTypeOrderResponse[] newArray(int size) {
            return new PaymentTypeOrderResponse[size];
        }
    };
    private String creditorName;
    private String creditorAddress;
    private String creditorCity;
    private String creditorCountry;
    private String creditorBankBic;
    private String paymentType;
    private String paymentSubType;
    /**
     * Kept as text, so no date parsing or validation happens in this class.
     */
    private String minPaymentDate;
    private boolean isEgp;

    public PaymentTypeOrderResponse() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one side were reordered
     * without the other, every later value would land in the wrong field.
     */
    public PaymentTypeOrderResponse(Parcel in) {
        creditorName = in.readString();
        creditorAddress = in.readString();
        creditorCity = in.readString();
        creditorCountry = in.readString();
        creditorBankBic = in.readString();
        paymentType = in.readString();
        paymentSubType = in.readString();
        minPaymentDate = in.readString();
        // Any non-zero byte decodes as true, though writeToParcel writes only 1 or 0.
        isEgp = in.readByte() != 0x00;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creditorName);
        dest.writeString(creditorAddress);
        dest.writeString(creditorCity);
        dest.writeString(creditorCountry);
        dest.writeString(creditorBankBic);
        dest.writeString(paymentType);
        dest.writeString(paymentSubType);
        dest.writeString(minPaymentDate);
        // The flag is stored as a single byte, 1 for true and 0 for false, and must stay last to
        // match the read side.
        dest.writeByte((byte) (isEgp ? 0x01 : 0x00));
    }

    public String getCreditorAddress() {
        return creditorAddress;
    }

    public String getCreditorBankBic() {
        return creditorBankBic;
    }

    public String getCreditorCity() {
        return creditorCity;
    }

    public String getCreditorCountry() {
        return creditorCountry;
    }

    public String getCreditorName() {
        return creditorName;
    }

    public String getMinPaymentDate() {
        return minPaymentDate;
    }

    public String getPaymentSubType() {
        return paymentSubType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Named isEgp and paired with setEgp, not with a get/set pair on the field name.
     */
    public boolean isEgp() {
        return isEgp;
    }

    public void setCreditorAddress(String creditorAddress) {
        this.creditorAddress = creditorAddress;
    }

    public void setCreditorBankBic(String creditorBankBic) {
        this.creditorBankBic = creditorBankBic;
    }

    public void setCreditorCity(String creditorCity) {
        this.creditorCity = creditorCity;
    }

    public void setCreditorCountry(String creditorCountry) {
        this.creditorCountry = creditorCountry;
    }

    public void setCreditorName(String creditorName) {
        this.creditorName = creditorName;
    }

    public void setEgp(boolean egp) {
        isEgp = egp;
    }

    public void setMinPaymentDate(String minPaymentDate) {
        this.minPaymentDate = minPaymentDate;
    }

    public void setPaymentSubType(String paymentSubType) {
        this.paymentSubType = paymentSubType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
