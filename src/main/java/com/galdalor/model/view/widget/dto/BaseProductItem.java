/*
 * Adapts a Product to the BaseProductExtended interface: most getters delegate to the wrapped
 * product, while parent id, source id, state and user preferences are always null. It is
 * Parcelable by writing only the wrapped product, which CREATOR reads back through the Parcel
 * constructor.
 */
package com.galdalor.model.view.widget.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.products.dto.UserPreferencesItem;
import com.galdalor.android.client.products.dto.productsummary.StateItemImpl;
import com.galdalor.android.client.productsummary.dto.products.Product;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaseProductItem implements BaseProductExtended {


    /**
     * Wrapped product that every delegating getter reads; if it is null those getters throw
     * NullPointerException, while getProduct just returns null.
     */
    private final Product product;


    public BaseProductItem(Product product) {
        this.product = product;
    }

    public BaseProductItem(Parcel in) {
        // Must mirror writeToParcel, which writes only this one parcelable; Product's class loader
        // is passed so the parcelled class can be resolved when reading.
        this.product = in.readParcelable(Product.class.getClassLoader());
    }

    public static final Parcelable.Creator<BaseProductItem> CREATOR = new Parcelable.Creator<BaseProductItem>() {
        @Override
        public BaseProductItem createFromParcel(Parcel in) {
            return new BaseProductItem(in);
        }

        @Override
        public BaseProductItem[] newArray(int size) {
            return new BaseProductItem[size];
        }
    };

    @Nullable
    @Override
    public String getAccountOpeningDate() {
        return product.getAccountOpeningDate();
    }

    @Nullable
    @Override
    public Map<String, String> getAdditions() {
        return product.getAdditions();
    }

    @Nullable
    @Override
    public String getBankAlias() {
        return product.getBankAlias();
    }

    @Override
    public boolean getCrossCurrencyAllowed() {
        // Unlike the nullable getters, this returns a primitive boolean, mapped from the product's
        // isCrossCurrencyAllowed.
        return product.isCrossCurrencyAllowed();
    }

    @Nullable
    @Override
    public Boolean getExternalTransferAllowed() {
        return product.isExternalTransferAllowed();
    }

    @Nullable
    @Override
    public String getId() {
        return product.getId();
    }

    @Nullable
    @Override
    public String getLastUpdateDate() {
        return product.getLastUpdateDate();
    }

    @Nullable
    @Override
    public String getName() {
        return product.getName();
    }

    @Nullable
    @Override
    public String getParentId() {
        // This and the source id, state and user preferences getters return null whatever the
        // wrapped product holds.
        return null;
    }

    @Nullable
    @Override
    public Product getProduct() {
        return product;
    }

    @NotNull
    @Override
    public String getProductKind() {
        return product.getProductKind();
    }

    @Nullable
    @Override
    public String getProductKindName() {
        return product.getProductKindName();
    }

    @Nullable
    @Override
    public String getProductTypeName() {
        return product.getProductTypeName();
    }

    @Nullable
    @Override
    public String getSourceId() {
        return null;
    }

    @Nullable
    @Override
    public StateItemImpl getState() {
        return null;
    }

    @Nullable
    @Override
    public UserPreferencesItem getUserPreferences() {
        return null;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing anything more here requires the Parcel constructor to read the same values in
        // the same order.
        dest.writeParcelable(product, flags);
    }
}
