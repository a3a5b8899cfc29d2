/*
 * Holds the figures shown for one spending category: display name, category id, drawable and
 * colour resource ids, total and average amounts, and a month count for the average. Instances are
 * immutable and move between Android components as Parcelables. They compare by value over all
 * seven fields. CategoryItemData nests one of these and parcels it through the creator below.
 */
package com.galdalor.model.view.widget.transactions.spending.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Amount;

import java.util.Objects;

public final class CategorySpending implements Parcelable {

    /**
     * Lets the framework rebuild instances through the private Parcel constructor, and lets
     * CategoryItemData's readParcelable resolve this type.
     */
    public static final Creator<CategorySpending> CREATOR = new Creator<CategorySpending>() {

        @Override
        public CategorySpending createFromParcel(Parcel source) {
            return new CategorySpending(source);
        }

        @Override
        public CategorySpending[] newArray(int size) {
            return new CategorySpending[size];
        }
    };

    @NonNull
    public final String categoryName;

    @NonNull
    public final String dbsCategoryId;

    @DrawableRes
    public final int categoryIcon;

    @ColorRes
    public final int categoryColor;

    /**
     * The constructor does not check these Amount fields for null. Equals and hashCode go through
     * Objects, which accepts null, and writeParcelable writes a null marker for a null value.
     */
    public final Amount total;
    public final Amount average;
    public final int averagePeriodInMonths;

    public CategorySpending(@NonNull String categoryName,
                            @NonNull String dbsCategoryId,
                            @DrawableRes int categoryIcon,
                            @ColorRes int categoryColor,
                            Amount total, Amount average,
                            int averagePeriodInMonths) {
        this.categoryName = categoryName;
        this.dbsCategoryId = dbsCategoryId;
        this.categoryIcon = categoryIcon;
        this.categoryColor = categoryColor;
        this.total = total;
        this.average = average;
        this.averagePeriodInMonths = averagePeriodInMonths;
    }

    /**
     * Must read in exactly the order writeToParcel writes: two strings, two ints, two Amounts,
     * then the month count. A mismatch shifts every later field.
     */
    private CategorySpending(Parcel in) {
        this.categoryName = in.readString();
        this.dbsCategoryId = in.readString();
        this.categoryIcon = in.readInt();
        this.categoryColor = in.readInt();
        // Amount's class loader is passed so the nested Parcelable's creator can be located while
        // unparcelling.
        this.total = in.readParcelable(Amount.class.getClassLoader());
        this.average = in.readParcelable(Amount.class.getClassLoader());
        this.averagePeriodInMonths = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategorySpending)) {
            return false;
        }
        CategorySpending that = (CategorySpending) obj;
        // Compares the int fields first, then the strings and amounts through null-tolerant
        // Objects.equals. Every field takes part, so changing one field makes two instances
        // unequal.
        return categoryIcon == that.categoryIcon &&
                categoryColor == that.categoryColor &&
                averagePeriodInMonths == that.averagePeriodInMonths &&
                Objects.equals(categoryName, that.categoryName) &&
                Objects.equals(dbsCategoryId, that.dbsCategoryId) &&
                Objects.equals(total, that.total) &&
                Objects.equals(average, that.average);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, so equal instances always share a hash.
        return Objects.hash(categoryName, dbsCategoryId, categoryIcon, categoryColor, total, average, averagePeriodInMonths);
    }

    @NonNull
    @Override
    public String toString() {
        // Produces text in the form CategorySpending(categoryName=..., dbsCategoryId=..., ...),
        // with the amounts shown through their own toString.
        return "CategorySpending(" +
                "categoryName=" + categoryName +
                ", dbsCategoryId=" + dbsCategoryId +
                ", categoryIcon=" + categoryIcon +
                ", categoryColor=" + categoryColor +
                ", total=" + total +
                ", average=" + average +
                ", averagePeriodInMonths=" + averagePeriodInMonths +
                ')';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field for field.
        dest.writeString(this.categoryName);
        dest.writeString(this.dbsCategoryId);
        dest.writeInt(this.categoryIcon);
        dest.writeInt(this.categoryColor);
        dest.writeParcelable(this.total, flags);
        dest.writeParcelable(this.average, flags);
        dest.writeInt(this.averagePeriodInMonths);
    }
}
