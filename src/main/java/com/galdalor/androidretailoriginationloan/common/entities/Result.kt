package com.galdalor.androidretailoriginationloan.common.entities

/**
 * A class that contains data and status about loading this data. (need input promptly,
 * request is processing/loading or operation fail)
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T): Result<T>()
    data class Error(val error: Throwable): Result<Nothing>()
    object Loading : Result<Nothing>()

    /**
     * The when covers every sealed subclass, so it needs no else branch; a new subclass must get
     * its own case here.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data] State"
            is Error -> "Error[exception=$error] State"
            Loading -> "Is loading data"
        }
    }
}
