/*
 * Groups net-worth items with the balance summed over them, as used for both the asset side and
 * the liability side of Networth. Instances are only built from a Parcel. The aggregated balance
 * is final and fixed at that point, while the item list can later be replaced through setItems.
 * The parcel layout is the balance first, then the item list.
 */
package com.galdalor.model.client.products.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class NetworthAssets implements Parcelable {

    private List<NetworthItem> items = null;
    private final NetworthAmount aggregatedBalance;

    public NetworthAssets(Parcel parcel) {
        aggregatedBalance = parcel.readParcelable(
                NetworthAmount.class.getClassLoader());
        // A fresh list is created before readList because readList appends into the list it is
        // given. Any items read are therefore the only contents.
        items = new ArrayList<NetworthItem>();
        parcel.readList(items, NetworthItem.class.getClassLoader());
    }

    public List<NetworthItem> getItems() {
        return items;
    }

    public void setItems(List<NetworthItem> items) {
        this.items = items;
    }

    public NetworthAmount getAggregatedBalance() {
        return aggregatedBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(aggregatedBalance,
                             flags);
        // The items are written after the balance, matching the read order in the Parcel
        // constructor.
        dest.writeList(items);
    }

    public static final Creator<NetworthAssets> CREATOR = new Creator<NetworthAssets>() {
        @Override
        public NetworthAssets createFromParcel(Parcel parcel) {
            return new NetworthAssets(parcel);
        }

        @Override
        public NetworthAssets[] newArray(int size) {
            return new NetworthAssets[size];
        }
    };
}
