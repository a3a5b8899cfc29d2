/*
 * Parcelable holder for a mutable list of ErrorFromAction entries.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorMapper(var errors: List<ErrorFromAction>): Parcelable
