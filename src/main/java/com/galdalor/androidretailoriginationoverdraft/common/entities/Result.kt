package com.galdalor.androidretailoriginationoverdraft.common.entities

/**
 * This class will wrap loading status of the application state for easiness.
 *
 */
sealed class Result<out T> {

    /**
     * Loading is an object, so it is matched without `is`; sealed subclasses keep this when
     * exhaustive.
     */
    override fun toString() = when (this) {
        is Success -> "Success[data=$data] State"
        is Error -> "Error[exception=$error] State"
        Loading -> "Is loading data"
    }

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
