/*
 * Maps between step names and fragment destination ids in both directions, using the same six
 * pairs each way. getNavigation turns a name into a Navigation direction carrying the destination
 * id and the caller's bundle. getStepNameBasedOnFragment does the reverse for a destination id.
 * Both throw IllegalStateException for anything outside the table, so a new step has to be added
 * to both mappings together.
 */
package com.seldenex.androidtermdeposit.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import com.seldenex.androidtermdeposit.R

class NavigationFactory {

    /**
     * The bundle is passed through untouched; for example, "finalize-otd" with bundle b yields
     * Navigation(R.id.finalizeOtdFragment, b).
     */
    fun getNavigation(stepName: String, bundle: Bundle? = null): NavigationDirection.Navigation {
        return when (stepName) {
            "savings-setup-otd" -> NavigationDirection.Navigation(R.id.setupDepositOtdFragment, bundle)
            "customer-data-otd" -> NavigationDirection.Navigation(R.id.customerDataOtdFragment, bundle)
            "finalize-otd" -> NavigationDirection.Navigation(R.id.finalizeOtdFragment, bundle)
            "payment-data-otd" -> NavigationDirection.Navigation(R.id.paymentDataOtdFragment, bundle)
            "review-and-sign-otd" -> NavigationDirection.Navigation(R.id.reviewSignOtdFragment, bundle)
            "signing-info-otd" -> NavigationDirection.Navigation(R.id.signingInfoOtdFragment, bundle)
            else -> throw IllegalStateException("no step defined")
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun getStepNameBasedOnFragment(@IdRes destination: Int?): String {
        // A null destination matches no branch, so it throws just like an unknown id.
        return when (destination) {
            R.id.setupDepositOtdFragment -> "savings-setup-otd"
            R.id.customerDataOtdFragment -> "customer-data-otd"
            R.id.finalizeOtdFragment -> "finalize-otd"
            R.id.paymentDataOtdFragment -> "payment-data-otd"
            R.id.reviewSignOtdFragment -> "review-and-sign-otd"
            R.id.signingInfoOtdFragment -> "signing-info-otd"
            else -> throw IllegalStateException("no step defined")
        }
    }

}
