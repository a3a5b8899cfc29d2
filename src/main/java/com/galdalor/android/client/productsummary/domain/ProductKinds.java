package com.galdalor.android.client.productsummary.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs an aggregated total with the list of product kinds and carries both across a Parcel.
 */
public class ProductKinds implements Parcelable {

    public static final Creator<ProductKinds> CREATOR = new Creator<ProductKinds>() {
        public ProductKinds createFromParcel(Parcel parcel) {
            return new ProductKinds(parcel);
        }

        public ProductKinds[] newArray(int size) {
            return new ProductKinds[size];
        }
    };

    private final TotalBalance totalBalance;

    private final List<ProductKind> productKindList;

    /**
     * @param parcel Parcel from which this object is populated.
     */
    private ProductKinds(Parcel parcel) {
        // Read order must match writeToParcel: the total balance first, then the list.
        this.totalBalance = parcel.readParcelable(TotalBalance.class.getClassLoader());
        // readList adds into an existing list, so an empty one is created first.
        this.productKindList = new ArrayList<>();
        parcel.readList(this.productKindList, ProductKind.class.getClassLoader());
    }

    /**
     * @param totalBalance      Product kind aggregated balance
     * @param productKindList   List of {@link ProductKind} items
     */
    public ProductKinds(final TotalBalance totalBalance, final List<ProductKind> productKindList) {
        this.totalBalance = totalBalance;
        // The caller's list is kept as is, not copied, so later changes to it show here.
        this.productKindList = productKindList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return product kind list.
     */
    public List<ProductKind> getProductKindList() {
        return productKindList;
    }

    /**
     * @return total balance
     */
    public TotalBalance getTotalBalance() {
        return totalBalance;
    }

    /**
     * @return true if the product kind list is present and contains no items.
     */
    public boolean isEmpty() {
        // A null list counts as not empty.
        return productKindList != null && productKindList.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(totalBalance, flags);
        dest.writeList(productKindList);
    }
}
