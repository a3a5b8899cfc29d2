/*
 * A Parcelable DTO holding one category's total, share and trend on top of the state kept by
 * Additions. The Parcel constructor reads the superclass part first and then the four fields in
 * the exact order writeToParcel writes them, so the two must always change together. Equality and
 * hashing both include the superclass state, so two items with the same four fields but different
 * additions are not equal.
 */
package com.galdalor.android.client.transactions.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * One category of a category-totals reply: {category, totalAmount{amount,currencyCode}, portion, trend}.
 */
public class CategoryItem extends Additions {

    @Nullable
    private String category;

    @Nullable
    private Amount totalAmount;

    @Nullable
    private BigDecimal portion;

    @Nullable
    private BigDecimal trend;

    public CategoryItem() {
    }

    /**
     * Field order here mirrors writeToParcel. Reading portion before totalAmount, for example,
     * would misread every parcel already written.
     */
    protected CategoryItem(Parcel in) {
        super(in);
        category = in.readString();
        // Amount's class loader is passed so the nested Amount can be created when the parcel is
        // read back.
        totalAmount = in.readParcelable(Amount.class.getClassLoader());
        // BigDecimal travels through Java serialization. A null written by writeSerializable reads
        // back as null, so absent values round-trip.
        portion = (BigDecimal) in.readSerializable();
        trend = (BigDecimal) in.readSerializable();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(category);
        dest.writeParcelable(totalAmount, flags);
        dest.writeSerializable(portion);
        dest.writeSerializable(trend);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<CategoryItem> CREATOR = new Parcelable.Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    @Nullable
    public String getCategory() {
        return category;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    @Nullable
    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(@Nullable Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Nullable
    public BigDecimal getPortion() {
        return portion;
    }

    public void setPortion(@Nullable BigDecimal portion) {
        this.portion = portion;
    }

    @Nullable
    public BigDecimal getTrend() {
        return trend;
    }

    public void setTrend(@Nullable BigDecimal trend) {
        this.trend = trend;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals a plain CategoryItem.
        // super.equals adds the Additions state to the comparison.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        CategoryItem that = (CategoryItem) o;
        // BigDecimal.equals is scale-sensitive, so a portion of 0.5 does not equal 0.50 here.
        return Objects.equals(category, that.category) && Objects.equals(totalAmount, that.totalAmount)
                && Objects.equals(portion, that.portion) && Objects.equals(trend, that.trend);
    }

    @Override
    public int hashCode() {
        // super.hashCode is included so that objects that are equal under equals, which also
        // checks the superclass, get the same hash.
        return Objects.hash(super.hashCode(), category, totalAmount, portion, trend);
    }
}
