/*
 * Navigation outcomes: either open a fragment destination with optional arguments, or close the
 * flow.
 */
package com.galdalor.androidretailoriginationloan.presentation.navigation.entities

import android.os.Bundle
import androidx.annotation.IdRes

sealed class NavigationState {
    data class Navigation(@IdRes val fragmentDestination: Int, val bundle: Bundle? = null) :
        NavigationState()

    object CloseFlow : NavigationState()
}
