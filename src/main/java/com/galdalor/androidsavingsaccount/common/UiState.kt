/*
 * Screen state is one of three cases: loading, idle, or an error carrying its Throwable. toString
 * renders a readable label for each case.
 */
package com.galdalor.androidsavingsaccount.common

sealed class UiState {
    object Loading : UiState()

    object Idle : UiState()

    data class Error(val error: Throwable) : UiState()

    override fun toString(): String {
        return when (this) {
            is Error -> {
                "Error[exception=$error] State"
            }

            is Loading -> "Is loading data"

            is Idle -> "Is idle"
        }
    }
}
