package com.galdalor.android.client.products.dto.productsummary

import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Every member is nullable, so a state may arrive with neither an id nor a value.
 */
interface StateItem : DbsDto {

    /**
     * Id of item
     */
    val externalStateId: String?

    /**
     * Value of item
     */
    val state: String?

    /**
     * Additional information of item
     */
    override val additions: Map<*, *>?
}
