/*
 * Records whether a cancel request was accepted, as one nullable Boolean. The value moves through
 * a Parcel with writeValue and readValue, so null stays distinct from false.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cancel request response meta data.
 */
@SuppressWarnings("unused")
public final class CancelPaymentResponseObject implements Parcelable {

    public static final Parcelable.Creator<CancelPaymentResponseObject> CREATOR = new Parcelable.Creator<CancelPaymentResponseObject>() {
        @Override
        public CancelPaymentResponseObject createFromParcel(Parcel source) {
            return new CancelPaymentResponseObject(source);
        }

        @Override
        public CancelPaymentResponseObject[] newArray(int size) {
            return new CancelPaymentResponseObject[size];
        }
    };

    private Boolean accepted;

    public CancelPaymentResponseObject(Parcel in) {
        accepted = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * May return null, so unboxing the result straight into a boolean throws NullPointerException.
     */
    public Boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accepted);
    }
}
