/*
 * Three UI states a screen can be in: idle, loading, or failed with the throwable that caused it.
 */
package com.seldenex.androidtermdeposit.common

/**
 * Models ui states
 */
sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    data class Error(val error: Throwable) : UiState()

    override fun toString(): String = when (this) {
        is Error -> "Error[exception=$error] State"
        Loading -> "Is loading data"
        Idle -> "Is idle"
    }
}
