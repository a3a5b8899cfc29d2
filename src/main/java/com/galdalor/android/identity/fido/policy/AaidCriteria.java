/*
 * Leaf criterion holding at most one AAID, which removeValue can clear; it has no children, so it
 * overrides both value getters.
 */
package com.galdalor.android.identity.fido.policy;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents AAID criteria.
 */
public final class AaidCriteria extends Criteria {

    private String value;

    /**
     * Instantiates a new AaidCriteria with value.
     *
     * @param value String.
     */
    public AaidCriteria(String value) {
        this.value = value;
    }

    @Override
    public final Set<String> getValueSet() {
        Set<String> aaidSet = new HashSet<>();

        if (this.value != null) {
            aaidSet.add(this.value);
        }

        return aaidSet;
    }

    @Override
    @Nullable
    public final List<String> getValues() {
        List<String> value;

        // Returns null rather than an empty list when no value is held, which parent criteria
        // treat as no match.
        if (this.value == null) {
            value = null;
        } else {
            value = new ArrayList<>();
            value.add(this.value);
        }

        return value;
    }

    @Override
    public final void removeValue(String value) {
        // The argument must be non-null because equals is called on it; a different string leaves
        // the value unchanged.
        if (value.equals(this.value)) {
            this.value = null;
        }
    }
}
