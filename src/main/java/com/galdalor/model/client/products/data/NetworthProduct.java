/*
 * Holds one net-worth entry, four strings plus a NetworthAmount balance, and passes it through a
 * Parcel in one fixed order. The Parcel constructor reads id, name, kind, description and balance
 * in the order writeToParcel writes them. The balance travels through writeValue and readValue
 * rather than as a string.
 */
package com.galdalor.model.client.products.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A net-worth product or custom asset: id, name, kind, description and its balance {value, currency}.
 */
public class NetworthProduct implements Parcelable {

    private String id;
    private String name;
    private String kind;
    private String description;
    /**
     * Null until set; parcelled with writeValue, so a null balance round-trips as null.
     */
    private NetworthAmount balance;

    public NetworthProduct() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public NetworthAmount getBalance() {
        return balance;
    }

    public void setBalance(NetworthAmount balance) {
        this.balance = balance;
    }

    protected NetworthProduct(Parcel in) {
        id = in.readString();
        name = in.readString();
        kind = in.readString();
        description = in.readString();
        // readValue rebuilds the balance using this class's loader to find its type; the cast
        // holds as long as writeToParcel wrote a NetworthAmount or null here.
        balance = (NetworthAmount) in.readValue(NetworthProduct.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(kind);
        dest.writeString(description);
        // writeValue tags the value's kind before writing it; Parcel throws at runtime for a type
        // it cannot write, so NetworthAmount must stay a type Parcel accepts.
        dest.writeValue(balance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's hook for rebuilding a NetworthProduct; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<NetworthProduct> CREATOR = new Parcelable.Creator<NetworthProduct>() {
        @Override
        public NetworthProduct createFromParcel(Parcel in) {
            return new NetworthProduct(in);
        }

        @Override
        public NetworthProduct[] newArray(int size) {
            return new NetworthProduct[size];
        }
    };

}
