package com.galdalor.android.client.transactions.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One item of the PATCH /transactions body: the transaction id and its new category.
 */
public class TransactionPatchItem {

    @SerializedName("id")
    private String id;

    @SerializedName("category")
    private String categoryId;

    public TransactionPatchItem(String id, String categoryId) {
        this.id = id;
        this.categoryId = categoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionPatchItem that = (TransactionPatchItem) o;
        return Objects.equals(id, that.id) && Objects.equals(categoryId, that.categoryId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, categoryId);
    }
}
