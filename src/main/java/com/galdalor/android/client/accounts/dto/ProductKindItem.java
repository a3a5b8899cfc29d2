/*
 * Describes a product kind by an external identifier, a name and a URI, three optional strings
 * mapped from JSON by Gson and passed around as a Parcelable. With no setters and no constructor
 * that takes field values, the values come only from Gson or the Parcel constructor. Parcelling
 * writes the parent's state first and then the three strings, and the Parcel constructor reads
 * them back in that same order.
 */
package com.galdalor.android.client.accounts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Object holding information about a Product Kind.
 */
public class ProductKindItem extends Additions {

    /**
     * Product kind external id
     */
    @Nullable
    @SerializedName("externalKindId")
    @Expose
    private String externalKindId;

    /**
     * Product kind name
     */
    @Nullable
    @SerializedName("kindName")
    @Expose
    private String kindName;

    /**
     * Product kind URI
     */
    @Nullable
    @SerializedName("kindUri")
    @Expose
    private String kindUri;

    /**
     * Leaves all three strings null until Gson fills them.
     */
    public ProductKindItem() {
    }

    /**
     * @return Kind unique identifier used by the external system.
     */
    public @Nullable String getExternalKindId() {
        return externalKindId;
    }

    /**
     * @return Product kind name.
     */
    public @Nullable String getKindName() {
        return kindName;
    }

    /**
     * @return Product kind URI.
     */
    public @Nullable String getKindUri() {
        return kindUri;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) returns false without reaching the
        // cast.
        if (!(o instanceof ProductKindItem)) {
            return false;
        }

        ProductKindItem that = (ProductKindItem)o;
        if (this == that) {
            return true;
        }

        // Two kinds are equal only when the parent's equals agrees and all three strings match,
        // with nulls equal to nulls. hashCode uses the same values, so equal objects hash alike.
        return super.equals(o)
                && Objects.equals(externalKindId, that.externalKindId)
                && Objects.equals(kindName, that.kindName)
                && Objects.equals(kindUri, that.kindUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), externalKindId, kindName, kindUri);
    }

    @Override
    public @NonNull String toString() {
        return "ProductKindItem{"
                + "externalKindId='" + externalKindId + '\''
                + ", kindName='" + kindName + '\''
                + ", kindUri='" + kindUri + '\''
                + '}' + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering any write here without the same change in the Parcel constructor would put
        // one string into another field, for example kindName into externalKindId.
        super.writeToParcel(dest, flags);
        dest.writeString(externalKindId);
        dest.writeString(kindName);
        dest.writeString(kindUri);
    }

    public ProductKindItem(Parcel in) {
        super(in);
        externalKindId = in.readString();
        kindName = in.readString();
        kindUri = in.readString();
    }

    public static final Parcelable.Creator<ProductKindItem> CREATOR = new Parcelable.Creator<ProductKindItem>() {
        @Override
        public ProductKindItem createFromParcel(Parcel source) {
            return new ProductKindItem(source);
        }

        @Override
        public ProductKindItem[] newArray(int size) {
            return new ProductKindItem[size];
        }
    };
}
