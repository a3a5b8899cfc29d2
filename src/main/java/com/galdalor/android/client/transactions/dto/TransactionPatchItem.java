/*
 * Describes one PATCH entry. The constructor takes the identifying id and arrangementId, and
 * category and notes are set only for values that should change. Equality and hashing cover all
 * four fields, so two entries for the same transaction with different changes count as distinct,
 * for example in a Set.
 */
package com.galdalor.android.client.transactions.dto;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * One item of the PATCH /transactions body: which transaction (id, arrangementId) and the values
 * to change: its category and its notes (null fields are left as they are).
 */
public class TransactionPatchItem {

    /**
     * Neither id nor arrangementId is null-checked, by the constructor or by the setters.
     */
    private String id;

    private String arrangementId;

    @Nullable
    private String category;

    @Nullable
    private String notes;

    public TransactionPatchItem(String id, String arrangementId) {
        this.id = id;
        this.arrangementId = arrangementId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    @Nullable
    public String getNotes() {
        return notes;
    }

    public void setNotes(@Nullable String notes) {
        this.notes = notes;
    }

    /**
     * Objects.equals treats two nulls as equal, so two entries that both leave notes unset match
     * on notes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionPatchItem that = (TransactionPatchItem) o;
        return Objects.equals(id, that.id) && Objects.equals(arrangementId, that.arrangementId)
                && Objects.equals(category, that.category) && Objects.equals(notes, that.notes);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal entries always hash alike.
        return Objects.hash(id, arrangementId, category, notes);
    }
}
