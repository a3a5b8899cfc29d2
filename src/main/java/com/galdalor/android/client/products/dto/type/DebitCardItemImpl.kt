/*
 * Implements DebitCardItem as a parcelable data class whose fields all default to null.
 */
package com.galdalor.android.client.products.dto.type

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code; additions narrows Map<*, *> to String? keys and values.
 */
@Parcelize
data class DebitCardItemImpl(
    override val number: String? = null,

    override val expiryDate: String? = null,

    override val cardId: String? = null,

    override val cardholderName: String? = null,

    override val cardType: String? = null,

    override val cardStatus: String? = null,

    override val additions: Map<String?, String?>? = null
) : DebitCardItem, Parcelable
