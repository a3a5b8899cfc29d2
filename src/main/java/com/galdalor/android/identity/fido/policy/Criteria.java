package com.galdalor.android.identity.fido.policy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents criteria.
 */
public abstract class Criteria {

    /**
     * Insertion order of the children is kept, and FirstMatchCriteria depends on it.
     */
    private List<Criteria> children = new ArrayList<>();

    /**
     * Instantiates a new Criteria.
     *
     * @param children list of objects.
     */
    public Criteria(Criteria... children) {
        this.children.addAll(Arrays.asList(children));
    }

    /**
     * Returns usable AAID values.
     *
     * @return value AAID list.
     */
    @Nullable
    public abstract List<String> getValues();

    /**
     * Returns usable AAID values.
     *
     * @return value AAID set.
     */
    @NonNull
    public Set<String> getValueSet() {
        // Collects every leaf AAID in the subtree, ignoring all-of, union and first-match rules.
        // Duplicates collapse in the set.
        Set<String> values = new HashSet<>();

        for (Criteria criteria : children) {
            Set<String> criteriaValueSet = criteria.getValueSet();
            values.addAll(criteriaValueSet);
        }

        return values;
    }

    /**
     * Adds another criteria as child.
     *
     * @param criteria Criteria.
     */
    public final void addChild(Criteria criteria) {
        this.children.add(criteria);
    }

    /**
     * Removes a not available AAID from children tree.
     *
     * @param value String.
     */
    public void removeValue(String value) {
        // Removal recurses down to the leaves. Emptied nodes stay in the tree, and their parents'
        // getValues treat them as null or empty.
        for (Criteria child : children) {
            child.removeValue(value);
        }
    }

    /**
     * Gets all children.
     *
     * @return children list.
     */
    public final List<Criteria> getChildren() {
        // Returns a copy, so callers cannot change this node's children through the returned list.
        return new ArrayList<>(this.children);
    }
}
