/*
 * Describes the next move in the flow: either close it, or go to a fragment destination with
 * optional arguments.
 */
package com.galdalor.retailOriginationChangeCard.presentation.navigation.entities

import android.os.Bundle
import androidx.annotation.IdRes

sealed class NavigationState {
    object CloseFlow: NavigationState()
    data class Navigation(
        @IdRes val fragmentDestination: Int,
        val bundle: Bundle? = null
    ): NavigationState()
}
