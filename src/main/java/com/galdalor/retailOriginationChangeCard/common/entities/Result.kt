package com.galdalor.retailOriginationChangeCard.common.entities

/**
 * Success carries untyped data, so each receiver must cast it to the type it expects.
 */
sealed class Result {

    data class Success(val data: Any?) : Result()

    data class Error(val error: Throwable) : Result()

    object Loading : Result()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data] State"
            is Error -> "Error[exception=$error] State"
            is Loading -> "Is loading data"
        }
    }
}
