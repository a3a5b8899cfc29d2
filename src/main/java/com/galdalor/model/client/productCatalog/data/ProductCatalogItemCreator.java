/*
 * Parcelable.Creator for ProductCatalogItem: createFromParcel delegates to the Parcel constructor,
 * and newArray returns an array of the requested size with every slot null.
 */
package com.galdalor.model.client.productCatalog.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProductCatalogItemCreator implements Parcelable.Creator<ProductCatalogItem> {

    @Override
    public ProductCatalogItem createFromParcel(Parcel in) {
        return new ProductCatalogItem(in);
    }

    @Override
    public ProductCatalogItem[] newArray(int size) {
        return new ProductCatalogItem[size];
    }
}
