/*
 * Describes one net-worth line: a kind, a name, a description, its aggregated balance, the
 * products behind it and a liability flag. It is passed between Android components as a
 * Parcelable. writeToParcel writes kind, name, description, balance and product list in that
 * order, and the Parcel constructor reads them back in the same order. The liability flag starts
 * false and is changed only through setLiability.
 */
package com.galdalor.model.client.products.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class NetworthItem implements Parcelable {
    private boolean isLiability = false;

    private String kind;

    private String name;

    private String description;

    private NetworthAmount aggregatedBalance;

    private List<NetworthProduct> products = null;

    public NetworthItem() {
    }

    /**
     * Restores the fields in the same order that writeToParcel wrote them. Each string read lines
     * up with the matching write.
     */
    public NetworthItem(Parcel parcel) {
        this.kind = parcel.readString();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.aggregatedBalance = parcel.readParcelable(
                NetworthAmount.class.getClassLoader());
        // A new list is allocated because readList appends into the given list. The restored
        // products are the only entries.
        this.products = new ArrayList<NetworthProduct>();
        parcel.readList(products, NetworthProduct.class.getClassLoader());
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NetworthProduct> getProducts() {
        return products;
    }

    public void setProducts(List<NetworthProduct> products) {
        this.products = products;
    }

    public NetworthAmount getAggregatedBalance() {
        return aggregatedBalance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLiability() {
        return isLiability;
    }

    public void setLiability(boolean liability) {
        isLiability = liability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor. Any change to one method needs the
     * same change in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kind);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(this.aggregatedBalance, flags);
        dest.writeList(this.products);
    }

    public static final Parcelable.Creator<NetworthItem> CREATOR =
            new Parcelable.Creator<NetworthItem>() {
                @Override
                public NetworthItem createFromParcel(Parcel source) {
                    return new NetworthItem(source);
                }

                @Override
                public NetworthItem[] newArray(int size) {
                    return new NetworthItem[size];
                }
            };
}
