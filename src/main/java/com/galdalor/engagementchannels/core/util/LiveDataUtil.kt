/*
 * Casts a LiveData to MutableLiveData, and the cast throws if the instance is not mutable.
 */
package com.galdalor.engagementchannels.core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal fun <T> LiveData<T>.mutate(): MutableLiveData<T> {
    return this as MutableLiveData<T>
}
