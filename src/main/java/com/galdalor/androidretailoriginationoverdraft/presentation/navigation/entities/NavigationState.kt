package com.galdalor.androidretailoriginationoverdraft.presentation.navigation.entities

import android.os.Bundle
import androidx.annotation.IdRes

/**
 *  decides where to Navigate Next or whether to Close the flow
 */
sealed class NavigationState {
    /**
     * Ends the flow instead of moving to another fragment.
     */
    object CloseFlow : NavigationState()
    data class Navigation(@IdRes val fragmentDestination: Int, val bundle: Bundle? = null) : NavigationState()
}
