/*
 * Criterion returning the values of the first child that yields a non-empty list, in child order.
 */
package com.galdalor.android.identity.fido.policy;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Represents FIRST_MATCHING criteria.
 */
public final class FirstMatchCriteria extends Criteria {

    /**
     * Instantiates a new FirstMatchCriteria with elements.
     *
     * @param children child criteria elements.
     */
    public FirstMatchCriteria(Criteria... children) {
        super(children);
    }

    @Override
    @Nullable
    public final List<String> getValues() {
        for (Criteria criteria : getChildren()) {
            List<String> criteriaValues = criteria.getValues();

            // Null or empty children are skipped; e.g. children giving null, [b] and [c] return
            // [b].
            if (criteriaValues == null || criteriaValues.isEmpty()) {
                continue;
            }

            return criteriaValues;
        }

        // Reached when no child matched or there are no children.
        return null;
    }
}
