/*
 * Models a navigation outcome: go to a destination fragment id with optional arguments, or close
 * the flow.
 */
package com.galdalor.androidsavingsaccount.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes

sealed class NavigationDirection {
    data class Navigation(@IdRes val fragmentDestination: Int, val bundle: Bundle? = null) :
        NavigationDirection()

    object CloseFlow : NavigationDirection()
}
