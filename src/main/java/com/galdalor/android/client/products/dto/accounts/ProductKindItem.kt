package com.galdalor.android.client.products.dto.accounts

import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Data describes the product kind.
 */
interface ProductKindItem : DbsDto {

    /**
     * external ID of the product kind.
     */
    val externalKindId: String

    /**
     * name of the product kind
     */
    val kindName: String

    /**
     * uri of the product kind
     */
    val kindUri: String

    /**
     * Map<String, String> of pairs that exist in original JSON yet there are no such fields in model.
     */
    override val additions: Map<String, String>?
}
