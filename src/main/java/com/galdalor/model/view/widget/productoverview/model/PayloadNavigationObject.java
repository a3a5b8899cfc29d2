/*
 * Parcelable carrier for three strings: a product payload, an arrangement payload and optional
 * additional product details, so they can be passed between Android components.
 * PayloadNavigationObjectCreator rebuilds instances from a Parcel. The field order in
 * writeToParcel and in the Parcel constructor must stay identical, or the values land in the wrong
 * fields.
 */
package com.galdalor.model.view.widget.productoverview.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadNavigationObject implements Parcelable {

    public static final Creator<PayloadNavigationObject> CREATOR = new PayloadNavigationObjectCreator();

    private String additionalProductDetails;
    private String arrangementPayload;
    private String productPayload;

    /**
     * Leaves additionalProductDetails null. It is still written to and read from the Parcel as
     * null, so the three-slot layout holds.
     */
    public PayloadNavigationObject(String productPayload, String arrangementPayload) {
        this.productPayload = productPayload;
        this.arrangementPayload = arrangementPayload;
    }

    /**
     * The arguments run product payload, arrangement payload, details, which is the order used in
     * the Parcel and not the order in which the fields are declared.
     */
    public PayloadNavigationObject(String productPayload, String arrangementPayload, String additionalProductDetails) {
        this.productPayload = productPayload;
        this.arrangementPayload = arrangementPayload;
        this.additionalProductDetails = additionalProductDetails;
    }

    public PayloadNavigationObject(Parcel in) {
        productPayload = in.readString();
        arrangementPayload = in.readString();
        additionalProductDetails = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdditionalProductDetails() {
        return additionalProductDetails;
    }

    public String getArrangementPayload() {
        return arrangementPayload;
    }

    public String getProductPayload() {
        return productPayload;
    }

    public void setAdditionalProductDetails(String additionalProductDetails) {
        this.additionalProductDetails = additionalProductDetails;
    }

    public void setArrangementPayload(String arrangementPayload) {
        this.arrangementPayload = arrangementPayload;
    }

    public void setProductPayload(String productPayload) {
        this.productPayload = productPayload;
    }

    /**
     * Writes product, arrangement, details in that order. Parcel.writeString accepts null, so
     * unset fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel writeToParcel, int flags) {
        writeToParcel.writeString(productPayload);
        writeToParcel.writeString(arrangementPayload);
        writeToParcel.writeString(additionalProductDetails);
    }
}
