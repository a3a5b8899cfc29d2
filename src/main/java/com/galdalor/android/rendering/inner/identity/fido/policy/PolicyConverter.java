/*
 * Turns a policy's accepted lists into a criteria tree for AAID filtering. Each inner list becomes
 * an all-of node of any-of AAID groups, and a first-match root tries the lists in order.
 */
package com.galdalor.android.rendering.inner.identity.fido.policy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.MatchCriteria;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Policy;

import java.util.List;

@Deprecated
public final class PolicyConverter {
    /**
     * We build an abstract syntax tree to convert from the policy of a nice recursive structure to
     * a flat list of requirements.
     */
    @Nullable
    public final StringPair.CriteriaNode buildCriteria(@NonNull final Policy policy) {

        StringPair.CriteriaNode firstMatchCriteria = new StringPair.FirstMatchCriteria();

        for (List<MatchCriteria> matchCriteriaList : policy.getAccepted()) {
            StringPair.CriteriaNode allCriteria = new StringPair.AllOfCriteria();

            for (MatchCriteria match : matchCriteriaList) {
                StringPair.CriteriaNode aaidAnyCriteria = null;

                // Only AAIDs are read from each MatchCriteria; an entry with a null or empty AAID
                // list adds no node, so it imposes no requirement.
                if (match.getAAID() != null && match.getAAID().size() != 0) {
                    aaidAnyCriteria = new StringPair.AnyOfCriteria();
                    for (String aaid : match.getAAID()) {
                        aaidAnyCriteria.add(new StringPair.AaidCriterion(aaid));
                    }
                }

                if (aaidAnyCriteria != null) {
                    allCriteria.add(aaidAnyCriteria);
                }
            }

            // An accepted list whose entries all lack AAIDs is dropped, e.g.
            // [[{AAID:[a,b]}],[{AAID:[]}]] keeps only AllOf(AnyOf(a,b)).
            StringPair.CriteriaNode result = allCriteria.getChildren().size() == 0 ? null : allCriteria;

            if (result != null) {
                firstMatchCriteria.add(result);
            }
        }
        // Null when no accepted list produced any AAID requirement.
        return firstMatchCriteria.getChildren().size() == 0 ? null : firstMatchCriteria;
    }
}
