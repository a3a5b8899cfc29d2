/*
 * Parcelable data class implementing Metadata for one file; additions defaults to null, as
 * MetadataInstanceCreator constructs it.
 */
package com.galdalor.android.client.messagecenter.dto

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MetadataImpl(
    override val id: String,
    override val filename: String,
    override val size: Long,
    override val createdAt: String,
    override val additions: Map<String, String>? = null
) : Parcelable, Metadata
