/*
 * Translates the overdraft flow's step names into fragment destinations and translates fragment
 * ids back into step names. getNavigation wraps the chosen destination id and the caller's bundle
 * in a NavigationState.Navigation. For three error steps, it also writes the step name into that
 * bundle so the shared error fragment can tell them apart. An unknown step name or an unmapped
 * fragment id throws IllegalStateException. The reverse map has no entry for the error fragment,
 * so passing its id also throws.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.entities.NavigationState

/**
 *  Maps a [stepName] to the fragment destination of the overdraft flow, and a fragment id back to its step name.
 *  @return Fragment destination to where the app should move for the given step
 */
class NavigationFactory {

    /**
     * Writes the step name into the caller's own bundle under "bundle_error_step_name_value" and
     * returns that same instance. When params is null, nothing is stored and null is returned, so
     * the error fragment receives no step name.
     */
    private fun putErrorStepName(stepName: String, params: Bundle? = null): Bundle? {
        params?.putString("bundle_error_step_name_value", stepName)
        return params
    }

    /**
     * Example: "cec-failed-overdraft" with a bundle goes to overdraftErrorFragment, and the bundle
     * carries "cec-failed-overdraft" under the error key. Plain "error" goes to the same fragment
     * with the bundle untouched.
     */
    fun getNavigation(stepName: String, params: Bundle? = null): NavigationState.Navigation =
        when (stepName) {
            "anchor-data-overdraft" -> NavigationState.Navigation(R.id.orderFragment, params)
            "offer-overdraft" -> NavigationState.Navigation(
                R.id.overdraftStandardDetailsFragment,
                params
            )
            "offer-overdraft-additional-services" -> NavigationState.Navigation(
                R.id.overdraftNonStandardDetailsFragment,
                params
            )
            "offer-overdraft-pmt-day" -> NavigationState.Navigation(
                R.id.overdraftStandingOrderFragment,
                params
            )
            "final-offer-overdraft" -> NavigationState.Navigation(
                R.id.overdraftLimitCalculationFragment,
                params
            )
            "insurance-data-overdraft" -> NavigationState.Navigation(
                R.id.overdraftInsuranceFragment,
                params
            )
            "personal-data-overdraft" -> NavigationState.Navigation(
                R.id.overdraftPersonalDataFragment,
                params
            )
            "signing-procedure-info-overdraft" ->
                NavigationState.Navigation(R.id.overdraftSigningProcedureFragment, params)
            "sign-overdraft-documents" -> NavigationState.Navigation(
                R.id.overdraftReviewSignFragment,
                params
            )
            "overdraft-approved" -> NavigationState.Navigation(
                R.id.overdraftApprovedFragment,
                params
            )
            "error-occurred-overdraft", "cec-failed-overdraft", "sysbon-failed-overdraft"
            -> NavigationState.Navigation(R.id.overdraftErrorFragment, putErrorStepName(stepName, params))
            "wait-for-sysbon-overdraft" -> NavigationState.Navigation(R.id.sysbonFragment, params)

            "error" -> NavigationState.Navigation(R.id.overdraftErrorFragment, params)

            else -> throw IllegalStateException("no step defined")
        }

    /**
     * A null fragmentId matches no branch and falls to the throwing else, so callers must pass a
     * destination that this map covers.
     */
    fun getStepNameBasedOnFragment(@IdRes fragmentId: Int?) =
        when (fragmentId) {
            R.id.orderFragment -> "anchor-data-overdraft"
            R.id.overdraftStandardDetailsFragment -> "offer-overdraft"
            R.id.overdraftNonStandardDetailsFragment -> "offer-overdraft-additional-services"
            R.id.overdraftStandingOrderFragment -> "offer-overdraft-pmt-day"
            R.id.overdraftLimitCalculationFragment -> "final-offer-overdraft"
            R.id.overdraftInsuranceFragment -> "insurance-data-overdraft"
            R.id.overdraftPersonalDataFragment -> "personal-data-overdraft"
            R.id.overdraftSigningProcedureFragment -> "signing-procedure-info-overdraft"
            R.id.overdraftReviewSignFragment -> "sign-overdraft-documents"
            R.id.overdraftApprovedFragment -> "overdraft-approved"
            R.id.sysbonFragment -> "wait-for-sysbon-overdraft"
            else -> throw IllegalStateException("no step name defined for fragment")
        }
}
