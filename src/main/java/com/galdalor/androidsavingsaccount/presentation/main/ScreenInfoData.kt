/*
 * Pairs a navigation direction with the step position that MainViewModel publishes on each screen
 * change.
 */
package com.galdalor.androidsavingsaccount.presentation.main

import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationDirection

data class ScreenInfoData(
    val direction: NavigationDirection,
    val currentStepPosition: Int
)
