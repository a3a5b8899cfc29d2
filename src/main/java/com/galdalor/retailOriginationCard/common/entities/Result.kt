/*
 * Models a load as one of three states: Loading, Success carrying any data or null, and Error
 * carrying a Throwable, each with a readable toString.
 */
package com.galdalor.retailOriginationCard.common.entities

sealed class Result() {
    object Loading : Result()
    data class Success(val data: Any?) : Result()
    data class Error(val error: Throwable) : Result()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data] State"
            is Error -> "Error[exception=$error] State"
            is Loading -> "Is loading data"
        }
    }
}
