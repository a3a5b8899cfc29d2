/*
 * Criterion that matches only when every child yields values, and then returns all of them
 * concatenated.
 */
package com.galdalor.android.identity.fido.policy;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents ALL_OF_CRITERIA criteria.
 */
public final class AllOfCriteria extends Criteria {

    /**
     * Instantiates a new AllOfCriteria with elements.
     *
     * @param children child criteria elements.
     */
    public AllOfCriteria(Criteria... children) {
        super(children);
    }

    @Override
    @Nullable
    public final List<String> getValues() {
        List<String> aaidList = new ArrayList<>();

        outerLoop:
        {
            for (Criteria criteria : getChildren()) {
                List<String> criteriaValues = criteria.getValues();

                // One null or empty child makes the whole result null; e.g. children yielding [a]
                // and [] give null, while [a] and [b] give [a, b]. With no children the empty list
                // is returned, not null.
                if (criteriaValues == null || criteriaValues.isEmpty()) {
                    aaidList = null;
                    break outerLoop;
                } else {
                    aaidList.addAll(criteriaValues);
                }
            }
        }

        return aaidList;
    }
}
