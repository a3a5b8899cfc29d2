/*
 * Turns a Policy's accepted lists into a criteria tree: a FirstMatchCriteria over one
 * AllOfCriteria per accepted list, each holding a UnionCriteria of AaidCriteria for every match
 * criterion that has AAIDs. Match criteria without AAIDs are dropped, so only AAIDs take part in
 * filtering.
 */
package com.galdalor.android.identity.fido.policy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.MatchCriteria;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Policy;

import java.util.List;

/**
 * PolicyConverter makes Policy objects AAID filterable, using criteria pattern.
 */
public final class PolicyConverter {


    public PolicyConverter() {
        /*No implementation*/
    }


    @SuppressWarnings({"NPathComplexity", "ComplexMethod"})
    @Nullable
    public final Criteria convert(@NonNull final Policy policy) {
        FirstMatchCriteria firstMatchCriteria = new FirstMatchCriteria();

        // Each inner list becomes one alternative; the order of the accepted lists sets which
        // alternative FirstMatchCriteria tries first.
        for (List<MatchCriteria> matchCriteriaList : policy.getAccepted()) {
            AllOfCriteria allOfCriteria = new AllOfCriteria();

            for (MatchCriteria matchCriteria : matchCriteriaList) {
                UnionCriteria aaidUnion = null;

                // Only AAID match criteria are turned into criteria
                if (matchCriteria.getAAID() != null && !matchCriteria.getAAID().isEmpty()) {
                    aaidUnion = new UnionCriteria();

                    for (String aaid : matchCriteria.getAAID()) {
                        aaidUnion.addChild(new AaidCriteria(aaid));
                    }
                }

                if (aaidUnion != null) {
                    allOfCriteria.addChild(aaidUnion);
                }
            }

            Criteria newCriteria;

            // An accepted list whose match criteria all lack AAIDs is dropped rather than kept as
            // a childless AllOfCriteria, which would yield an empty list.
            if (allOfCriteria.getChildren().isEmpty()) {
                newCriteria = null;
            } else {
                newCriteria = allOfCriteria;
            }

            if (newCriteria != null) {
                firstMatchCriteria.addChild(newCriteria);
            }
        }

        // Null when no accepted list had any AAID.
        return firstMatchCriteria.getChildren().isEmpty() ? null : firstMatchCriteria;
    }
}
