/*
 * Pairs a navigation direction with the progress position of its step.
 */
package com.seldenex.androidtermdeposit.presentation.main

import com.seldenex.androidtermdeposit.presentation.navigation.NavigationDirection

data class ScreenInfoData(
    val direction: NavigationDirection,
    val currentStepPosition: Int
)
