/*
 * Models navigation outcomes: go to a destination with optional arguments, or close the flow.
 */
package com.galdalor.retailOriginationCard.presentation.navigation.entities

import android.os.Bundle
import androidx.annotation.IdRes

sealed class NavigationState {
    data class Navigation(@IdRes val fragmentDestination: Int, val bundle: Bundle? = null) :
        NavigationState()

    object CloseFlow : NavigationState()
}
