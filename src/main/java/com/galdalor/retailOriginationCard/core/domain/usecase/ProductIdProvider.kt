/*
 * Saves and reads the product id through SharedPreferencesProvider under the key
 * "product_id_pref". Each read of productId goes back to preferences, so it reflects the latest
 * save.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.retailOriginationCard.core.data.preferences.SharedPreferencesProvider

class ProductIdProvider(private val sharedPreferencesProvider: SharedPreferencesProvider) {

    val productId: String
        get() = sharedPreferencesProvider.getString("product_id_pref")


    fun saveProductId(productId: String){
       sharedPreferencesProvider.setString("product_id_pref", productId)
    }
}
