/*
 * Catalog item for a product bundle, filled by Gson from the JSON keys named in the
 * @SerializedName annotations and passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the five fields in the same order.
 * ProductCatalogItemCreator is the CREATOR that calls that constructor. The boxed fee and
 * current-bundle flag may be null.
 */
package com.galdalor.model.client.productCatalog.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ProductCatalogItem implements Parcelable {
    /**
     * Android looks up this public static CREATOR field by name to rebuild items from a Parcel.
     */
    public static final Creator<ProductCatalogItem> CREATOR = new ProductCatalogItemCreator();

    @Expose
    @SerializedName("externalProductId")
    private String externalProductId;

    @Expose
    @SerializedName("bundleName")
    private String bundleName;

    @Expose
    @SerializedName("bundleManagementFee")
    private Double bundleManagementFee;

    @Expose
    @SerializedName("bundleDetails")
    private List<String> bundleDetails = null;

    @Expose
    @SerializedName("isCurrentBundle")
    private Boolean isCurrentBundle;

    /**
     * Used by Gson when it builds items from JSON, leaving every field null until set.
     */
    public ProductCatalogItem() { }

    public ProductCatalogItem(String externalProductId, String bundleName, Double bundleManagementFee, List<String> bundleDetails, Boolean isCurrentBundle) {
        this.externalProductId = externalProductId;
        this.bundleName = bundleName;
        this.bundleManagementFee = bundleManagementFee;
        this.bundleDetails = bundleDetails;
        this.isCurrentBundle = isCurrentBundle;
    }

    public ProductCatalogItem(Parcel in) {
        this.externalProductId = in.readString();
        this.bundleName = in.readString();
        // readValue restores the fee together with its type tag, so a null fee comes back as null.
        this.bundleManagementFee = (Double) in.readValue(Double.class.getClassLoader());
        // Read in the same order as writeToParcel
        this.bundleDetails = new ArrayList<>();
        // A null list written by writeList comes back as an empty list here, not null.
        in.readList(bundleDetails, String.class.getClassLoader());
        // Same tagged read as the fee, so a null flag survives the round trip.
        this.isCurrentBundle = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero, because the item holds no file descriptors.
        return 0;
    }

    public List<String> getBundleDetails() {
        return bundleDetails;
    }

    public Double getBundleManagementFee() {
        return bundleManagementFee;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getExternalProductId() {
        return externalProductId;
    }

    /**
     * Boxed Boolean, so callers that unbox it get a NullPointerException when the key was absent.
     */
    public Boolean isCurrentBundle() {
        return isCurrentBundle;
    }

    public void setBundleDetails(List<String> bundleDetails) {
        this.bundleDetails = bundleDetails;
    }

    public void setBundleManagementFee(Double bundleManagementFee) {
        this.bundleManagementFee = bundleManagementFee;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setExternalProductId(String externalProductId) {
        this.externalProductId = externalProductId;
    }

    public void setIsCurrentBundle(Boolean isCurrentBundle) {
        this.isCurrentBundle = isCurrentBundle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Strings first; the Parcel constructor reads them back in this order.
        out.writeString(this.externalProductId);
        out.writeString(this.bundleName);
        // The fee is written with a type tag, so it may be null when the item is parcelled.
        out.writeValue(this.bundleManagementFee);
        out.writeList(this.bundleDetails);
        out.writeValue(this.isCurrentBundle);
    }
}
