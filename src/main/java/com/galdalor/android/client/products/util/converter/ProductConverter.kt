package com.galdalor.android.client.products.util.converter

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct
import com.galdalor.android.common.utils.dto.RecipientModel

/**
 * Unlike the factory lookup, an implementation must always return a model, never null.
 */
interface ProductConverter<T: BaseProduct> {

    /**
     * Converts the [BaseProduct] to the class [RecipientModel]
     * @param product the [BaseProduct] that is converted.
     * @param identifier an [Int] set as the type identifier of the [RecipientModel].
     */
    fun convertToRecipientModel(product: T, identifier: Int): RecipientModel
}
