/*
 * Wraps a single DebtorAccount as the validate-payment request body. Gson maps it to the
 * debtorAccount key, and Android components pass it as a Parcel holding that one value.
 */
package com.galdalor.model.client.consentclient.model.payment.validate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidatePsd2PaymentRequest implements Serializable, Parcelable{

    @SerializedName("debtorAccount")
    @Expose
    private DebtorAccount debtorAccount;

    public final static Creator<ValidatePsd2PaymentRequest> CREATOR = new Creator<ValidatePsd2PaymentRequest>() {
        @SuppressWarnings({
                "unchecked"
        })
        public ValidatePsd2PaymentRequest createFromParcel(Parcel in) {
            return new ValidatePsd2PaymentRequest(in);
        }

        public ValidatePsd2PaymentRequest[] newArray(int size) {
            return (new ValidatePsd2PaymentRequest[size]);
        }
    };

    /**
     * Uses DebtorAccount's class loader because writeValue records the stored object's class,
     * which has to be resolved again here; a null debtorAccount reads back as null.
     */
    public ValidatePsd2PaymentRequest(Parcel in) {
        this.debtorAccount = ((DebtorAccount) in.readValue((DebtorAccount.class.getClassLoader())));
    }

    public ValidatePsd2PaymentRequest() {
    }

    public ValidatePsd2PaymentRequest(DebtorAccount debtorAccount) {
        super();
        this.debtorAccount = debtorAccount;
    }

    public DebtorAccount getDebtorAccount() {
        return debtorAccount;
    }

    public void setDebtorAccount(DebtorAccount debtorAccount) {
        this.debtorAccount = debtorAccount;
    }

    /**
     * This is the only value written, so it must stay in step with the single read in the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(debtorAccount);
    }

    public int describeContents() {
        return 0;
    }
}
