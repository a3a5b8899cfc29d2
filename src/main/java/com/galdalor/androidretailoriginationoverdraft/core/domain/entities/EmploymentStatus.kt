/*
 * Pairs an id with a status key and becomes parcelable through the implementation that Parcelize
 * generates.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmploymentStatus(
    val id: String,
    val statusKey: String
): Parcelable
