/*
 * Holds one payment request as parsed from JSON by Gson and passed between Android components as a
 * Parcel or through Java serialization. Gson fills the fields by their serialized names.
 * writeToParcel and the Parcel constructor write and read the fields in one fixed order, and the
 * nested additions object travels inside the same parcel. Setters and getters hand over the stored
 * references directly, including the accounts list.
 */
package com.galdalor.model.client.consentclient.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.model.client.consentclient.model.Account;
import com.galdalor.model.client.consentclient.model.Tpp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentRequest implements Serializable, Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("tpp")
    @Expose
    private Tpp tpp;
    /**
     * Stays null after the no-arg constructor, or when the JSON has no accounts key; after a
     * parcel round trip it is never null, because the Parcel constructor always creates a list.
     */
    @SerializedName("accounts")
    @Expose
    private List<Account> accounts = null;
    @SerializedName("selectedAccount")
    @Expose
    private Account selectedAccount;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Resolves to the Currency type in this package, since java.util.Currency is not imported.
     */
    @SerializedName("currency")
    @Expose
    private Currency currency;
    @SerializedName("allowPaymentRedirectUrl")
    @Expose
    private String allowPaymentRedirectUrl;
    @SerializedName("rejectPaymentRedirectUrl")
    @Expose
    private String rejectPaymentRedirectUrl;
    @SerializedName("additions")
    @Expose
    private PaymentRequestAdditions additions;

    public PaymentRequest() {
    }

    /**
     * Stores every argument as given, so the caller's accounts list becomes this object's list and
     * a later change to either shows in both.
     */
    public PaymentRequest(String id, Tpp tpp, List<Account> accounts, Account selectedAccount, String amount,
                          Currency currency, String allowPaymentRedirectUrl, String rejectPaymentRedirectUrl,
                          PaymentRequestAdditions additions) {
        super();
        this.id = id;
        this.tpp = tpp;
        this.accounts = accounts;
        this.selectedAccount = selectedAccount;
        this.amount = amount;
        this.currency = currency;
        this.allowPaymentRedirectUrl = allowPaymentRedirectUrl;
        this.rejectPaymentRedirectUrl = rejectPaymentRedirectUrl;
        this.additions = additions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Tpp getTpp() {
        return tpp;
    }

    public void setTpp(Tpp tpp) {
        this.tpp = tpp;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getAllowPaymentRedirectUrl() {
        return allowPaymentRedirectUrl;
    }

    public void setAllowPaymentRedirectUrl(String allowPaymentRedirectUrl) {
        this.allowPaymentRedirectUrl = allowPaymentRedirectUrl;
    }

    public String getRejectPaymentRedirectUrl() {
        return rejectPaymentRedirectUrl;
    }

    public void setRejectPaymentRedirectUrl(String rejectPaymentRedirectUrl) {
        this.rejectPaymentRedirectUrl = rejectPaymentRedirectUrl;
    }

    public PaymentRequestAdditions getAdditions() {
        return additions;
    }

    public void setAdditions(PaymentRequestAdditions additions) {
        this.additions = additions;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing a field on one side
     * only shifts every later read onto the wrong value and breaks the casts.
     */
    public PaymentRequest(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.tpp = (Tpp) in.readValue(Tpp.class.getClassLoader());
        // readList adds into the given list, so it must exist
        this.accounts = new ArrayList<>();
        // A null list written by writeList comes back here as an empty list, not null.
        in.readList(this.accounts, Account.class.getClassLoader());
        this.selectedAccount = (Account) in.readValue(Account.class.getClassLoader());
        this.amount = (String) in.readValue(String.class.getClassLoader());
        this.currency = (Currency) in.readValue(Currency.class.getClassLoader());
        this.allowPaymentRedirectUrl = (String) in.readValue(String.class.getClassLoader());
        this.rejectPaymentRedirectUrl = (String) in.readValue(String.class.getClassLoader());
        this.additions = (PaymentRequestAdditions) in.readValue(PaymentRequestAdditions.class.getClassLoader());
    }

    /**
     * Android finds this field by reflection under the name CREATOR, which is how readValue
     * rebuilds a nested PaymentRequest, so it must stay public, static and named exactly so.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PaymentRequest> CREATOR = new Parcelable.Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel in) {
            return new PaymentRequest(in);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. writeValue tags each value with its type, so null fields survive the round
     * trip; tpp, selectedAccount, currency and additions must be types writeValue supports, and
     * PaymentRequestAdditions qualifies as a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.tpp);
        dest.writeList(this.accounts);
        dest.writeValue(this.selectedAccount);
        dest.writeValue(this.amount);
        dest.writeValue(this.currency);
        dest.writeValue(this.allowPaymentRedirectUrl);
        dest.writeValue(this.rejectPaymentRedirectUrl);
        dest.writeValue(this.additions);
    }
}
