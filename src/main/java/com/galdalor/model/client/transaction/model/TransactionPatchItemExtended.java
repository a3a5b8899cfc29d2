/*
 * Adds a string-to-string additions map to a TransactionPatchItem built from an id and a category
 * id, and includes that map in equality and hashing on top of the parent's result.
 */
package com.galdalor.model.client.transaction.model;

import com.galdalor.android.client.transactions.dto.TransactionPatchItem;

import java.util.Map;
import java.util.Objects;

public final class TransactionPatchItemExtended extends TransactionPatchItem {
    /**
     * Stays null until setAdditions is called; two null maps compare as equal.
     */
    private Map<String, String> additions;

    public TransactionPatchItemExtended(String id,
                                        String categoryId) {
        super(id, categoryId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared exactly, a plain TransactionPatchItem with the same parent
        // fields never equals this type.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TransactionPatchItemExtended that = (TransactionPatchItemExtended) o;
        return Objects.equals(additions, that.additions);
    }

    public Map<String, String> getAdditions() {
        return additions;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), additions);
    }

    public void setAdditions(Map<String, String> additions) {
        this.additions = additions;
    }

}
