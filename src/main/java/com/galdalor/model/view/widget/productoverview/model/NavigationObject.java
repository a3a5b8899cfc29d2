/*
 * Parcelable carrier for a product payload string and a type string, so both can travel between
 * Android components inside a Parcel. NavigationObjectCreator rebuilds instances through the
 * Parcel constructor.
 */
package com.galdalor.model.view.widget.productoverview.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class NavigationObject implements Parcelable {

    /**
     * Android looks up this public static field named CREATOR when it unparcels the class.
     */
    public static final Creator<NavigationObject> CREATOR = new NavigationObjectCreator();

    private String productPayload;
    private String type;

    public NavigationObject() {
    }

    public NavigationObject(String productPayload, String type) {
        this.productPayload = productPayload;
        this.type = type;
    }

    /**
     * Reads fields in the same order that writeToParcel writes them. Changing one order without
     * the other swaps the two values.
     */
    public NavigationObject(Parcel in) {
        productPayload = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProductPayload() {
        return productPayload;
    }

    public String getType() {
        return type;
    }

    public void setProductPayload(String productPayload) {
        this.productPayload = productPayload;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel writeToParcel, int flags) {
        writeToParcel.writeString(productPayload);
        writeToParcel.writeString(type);
    }
}
