/*
 * Describes a product and the process behind it: handler name, number of steps, process name, id,
 * product name and product type. Gson maps these fields from the JSON keys named in
 * SerializedName. For moving between Android components, writeToParcel writes the six fields in a
 * fixed order, one int among five strings, and the Parcel constructor, called through CREATOR,
 * reads them back in exactly that order.
 */
package com.galdalor.model.client.activeprocess.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class ProductResponse implements Parcelable {

    /**
     * Android locates this public static field by the name CREATOR to rebuild instances; newArray
     * returns an array of nulls.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ProductResponse> CREATOR = new Parcelable.Creator<ProductResponse>() {
        public ProductResponse createFromParcel(Parcel source) {
            return new ProductResponse(source);
        }

        public ProductResponse[] newArray(int size) {
            return new ProductResponse[size];
        }
    };

    @SerializedName("initHandler")
    @Expose
    private String initHandler;

    /**
     * A primitive int, so a reply without numberOfSteps leaves 0 rather than null, and 0 cannot be
     * told apart from an explicit zero.
     */
    @SerializedName("numberOfSteps")
    @Expose
    private int numberOfSteps;

    @SerializedName("processName")
    @Expose
    private String processName;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("productName")
    @Expose
    private String productName;

    @SerializedName("productType")
    @Expose
    private String productType;

    /**
     * Reads initHandler, numberOfSteps, processName, id, productName, productType. If
     * writeToParcel's order changed without this one, the int would be read where a string was
     * written, and every later field would be misread.
     */
    @SuppressWarnings("unused")
    public ProductResponse(Parcel parcel) {
        initHandler = parcel.readString();
        numberOfSteps = parcel.readInt();
        processName = parcel.readString();
        id = parcel.readString();
        productName = parcel.readString();
        productType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getInitHandler() {
        return initHandler;
    }

    public int getNumberOfSteps() {
        return numberOfSteps;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitHandler(String initHandler) {
        this.initHandler = initHandler;
    }

    /**
     * No range check: negative or zero counts are stored as given.
     */
    public void setNumberOfSteps(int numberOfSteps) {
        this.numberOfSteps = numberOfSteps;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must follow the same order as the Parcel constructor; only numberOfSteps is written with
        // writeInt, and all other fields are nullable strings.
        dest.writeString(this.initHandler);
        dest.writeInt(this.numberOfSteps);
        dest.writeString(this.processName);
        dest.writeString(this.id);
        dest.writeString(this.productName);
        dest.writeString(this.productType);
    }
}
