/*
 * Models what a flow step asks for: open a fragment destination with optional arguments, or close
 * the flow.
 */
package com.seldenex.androidtermdeposit.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes

sealed class NavigationDirection{
    data class Navigation(@IdRes val fragmentDestination: Int, val bundle: Bundle? = null): NavigationDirection()
    object CloseFlow: NavigationDirection()
}
