/*
 * Groups the three detail objects of an e-invoice subscribe request. The SerializedName keys map
 * them to the JSON names IssDtls, RcpDtls and SubDtls, so renaming a Java field leaves the wire
 * format unchanged. The object passes between components as a Parcelable, each nested object
 * written as a typed value.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The subscription part of an e-invoice subscribe request: its issuer, recipient and subscription details.
 */
public class Subscription implements Parcelable {

    @SerializedName("IssDtls")
    private IssDtls issDtls;

    @SerializedName("RcpDtls")
    private RcpDtls rcpDtls;

    @SerializedName("SubDtls")
    private SubDtls subDtls;

    public Subscription() {
    }

    /**
     * Sets all three parts at once; the no-argument constructor leaves them null.
     */
    public Subscription(IssDtls issDtls, RcpDtls rcpDtls, SubDtls subDtls) {
        this.issDtls = issDtls;
        this.rcpDtls = rcpDtls;
        this.subDtls = subDtls;
    }

    /**
     * readValue, with this class's loader, rebuilds each nested object in the order writeToParcel
     * used. writeValue records each value's type, so every part must be a type Parcel can write,
     * such as a Parcelable or a Serializable, or writing fails. A null part comes back as null,
     * and the casts fail if the order is ever mixed up.
     */
    protected Subscription(Parcel in) {
        issDtls = (IssDtls) in.readValue(Subscription.class.getClassLoader());
        rcpDtls = (RcpDtls) in.readValue(Subscription.class.getClassLoader());
        subDtls = (SubDtls) in.readValue(Subscription.class.getClassLoader());
    }

    public IssDtls getIssDtls() {
        return issDtls;
    }

    public void setIssDtls(IssDtls issDtls) {
        this.issDtls = issDtls;
    }

    public RcpDtls getRcpDtls() {
        return rcpDtls;
    }

    public void setRcpDtls(RcpDtls rcpDtls) {
        this.rcpDtls = rcpDtls;
    }

    public SubDtls getSubDtls() {
        return subDtls;
    }

    public void setSubDtls(SubDtls subDtls) {
        this.subDtls = subDtls;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(issDtls);
        dest.writeValue(rcpDtls);
        dest.writeValue(subDtls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Subscription from a parcel; newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
