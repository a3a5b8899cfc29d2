/*
 * Describes a product by its external identifier, external type identifier, type name and a nested
 * product kind. The class has no setters and no constructor that takes field values. In the shown
 * code the fields are assigned only by the Parcel constructor or through the Gson-mapped JSON
 * keys. When parcelled it writes the parent's state, then three strings, then the nested
 * ProductKindItem, and the Parcel constructor reads them in that same order.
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
 * Object holding information about a Product.
 */
public class ProductItem extends Additions {

    /**
     * Product kind type Id
     */
    @Nullable
    @SerializedName("externalTypeId")
    @Expose
    private String externalTypeId;

    /**
     * Product unique identifier used by the external system
     */
    @Nullable
    @SerializedName("externalId")
    @Expose
    private String externalId;

    /**
     * Product type name
     */
    @Nullable
    @SerializedName("typeName")
    @Expose
    private String typeName;

    /**
     * Product kind object
     */
    @Nullable
    @SerializedName("productKind")
    @Expose
    private ProductKindItem productKind;

    /**
     * Leaves every field null, which is what the getters return until Gson fills them.
     */
    public ProductItem() {
    }

    /**
     * @return Product unique identifier used by the external system.
     */
    public @Nullable String getExternalId() {
        return externalId;
    }

    /**
     * @return Product type name.
     */
    public @Nullable String getTypeName() {
        return typeName;
    }

    /**
     * @return Product kind object.
     */
    public @Nullable ProductKindItem getProductKind() {
        return productKind;
    }

    /**
     * @return Product kind type id.
     */
    public @Nullable String getExternalTypeId() {
        return externalTypeId;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof test and returns false before the cast, so the cast
        // below cannot throw.
        if (!(o instanceof ProductItem)) {
            return false;
        }

        ProductItem that = (ProductItem)o;
        if (this == that) {
            return true;
        }

        // The nested productKind is compared with its own equals, so two products are equal only
        // if their kinds also match field by field.
        return super.equals(that) 
                && Objects.equals(externalId, that.externalId)
                && Objects.equals(externalTypeId, that.externalTypeId)
                && Objects.equals(typeName, that.typeName)
                && Objects.equals(productKind, that.productKind);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), externalId, externalTypeId, typeName, productKind);
    }

    @Override
    public @NonNull String toString() {
        // The parent's text follows the closing brace directly, with no space between them.
        return "ProductItem{"
                + "externalId='" + externalId + '\''
                + ", externalTypeId='" + externalTypeId + '\''
                + ", typeName='" + typeName + '\''
                + ", productKind=" + productKind
                + '}' + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(externalId);
        dest.writeString(externalTypeId);
        dest.writeString(typeName);
        // writeParcelable records the object's class before its data, and a null kind is written
        // as a null marker.
        dest.writeParcelable(productKind, flags);
    }

    public ProductItem(Parcel in) {
        super(in);
        externalId = in.readString();
        externalTypeId = in.readString();
        typeName = in.readString();
        // Uses the class loader of ProductKindItem to find the recorded class again; a null marker
        // gives back a null kind.
        productKind = in.readParcelable(ProductKindItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductItem> CREATOR = new Parcelable.Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel source) {
            return new ProductItem(source);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };
}
