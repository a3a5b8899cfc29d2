/*
 * Translates between backend step names and fragment destination ids, in both directions.
 * getNavigation turns a step name into a NavigationState.Navigation that carries the destination
 * and the caller's bundle, and getStepNameBasedOnFragment maps a destination id back to its step
 * name. The two maps are not mirror images. "error" and the three failure steps lead to the error
 * fragment, which has no reverse entry. Unknown input in either direction throws
 * IllegalStateException through error().
 */
package com.galdalor.androidretailoriginationloan.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.presentation.navigation.entities.NavigationState

class NavigationFactory {

    fun getNavigation(stepName: String, bundle: Bundle? = null): NavigationState.Navigation {
        // Several step names can share one destination. For example, "sysbon-failed" and "error"
        // both open R.id.errorFragment, but only the failure steps add their own name to the
        // bundle.
        when (stepName) {
            "standing-order-data-loan" -> return NavigationState.Navigation(
                R.id.standingOrderFragment,
                bundle
            )
            "sign-documents" -> return NavigationState.Navigation(
                R.id.reviewSignFragment,
                bundle
            )
            "final-offer-loan" -> return NavigationState.Navigation(
                R.id.calculationFragment,
                bundle
            )
            "personal-data-loan" -> return NavigationState.Navigation(
                R.id.personalDataFragment,
                bundle
            )
            "loan-approved" -> return NavigationState.Navigation(
                R.id.loanApprovedFragment,
                bundle
            )
            "insurance-data-loan" -> return NavigationState.Navigation(
                R.id.lifeInsuranceFragment,
                bundle
            )
            "anchor-data-loan" -> return NavigationState.Navigation(
                R.id.expressLoanFragment,
                bundle
            )
            "wait-for-sysbon" -> return NavigationState.Navigation(
                R.id.sysbonFragment,
                bundle
            )
            "signing-procedure-info" -> return NavigationState.Navigation(
                R.id.signingProcedureFragment,
                bundle
            )
            "error" -> return NavigationState.Navigation(R.id.errorFragment, bundle)
            "offer-loan" -> return NavigationState.Navigation(
                R.id.detailsFragment,
                bundle
            )

            "sysbon-failed",
            "cec-failed",
            "error-occurred" ->
                return NavigationState.Navigation(
                    R.id.errorFragment,
                    putErrorStepName(stepName, bundle)
                )
            else -> error("no step defined")
        }
    }

    /**
     * When bundle is null, this returns null and no step name is recorded. Otherwise it writes the
     * key into the caller's bundle in place and returns that same instance.
     */
    private fun putErrorStepName(stepName: String, bundle: Bundle? = null): Bundle? {
        return bundle?.apply { putString("bundle_error_step_name_value", stepName) }
    }

    /**
     * A null id matches no branch and falls through to else, so it throws just as an unknown id
     * does.
     */
    fun getStepNameBasedOnFragment(@IdRes fragmentDestinationId: Int?): String {
        return when (fragmentDestinationId) {
            R.id.expressLoanFragment -> "anchor-data-loan"
            R.id.calculationFragment -> "final-offer-loan"
            R.id.personalDataFragment -> "personal-data-loan"
            R.id.standingOrderFragment -> "standing-order-data-loan"
            R.id.lifeInsuranceFragment -> "insurance-data-loan"
            R.id.sysbonFragment -> "wait-for-sysbon"
            R.id.signingProcedureFragment -> "signing-procedure-info"
            R.id.reviewSignFragment -> "sign-documents"
            R.id.detailsFragment -> "offer-loan"
            R.id.loanApprovedFragment -> "loan-approved"
            else -> error("no step name defined for fragment")
        }
    }
}
