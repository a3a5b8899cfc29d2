/*
 * Represents a load as success with data, error with a throwable, or loading. The Nothing-typed
 * cases fit any Result<T> through covariance.
 */
package com.galdalor.retailOriginationChangeCard.common.entities

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: Throwable) : Result<Nothing>()

    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data] State"
            is Error -> "Error[exception=$error] State"
            is Loading -> "Is loading data"
        }
    }
}
