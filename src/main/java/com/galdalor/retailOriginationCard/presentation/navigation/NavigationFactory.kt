/*
 * Translates between flow step names and navigation-graph fragment destinations in both
 * directions. getNavigation turns a step name into a NavigationState.Navigation holding a
 * destination id and an optional bundle. getStepNameBasedOnFragment turns a destination back into
 * its step name. Both throw IllegalStateException through error() for any value without a branch.
 */
package com.galdalor.retailOriginationCard.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.presentation.navigation.entities.NavigationState

class NavigationFactory {

    /**
     * Matching is exact on the string, so a difference in case or spacing falls to the else
     * branch. The bundle is passed through unchanged except for the three failure steps.
     */
    fun getNavigation(stepName: String, bundle: Bundle? = null): NavigationState.Navigation {
        return when (stepName) {
            "sign-documents-card" -> {
                NavigationState.Navigation(R.id.reviewSignFragment, bundle)
            }

            "insurance-data-health" -> {
                NavigationState.Navigation(R.id.insuranceHealthFragment, bundle)
            }

            "signing-procedure-info-card" -> {
                NavigationState.Navigation(R.id.signingProcedureFragment, bundle)
            }

            "insurance-data-card" -> {
                NavigationState.Navigation(R.id.insuranceFragment, bundle)
            }

            "personal-data-card" -> {
                NavigationState.Navigation(R.id.personalDataFragment, bundle)
            }

            "standing-order-data-card" -> {
                NavigationState.Navigation(R.id.standingOrderFragment, bundle)
            }
            "final-offer-card" -> {
                NavigationState.Navigation(R.id.cardLimitCalculation, bundle)
            }

            "sysbon-failed-card",
            "cec-failed-card",
            "error-occurred-card" -> {
                // The failure steps share one destination, so the step name is written into the
                // bundle for the error screen to tell them apart, e.g. "cec-failed-card" is stored
                // under bundle_error_step_name_value.
                NavigationState.Navigation(
                    R.id.cardErrorFragment,
                    bundle = putErrorStepName(stepName, bundle)
                )
            }

            "wait-for-sysbon-card" -> {
                NavigationState.Navigation(R.id.sysbonFragment, bundle)
            }

            "error" -> {
                // Unlike the failure steps above, no step name is added to the bundle here.
                NavigationState.Navigation(R.id.cardErrorFragment, bundle)
            }

            "offer-card" -> {
                NavigationState.Navigation(R.id.cardDetailFragment, bundle)
            }

            "sms-alarm-card" -> {
                NavigationState.Navigation(R.id.SMSAlarmFragment, bundle)
            }

            "card-approved" -> {
                NavigationState.Navigation(R.id.cardApprovedFragment, bundle)
            }

            "anchor-data-card" -> {
                NavigationState.Navigation(R.id.cardOrderFragment, bundle)
            }

            else -> error("no step defined")
        }
    }

    private fun putErrorStepName(errorStepName: String, bundle: Bundle? = null): Bundle? {
        // apply returns the same Bundle instance, so the caller's bundle is modified in place;
        // with a null bundle nothing is stored and null is returned.
        return bundle.apply {
            this?.putString("bundle_error_step_name_value", errorStepName)
        }
    }

    /**
     * Reverse of getNavigation, so a change to one mapping usually needs the other. A null
     * destination or an unmapped id such as cardErrorFragment reaches error().
     */
    fun getStepNameBasedOnFragment(@IdRes destination: Int?): String {
        return when (destination) {
            R.id.cardOrderFragment -> {
                "anchor-data-card"
            }
            R.id.cardDetailFragment -> {
                "offer-card"
            }
            R.id.cardLimitCalculation -> {
                "final-offer-card"
            }
            R.id.SMSAlarmFragment -> {
                "sms-alarm-card"
            }
            R.id.insuranceFragment -> {
                "insurance-data-card"
            }
            // Sub-screens report their parent step, so insuranceDetailsFragment and
            // insuranceFragment both yield insurance-data-card.
            R.id.insuranceDetailsFragment -> {
                "insurance-data-card"
            }
            R.id.insuranceHealthFragment -> {
                "insurance-data-health"
            }
            R.id.standingOrderFragment -> {
                "standing-order-data-card"
            }
            R.id.accountPickerFragment -> {
                "standing-order-data-card"
            }
            R.id.personalDataFragment -> {
                "personal-data-card"
            }
            R.id.signingProcedureFragment -> {
                "signing-procedure-info-card"
            }
            R.id.reviewSignFragment -> {
                "sign-documents-card"
            }
            R.id.sysbonFragment -> {
                "wait-for-sysbon-card"
            }
            R.id.cardApprovedFragment -> {
                "card-approved"
            }
            else -> {
                error("no step defined")
            }
        }
    }
}
