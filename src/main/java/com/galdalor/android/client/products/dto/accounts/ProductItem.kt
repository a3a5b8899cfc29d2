package com.galdalor.android.client.products.dto.accounts

import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Every field is nullable, so callers must handle a product with no id, type or kind. Keys added
 * to additions must not replace keys already present.
 */
interface ProductItem : DbsDto {

    /**
     * Unique product identifier.
     */
    val externalId: String?

    /**
     * Product type id.
     */
    val externalTypeId: String?

    /**
     * Integration name (can be null).
     */
    val typeName: String?

    /**
     * Product kind details representation.
     */
    val productKind: ProductKindItem?

    /**
     * Contains properties, which do not fit the standard Backbase Data Structures.
     *
     * This is mainly intended for internal use, so that custom implementations can be done over already present
     * Backbase DTOs. However custom usages are also possible under the following circumstances:
     * 1. You should make sure not to override any already existent keys in this map
     * 1. The implementation of this model should be from com.galdalor.android.client.products.dto.accounts
     */
    override val additions: Map<*, *>?
}
