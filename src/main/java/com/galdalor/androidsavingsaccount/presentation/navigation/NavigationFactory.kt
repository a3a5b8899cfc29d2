/*
 * Maps the flow's named steps to navigation destination ids and back again, so a step string
 * becomes a Navigation and a current fragment id becomes its step name. Both methods cover the
 * same five steps, and any other input throws IllegalStateException through error().
 */
package com.galdalor.androidsavingsaccount.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import com.galdalor.androidsavingsaccount.R

class NavigationFactory {

    /**
     * The optional bundle is passed through unchanged as the destination's arguments; for example
     * "finalize-osa" yields Navigation(R.id.finalizeFragment, bundle).
     */
    fun getNavigation(stepName: String, bundle: Bundle? = null): NavigationDirection.Navigation {
        return when (stepName) {
            "customer-data-osa" -> NavigationDirection.Navigation(
                R.id.customerDataFragment, bundle
            )
            "payment-data-osa" -> NavigationDirection.Navigation(
                R.id.firstPaymentFragment, bundle
            )
            "signing-info-osa" -> NavigationDirection.Navigation(
                R.id.signingInfoFragment, bundle
            )
            "review-and-sign-osa" -> NavigationDirection.Navigation(
                R.id.reviewSignFragment, bundle
            )
            "finalize-osa" -> NavigationDirection.Navigation(R.id.finalizeFragment, bundle)

            else -> error("no step defined")
        }
    }

    /**
     * A null id also reaches the else branch and throws.
     */
    fun getStepNameBasedOnFragment(@IdRes integer: Int?): String {
        return when (integer) {
            R.id.customerDataFragment -> "customer-data-osa"
            R.id.firstPaymentFragment -> "payment-data-osa"
            R.id.signingInfoFragment -> "signing-info-osa"
            R.id.reviewSignFragment -> "review-and-sign-osa"
            R.id.finalizeFragment -> "finalize-osa"

            else -> error("no step defined")
        }
    }
}
