/*
 * Parcelable key and message pair describing a single error.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorFromAction(val key: String, val message: String): Parcelable
