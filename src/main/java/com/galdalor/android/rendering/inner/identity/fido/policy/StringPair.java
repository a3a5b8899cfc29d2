/*
 * Holds a pair of nullable strings set only in the constructor and, as nested types, the criteria
 * tree that PolicyConverter builds. Each node keeps a list of children. remove pushes an AAID down
 * to the leaf nodes, which blank themselves. toList flattens the tree by each node's rule and
 * returns null when nothing satisfies it.
 */
package com.galdalor.android.rendering.inner.identity.fido.policy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** String pair, also holding the criteria node types */
@Deprecated
public class StringPair {

    @Nullable
    public String getFirst() {
        return first;
    }

    @Nullable
    public String getSecond() {
        return second;
    }

    @Nullable
    private String first;
    @Nullable
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * A node in an AST which handles removal and filtering
     */
    public abstract static class CriteriaNode {

        /**
         * Children are added only through add or the constructor; getChildren returns a copy, so
         * edits to that list don't reach the tree.
         */
        private List<CriteriaNode> children = new ArrayList<>();

        public final void add(CriteriaNode criteriaNode) {
            children.add(criteriaNode);
        }

        /**
         * Recursion ends at AaidCriterion, whose override clears a matching AAID instead of
         * removing the node, so the tree's shape never changes.
         */
        public void remove(String aaid) {
            for (CriteriaNode criteriaNode : children) {
                criteriaNode.remove(aaid);
            }
        }

        public CriteriaNode(CriteriaNode... criteriaNodes) {
            children.addAll(Arrays.asList(criteriaNodes));
        }

        public abstract List<String> toList();

        /* Collects the AAIDs of all descendant nodes */
        @NonNull
        public Set<String> toSet() {
            // Ignores node kind: the union spans every alternative and group, leaving out AAIDs
            // already removed.
            Set<String> set = new HashSet<>();
            for (CriteriaNode node : children) {
                set.addAll(node.toSet());
            }
            return set;
        }

        public final List<CriteriaNode> getChildren() {
            return new ArrayList<>(children);
        }
    }

    public static final class AnyOfCriteria extends CriteriaNode {

        public AnyOfCriteria(CriteriaNode... criteriaNodes) {
            super(criteriaNodes);
        }

        @Override
        @Nullable
        public final List<String> toList() {
            List<String> res = new ArrayList<>();
            for (CriteriaNode criteriaNode : getChildren()) {
                List<String> innerList = criteriaNode.toList();
                if (innerList != null) {
                    res.addAll(innerList);
                }
            }
            // Concatenates every non-null child list; with no children, or with all leaves
            // removed, it returns null rather than an empty list.
            return res.size() == 0 ? null : res;
        }
    }

    public static final class AllOfCriteria extends CriteriaNode {

        public AllOfCriteria(CriteriaNode... criteriaNodes) {
            super(criteriaNodes);
        }

        @Override
        @Nullable
        public final List<String> toList() {
            List<String> res = new ArrayList<>();
            for (CriteriaNode criteriaNode : getChildren()) {
                List<String> innerList = criteriaNode.toList();
                // One unsatisfiable child makes the whole group null, e.g. AllOf(AnyOf(a,b),
                // AnyOf(c)) gives [a,b,c], but after remove("c") it gives null.
                if (innerList == null || innerList.isEmpty()) {
                    return null;
                } else {
                    // We can be sure of non-nullity
                    res.addAll(innerList);
                }
            }
            // With no children this returns an empty list, which FirstMatchCriteria treats as no
            // match.
            return res;
        }
    }

    public static final class AaidCriterion extends CriteriaNode {
        private String aaid;

        public AaidCriterion(String aaid) {
            this.aaid = aaid;
        }

        @Override
        public final void remove(String aaid) {
            // The argument must be non-null, since equals is called on it; a leaf that is already
            // cleared matches nothing.
            if (aaid.equals(this.aaid)) {
                this.aaid = null;
            }
        }

        @Override
        @Nullable
        public final List<String> toList() {
            if (aaid == null) {
                return null;
            }
            List<String> res = new ArrayList<>();
            res.add(aaid);
            return res;
        }

        @Override
        public final Set<String> toSet() {
            Set<String> aaids = new HashSet<>();
            if (aaid != null) {
                aaids.add(aaid);
            }
            return aaids;
        }
    }

    public static final class FirstMatchCriteria extends CriteriaNode {

        public FirstMatchCriteria(CriteriaNode... criteriaNodes) {
            super(criteriaNodes);
        }

        @Override
        @Nullable
        public final List<String> toList() {
            // Tries the alternatives in order and returns the first non-empty list, so an earlier
            // satisfiable accepted list wins even if later ones also match.
            for (CriteriaNode criteriaNode : getChildren()) {
                List<String> res = criteriaNode.toList();
                if (res != null && !res.isEmpty()) {
                    return res;
                }
            }
            return null;
        }
    }
}
