/*
 * Describes one consent entry: status, expiry, accounts, Tpp, permissions, nested Additions and
 * two redirect URLs. Gson fills it from the @SerializedName keys, and it travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share a strict ten-step
 * order. The nested Tpp and Additions go through writeParcelable and readParcelable, which depend
 * on those types' own CREATOR fields. The two lists use different Parcel calls, so each must be
 * read with its matching method.
 */
package com.galdalor.model.client.consentclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ConsentItem implements Parcelable
{
    public static final Creator<ConsentItem> CREATOR = new ConsentItemCreator();
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;

    @SerializedName("accounts")
    @Expose
    private List<Account> accounts = null;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("tpp")
    @Expose
    private Tpp tpp;

    @SerializedName("permissions")
    @Expose
    private List<String> permissions = null;

    @SerializedName("additions")
    @Expose
    private Additions additions;

    /**
     * Because this is a primitive, it is 0 when the JSON lacks the key. It is stored as received,
     * and nothing here keeps it equal to accounts.size().
     */
    @SerializedName("numberOfAccounts")
    @Expose
    private int numberOfAccounts;

    @SerializedName("allowConsentRedirectUrl")
    @Expose
    private String allowConsentRedirectUrl;

    @SerializedName("rejectConsentRedirectUrl")
    @Expose
    private String rejectConsentRedirectUrl;

    public ConsentItem()
    {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, so a change to one method must be
     * mirrored in the other.
     */
    public ConsentItem(Parcel in)
    {
        status = in.readString();
        expiryDate = in.readString();
        accounts = new ArrayList<>();
        // readList fills the list created just above, so accounts is non-null after unparceling,
        // and each element is read with Account's class loader.
        in.readList(accounts, Account.class.getClassLoader());
        id = in.readString();
        // readParcelable reads the class name that writeParcelable stored, then uses this loader
        // to find Tpp's creator, and a null tpp comes back as null.
        tpp = in.readParcelable(Tpp.class.getClassLoader());
        // Pairs with writeStringList. Unlike accounts, this list is created by the Parcel call
        // itself.
        permissions = in.createStringArrayList();
        additions = in.readParcelable(Additions.class.getClassLoader());
        numberOfAccounts = in.readInt();
        allowConsentRedirectUrl = in.readString();
        rejectConsentRedirectUrl = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List<Account> getAccounts()
    {
        return accounts;
    }

    public Additions getAdditions()
    {
        return additions;
    }

    public String getAllowConsentRedirectUrl()
    {
        return allowConsentRedirectUrl;
    }

    public String getExpiryDate()
    {
        return expiryDate;
    }

    public String getId()
    {
        return id;
    }

    public int getNumberOfAccounts()
    {
        return numberOfAccounts;
    }

    public List<String> getPermissions()
    {
        return permissions;
    }

    public String getRejectConsentRedirectUrl()
    {
        return rejectConsentRedirectUrl;
    }

    public String getStatus()
    {
        return status;
    }

    public Tpp getTpp()
    {
        return tpp;
    }

    public void setAccounts(List<Account> accounts)
    {
        this.accounts = accounts;
    }

    public void setAdditions(Additions additions)
    {
        this.additions = additions;
    }

    public void setAllowConsentRedirectUrl(String allowConsentRedirectUrl)
    {
        this.allowConsentRedirectUrl = allowConsentRedirectUrl;
    }

    public void setExpiryDate(String expiryDate)
    {
        this.expiryDate = expiryDate;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setNumberOfAccounts(int numberOfAccounts)
    {
        this.numberOfAccounts = numberOfAccounts;
    }

    public void setPermissions(List<String> permissions)
    {
        this.permissions = permissions;
    }

    public void setRejectConsentRedirectUrl(String rejectConsentRedirectUrl)
    {
        this.rejectConsentRedirectUrl = rejectConsentRedirectUrl;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setTpp(Tpp tpp)
    {
        this.tpp = tpp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(status);
        dest.writeString(expiryDate);
        dest.writeList(accounts);
        dest.writeString(id);
        // flags is passed on so that Tpp and Additions write with the same flags as this object.
        dest.writeParcelable(tpp, flags);
        dest.writeStringList(permissions);
        dest.writeParcelable(additions, flags);
        dest.writeInt(numberOfAccounts);
        dest.writeString(allowConsentRedirectUrl);
        dest.writeString(rejectConsentRedirectUrl);
    }
}
