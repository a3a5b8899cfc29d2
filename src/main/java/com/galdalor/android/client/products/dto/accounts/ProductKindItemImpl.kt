package com.galdalor.android.client.products.dto.accounts

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * [ProductKindItem] implementation
 * @param externalKindId external ID of the product kind.
 * @param kindName name of the product kind
 * @param kindUri uri of the product kind
 * @param additions Map<String, String> of pairs that exist in original JSON yet there are no such fields in model.
 */
@Parcelize
data class ProductKindItemImpl(
    override val externalKindId: String,
    override val kindName: String,
    override val kindUri: String,
    override val additions: Map<String, String>?
) : ProductKindItem, Parcelable
