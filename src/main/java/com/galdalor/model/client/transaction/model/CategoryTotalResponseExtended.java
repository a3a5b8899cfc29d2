/*
 * Holds a category totals result, an overall Amount plus a list of CategoryItem entries, and lets
 * it pass between Android components as a Parcelable. CREATOR routes unparcelling to the Parcel
 * constructor, which reads the total and then the item list in the same order writeToParcel writes
 * them, so the two methods must change together.
 */
package com.galdalor.model.client.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.transactions.dto.CategoryItem;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;

import java.util.List;
import java.util.Objects;

public final class CategoryTotalResponseExtended extends Additions {

    public static final Parcelable.Creator<CategoryTotalResponseExtended> CREATOR
            = new Parcelable.Creator<CategoryTotalResponseExtended>() {
        public CategoryTotalResponseExtended createFromParcel(Parcel in) {
            return new CategoryTotalResponseExtended(in);
        }

        public CategoryTotalResponseExtended[] newArray(int size) {
            return new CategoryTotalResponseExtended[size];
        }
    };
    private List<CategoryItem> items;

    private Amount total;

    public CategoryTotalResponseExtended() {}

    public CategoryTotalResponseExtended(Parcel in) {
        // The Amount class loader lets the parcel rebuild the stored Amount; a total written as
        // null comes back as null.
        this.total = in.readParcelable(Amount
                .class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so items
        // can be null after unparcelling.
        this.items = in.createTypedArrayList(CategoryItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryTotalResponseExtended)) return false;
        CategoryTotalResponseExtended that = (CategoryTotalResponseExtended) o;
        // Equality and hashCode both use only total and items, so equal objects always produce
        // equal hashes.
        return Objects.equals(total, that.total) &&
                Objects.equals(items, that.items);
    }

    public List<CategoryItem> getItems() {
        return items;
    }

    public Amount getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        return Objects.hash(total, items);
    }

    public void setItems(List<CategoryItem> items) {
        this.items = items;
    }

    public void setTotal(Amount total) {
        this.total = total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.total, flags);
        dest.writeTypedList(this.items);
    }

}
