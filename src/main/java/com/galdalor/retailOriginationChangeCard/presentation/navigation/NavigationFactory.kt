/*
 * Translates between backend step names and fragment destinations in the navigation graph.
 * getNavigation turns a step name and optional arguments into a NavigationState.Navigation, and
 * getStepNameBasedOnFragment maps a fragment id back to a step name. Both call error() for any
 * value they do not list, so they throw IllegalStateException instead of returning a fallback.
 */
package com.galdalor.retailOriginationChangeCard.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.presentation.navigation.entities.NavigationState

class NavigationFactory {

    fun getNavigation(
        stepName: String,
        bundle: Bundle? = null
    ): NavigationState.Navigation {

        // Plain "error" passes the bundle through unchanged. The three failure cards also go to
        // the error fragment, but with their own step name stored in the bundle.
        return when (stepName) {
            "error" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeErrorFragment, bundle = bundle
            )

            "cec-failed-card", "error-occurred-card",
            "sysbon-failed-card" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeErrorFragment, bundle = putErrorStepName(stepName, bundle)
            )

            "ccl-personal-data-card" -> NavigationState.Navigation(
                fragmentDestination = R.id.changePersonalDataFragment, bundle = bundle
            )

            "ccl-offer-card" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeCardOfferFragment, bundle = bundle
            )

            "wait-for-sysbon-card" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeSysbonFragment, bundle = bundle
            )

            "anchor-data-card" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeCardOrderFragment, bundle = bundle
            )

            "ccl-final-offer-card" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeFinalOfferFragment, bundle = bundle
            )

            "signing-procedure-info-card" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeSigningProcedureFragment, bundle = bundle
            )

            "card-approved" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeCardApprovedFragment, bundle = bundle
            )

            "sign-documents-card" -> NavigationState.Navigation(
                fragmentDestination = R.id.changeReviewSignFragment, bundle = bundle
            )

            else -> error("no step defined $stepName")
        }
    }

    /**
     * Stores stepName under "bundle_error_step_name_value" in the given bundle and returns that
     * same instance. With a null bundle nothing is stored and null is returned, so
     * putErrorStepName("cec-failed-card", null) yields null.
     */
    private fun putErrorStepName(stepName: String, bundle: Bundle? = null): Bundle? {
        return bundle.apply {
            this?.putString("bundle_error_step_name_value", stepName)
        }
    }

    /**
     * A null id or any unlisted id throws. Apart from the error fragment, each id returns the step
     * name that getNavigation maps to it.
     */
    fun getStepNameBasedOnFragment(@IdRes fragmentId: Int?): String {
        return when (fragmentId) {
            R.id.changeErrorFragment -> "wait-for-sysbon"
            R.id.changePersonalDataFragment -> "ccl-personal-data-card"
            R.id.changeCardOfferFragment -> "ccl-offer-card"
            R.id.changeSysbonFragment -> "wait-for-sysbon-card"
            R.id.changeCardOrderFragment -> "anchor-data-card"
            R.id.changeFinalOfferFragment -> "ccl-final-offer-card"
            R.id.changeSigningProcedureFragment -> "signing-procedure-info-card"
            R.id.changeCardApprovedFragment -> "card-approved"
            R.id.changeReviewSignFragment -> "sign-documents-card"

            else -> error("no step defined: $fragmentId")
        }
    }
}
