/*
 * Pairs a reference code with the name shown for it and passes the pair through a Parcel, writing
 * code then name and reading them back in the same order.
 */
package com.galdalor.model.client.internalpayment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment reference model (SI, RF, NRC) with the text shown for it.
 */
public class ReferenceItem implements Parcelable {

    private String code;
    private String name;

    public ReferenceItem() {
    }

    /**
     * Fills both fields at once, for building a fixed entry in code rather than from a server
     * reply.
     */
    public ReferenceItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads code before name, the order writeToParcel uses; swapping either side would swap the
     * two values.
     */
    protected ReferenceItem(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor when Android unparcels this
     * type.
     */
    public static final Parcelable.Creator<ReferenceItem> CREATOR = new Parcelable.Creator<ReferenceItem>() {
        @Override
        public ReferenceItem createFromParcel(Parcel in) {
            return new ReferenceItem(in);
        }

        @Override
        public ReferenceItem[] newArray(int size) {
            return new ReferenceItem[size];
        }
    };

}
