/*
 * Declares the nullable card fields a debit card DTO exposes, along with an additions map.
 */
package com.galdalor.android.client.products.dto.type

import com.galdalor.android.common.utils.dto.DbsDto

interface DebitCardItem: DbsDto {
    val number: String?
    val expiryDate: String?
    val cardId: String?
    val cardholderName: String?
    val cardType: String?
    val cardStatus: String?
    override val additions: Map<*, *>?
}
