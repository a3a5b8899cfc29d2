package com.galdalor.android.client.products.util

import com.galdalor.android.client.products.getProductsList
import com.galdalor.android.client.products.dto.productsummary.ProductSummary
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct
import com.galdalor.android.client.products.util.converter.ProductConverter
import com.galdalor.android.common.utils.dto.RecipientModel

import kotlin.jvm.JvmOverloads

/**
 * Convertes a [ProductSummary] to a [List] of [RecipientModel]s
 * @param productConverterFactory optional [ProductConverterFactory] that can be replaced. By default, a [ProductConverterFactory] is created.
 */
class ProductSummaryConverter @JvmOverloads constructor(private val productConverterFactory: ProductConverterFactory = ProductConverterFactory()) {

    /**
     * Convertes a [ProductSummary] to a [List] of [RecipientModel]s
     * @param productSummary a [ProductSummary] may contain many [BaseProduct]s.
     * @param identifier an [Int] set as the type identifier of each [RecipientModel].
     */
    fun convertProductSummaryToRecipientModelList(productSummary: ProductSummary, identifier: Int): List<RecipientModel> {
        val list = mutableListOf<RecipientModel>()

        val productList = productSummary.getProductsList()
        productList.forEach { product ->
            val recipientModel = convertToRecipientModel(product, identifier)
            // Products with no converter are silently dropped, so the result can be shorter than
            // the product list. The remaining products keep their order. An empty summary yields
            // an empty list.
            recipientModel?.let {
                list.add(it)
            }
        }

        return list
    }

    /**
     * Returns null when the factory yields no converter for this product. The identifier is passed
     * through unchanged.
     */
    fun <T : BaseProduct> convertToRecipientModel(product: T, identifier: Int): RecipientModel? {
        val converter: ProductConverter<T>? = productConverterFactory.getConverterFor(product)
        return converter?.convertToRecipientModel(product, identifier)
    }
}
