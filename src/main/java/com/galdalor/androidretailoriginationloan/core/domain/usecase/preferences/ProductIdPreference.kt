/*
 * Stores and reads the product id as a single string entry in the shared preferences provider
 * under one fixed key.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences

import com.galdalor.androidretailoriginationloan.core.data.preferences.SharedPreferencesProvider

class ProductIdPreference(private val preferencesProvider: SharedPreferencesProvider) {
    companion object {
        private const val PRODUCT_ID_KEY = "product_id_preference"
    }

    /**
     * Every read and write goes straight to the provider, so this object keeps no copy.
     */
    var productId: String
        get() = preferencesProvider.getString(PRODUCT_ID_KEY)
        set(product) {
            preferencesProvider.setString(PRODUCT_ID_KEY, product)
        }
}
