/*
 * Holds a net-worth snapshot: an overall aggregated balance, one NetworthAssets group for assets
 * and one for liabilities. The object travels through Android Parcels. writeToParcel writes the
 * three parts in a fixed order, and the Parcel constructor reads them back in that same order.
 * Each nested part handles its own contents through its own Parcelable code.
 */
package com.galdalor.model.client.products.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class Networth implements Parcelable {

    private NetworthAmount aggregatedBalance;

    private NetworthAssets assets;

    private NetworthAssets liabilities;

    public Networth() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. The reads must stay in the
     * order balance, assets, liabilities to match the writes. The same NetworthAssets class loader
     * serves both groups because both have that type.
     */
    public Networth(Parcel parcel) {
        this.aggregatedBalance = parcel.readParcelable(
                NetworthAmount.class.getClassLoader());
        this.assets = parcel.readParcelable(
                NetworthAssets.class.getClassLoader());
        this.liabilities = parcel.readParcelable(
                NetworthAssets.class.getClassLoader());
    }

    public NetworthAmount getAggregatedBalance() {
        return aggregatedBalance;
    }

    public void setAggregatedBalance(NetworthAmount aggregatedBalance) {
        this.aggregatedBalance = aggregatedBalance;
    }

    public NetworthAssets getAssets() {
        return assets;
    }

    public void setAssets(NetworthAssets assets) {
        this.assets = assets;
    }

    public NetworthAssets getLiabilities() {
        return liabilities;
    }

    public void setLiabilities(NetworthAssets liabilities) {
        this.liabilities = liabilities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor depends on. Reordering or adding
     * a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.aggregatedBalance, flags);
        dest.writeParcelable(this.assets, flags);
        dest.writeParcelable(this.liabilities, flags);
    }

    /**
     * Android uses this creator to rebuild Networth instances and arrays from a Parcel. It
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Networth> CREATOR =
            new Parcelable.Creator<Networth>() {
                @Override
                public Networth createFromParcel(Parcel source) {
                    return new Networth(source);
                }

                @Override
                public Networth[] newArray(int size) {
                    return new Networth[size];
                }
            };
}
