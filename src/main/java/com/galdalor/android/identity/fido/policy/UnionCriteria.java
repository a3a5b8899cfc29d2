/*
 * Criterion concatenating the values of every child that yields a non-null list.
 */
package com.galdalor.android.identity.fido.policy;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents UNION criteria.
 */
public final class UnionCriteria extends Criteria {

    /**
     * Instantiates a new UnionCriteria with elements.
     *
     * @param children child criteria elements.
     */
    public UnionCriteria(Criteria... children) {
        super(children);
    }

    @Override
    @Nullable
    public final List<String> getValues() {
        List<String> aaidList = new ArrayList<>();

        for (Criteria criteria : getChildren()) {
            List<String> criteriaValues = criteria.getValues();

            // Null children are skipped; empty lists add nothing.
            if (criteriaValues == null) {
                continue;
            }

            aaidList.addAll(criteriaValues);
        }

        // An empty result becomes null, e.g. children giving null and [] return null, while [a]
        // and [a] return [a, a] since duplicates are kept.
        return aaidList.isEmpty() ? null : aaidList;
    }
}
