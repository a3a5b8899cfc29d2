/*
 * Holds one category name with an optional amount. Gson parsing fills the fields by matching JSON
 * keys to field names, and the class crosses Android component boundaries as a Parcelable.
 */
package com.galdalor.model.client.categories.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CategoryAddition implements Parcelable {

    /**
     * Boxed Double, so a missing amount stays null rather than becoming zero.
     */
    private Double amount;
    private String category;

    public CategoryAddition() {
    }

    public CategoryAddition(String category, Double amount) {
        super();
        this.category = category;
        this.amount = amount;
    }

    /**
     * Reads in the same order writeToParcel writes, category then amount; changing the order on
     * either side misreads the parcel.
     */
    public CategoryAddition(Parcel in) {
        category = in.readString();
        // readValue restores a null amount written by writeValue, which a primitive double read
        // could not do.
        amount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract to recreate single instances and typed arrays from a
     * parcel.
     */
    public static final Creator<CategoryAddition> CREATOR = new Creator<CategoryAddition>() {
        @Override
        public CategoryAddition createFromParcel(Parcel in) {
            return new CategoryAddition(in);
        }

        @Override
        public CategoryAddition[] newArray(int size) {
            return new CategoryAddition[size];
        }
    };

    public Double getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeValue(amount);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }
}
