package com.galdalor.android.client.products.dto.accounts

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * [ProductItem] implementation
 * @param externalId external ID of the product.
 * @param externalTypeId external type ID of the product.
 * @param typeName type name of the product
 * @param productKind [ProductKindItemImpl]
 * @param additions Map<String, String> of pairs that exist in original JSON yet there are no such fields in model.
 */
@Parcelize
data class ProductItemImpl(
    override val externalId: String?,
    override val externalTypeId: String?,
    override val typeName: String?,
    override val productKind: ProductKindItemImpl?,
    override val additions: Map<String, String>?
) : ProductItem, Parcelable
