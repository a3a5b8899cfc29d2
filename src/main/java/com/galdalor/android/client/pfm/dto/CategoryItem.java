/*
 * Holds one transaction category as a node in a tree: the Gson annotations map the exposed fields
 * to JSON keys of the same names, and the Parcelable code flattens the node and, recursively, its
 * subCategories into a Parcel. writeToParcel and the Parcel constructor must touch the fields in
 * the same order, with the superclass data first. equals and hashCode cover every field, the whole
 * subcategory tree included.
 */
package com.galdalor.android.client.pfm.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryItem extends Additions {

    public static final Parcelable.Creator<CategoryItem> CREATOR = new Parcelable.Creator<CategoryItem>() {
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    @Expose
    @SerializedName(value = "categoryId")
    private int categoryId;
    @Expose
    @SerializedName(value = "transactionId")
    @Nullable
    private String transactionId;
    @Expose
    @NonNull
    @SerializedName(value = "categoryName")
    private String categoryName;
    @Expose
    @SerializedName(value = "iconLocation")
    @Nullable
    private String iconLocation;
    @Expose
    @NonNull
    @SerializedName(value = "categoryType")
    private String categoryType;
    @Expose
    @SerializedName(value = "parentId")
    @Nullable
    private Integer parentId;
    @Expose
    @SerializedName(value = "subCategories")
    @Nullable
    private List<CategoryItem> subCategories;
    private String selectedSubCategory;

    private CategoryItem() {
        subCategories = new ArrayList<>();
        categoryName = "";
        categoryType = "";
    }

    public CategoryItem(int categoryId, @NonNull String categoryName, @NonNull String categoryType) {
        subCategories = new ArrayList<>();
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryType = categoryType;
    }

    /**
     * Rebuilds a category item from a parcel.
     *
     * @param in the parcel to read from
     */
    public CategoryItem(Parcel in) {
        super(in);
        categoryId = in.readInt();
        transactionId = in.readString();
        // requireNonNull throws NullPointerException if a null name was written, keeping the
        // @NonNull contract on the rebuilt object.
        categoryName = Objects.requireNonNull(in.readString());
        iconLocation = in.readString();
        categoryType = Objects.requireNonNull(in.readString());
        // parentId is a nullable Integer, so it goes through readSerializable rather than readInt,
        // which could not carry null.
        parentId = (Integer) in.readSerializable();
        // Rebuilds each child with the same CREATOR, so a nested tree is read depth first; a list
        // written as null comes back as null, not empty.
        subCategories = in.createTypedArrayList(CategoryItem.CREATOR);
        selectedSubCategory = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryItem)) {
            return false;
        }
        // Superclass state is compared first, so two items with equal fields but different
        // Additions data are unequal.
        if (!super.equals(obj)) {
            return false;
        }
        CategoryItem that = (CategoryItem) obj;
        // categoryName and categoryType are compared with equals directly and rely on staying
        // non-null; subCategories uses List equality, which is order-sensitive and recurses into
        // each child.
        return !(getCategoryId() != that.getCategoryId()
                || !java.util.Objects.equals(getTransactionId(), that.getTransactionId())
                || !getCategoryName().equals(that.getCategoryName())
                || !java.util.Objects.equals(getIconLocation(), that.getIconLocation())
                || !getCategoryType().equals(that.getCategoryType())
                || !java.util.Objects.equals(getParentId(), that.getParentId())
                || !java.util.Objects.equals(getSubCategories(), that.getSubCategories())
                || !java.util.Objects.equals(getSelectedSubCategory(), that.getSelectedSubCategory()));
    }

    public int getCategoryId() {
        return categoryId;
    }

    @NonNull
    public String getCategoryName() {
        return categoryName;
    }

    @NonNull
    public String getCategoryType() {
        return categoryType;
    }

    @Nullable
    public String getIconLocation() {
        return iconLocation;
    }

    @Nullable
    public Integer getParentId() {
        return parentId;
    }

    public String getSelectedSubCategory() {
        return selectedSubCategory;
    }

    @Nullable
    public List<CategoryItem> getSubCategories() {
        return subCategories;
    }

    @Nullable
    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal items share a hash; a large subcategory
        // tree makes this walk every node.
        return Objects.hash(super.hashCode(), getCategoryId(), getTransactionId(), getCategoryName(), getIconLocation(),
                getCategoryType(), getParentId(), getSubCategories(), getSelectedSubCategory());
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(@NonNull String label) {
        this.categoryName = label;
    }

    public void setCategoryType(@NonNull String type) {
        this.categoryType = type;
    }

    public void setIconLocation(@Nullable String iconLocation) {
        this.iconLocation = iconLocation;
    }

    /**
     * Takes a primitive int that is boxed into parentId, so this setter can set a parent but
     * cannot clear it back to null.
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSelectedSubCategory(String selectedSubCategory) {
        this.selectedSubCategory = selectedSubCategory;
    }

    public void setSubCategories(@Nullable List<CategoryItem> subCategories) {
        this.subCategories = subCategories;
    }

    public void setTransactionId(@Nullable String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(categoryId);
        dest.writeString(transactionId);
        dest.writeString(categoryName);
        dest.writeString(iconLocation);
        dest.writeString(categoryType);
        // Must mirror the reads above one for one; adding a field means adding it at the same
        // position in both places.
        dest.writeSerializable(parentId);
        dest.writeTypedList(subCategories);
        dest.writeString(selectedSubCategory);
    }

}
