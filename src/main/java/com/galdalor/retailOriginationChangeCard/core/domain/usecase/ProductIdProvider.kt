/*
 * Stores and reads the product id in shared preferences under one fixed key, distinct from the
 * keys used for the case and user ids.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.retailOriginationChangeCard.core.data.preferences.SharedPreferencesProvider

class ProductIdProvider(private val sharedPreferencesProvider: SharedPreferencesProvider) {
    val productId:String
        get() = sharedPreferencesProvider.getString("product_id_pref")

    fun saveProductId(productId: String)
    { sharedPreferencesProvider.setString("product_id_pref", productId)
    }
}
