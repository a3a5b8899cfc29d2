package com.galdalor.android.common.utils.dto

import android.os.Parcelable

/**
 * An object of the bank's API: besides its fields it may carry additional name-value pairs. It is
 * Parcelable, so the @Parcelize DTOs that implement it can be passed in bundles.
 */
interface DbsDto : Parcelable {
    /** Additional name-value pairs, null when there are none. */
    val additions: Map<*, *>?
}

/**
 * A [DbsDto] whose additions can be replaced.
 */
interface MutableDbsDto : DbsDto {
    override var additions: Map<String, String>?
}
