/*
 * Pairs a consent request id with a list of account strings. The object is written to JSON by its
 * @SerializedName keys and can pass through a Parcel via CREATOR. writeToParcel and the Parcel
 * constructor keep the same order: the id as a tagged value, then the list.
 */
package com.galdalor.model.client.consentclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApproveConsentRequest implements Serializable, Parcelable
{
    public static final Creator<ApproveConsentRequest> CREATOR = new ApproveConsentRequestCreator();
    @SerializedName("consentRequestId")
    @Expose
    private String consentRequestId;

    /**
     * Stays null with the no-argument constructor or when the JSON omits the key, while the Parcel
     * constructor always leaves a non-null list.
     */
    @SerializedName("accounts")
    @Expose
    private List<String> accounts = null;

    public ApproveConsentRequest(Parcel in)
    {
        this.consentRequestId = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist before reading
        this.accounts = new ArrayList<>();
        in.readList(this.accounts, String.class.getClassLoader());
    }

    public ApproveConsentRequest()
    {
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up in this
     * request.
     */
    public ApproveConsentRequest(String consentRequestId, List<String> accounts)
    {
        super();
        this.consentRequestId = consentRequestId;
        this.accounts = accounts;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List<String> getAccounts()
    {
        return this.accounts;
    }

    public String getConsentRequestId()
    {
        return this.consentRequestId;
    }

    public void setAccounts(List<String> accounts)
    {
        this.accounts = accounts;
    }

    public void setConsentRequestId(String consentRequestId)
    {
        this.consentRequestId = consentRequestId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.consentRequestId);
        // writeList writes each element with writeValue, which matches the readList call in the
        // Parcel constructor.
        dest.writeList(this.accounts);
    }
}
