/*
 * Reads and writes the user id in shared preferences under a fixed key; the getter queries
 * preferences on each access.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.retailOriginationChangeCard.core.data.preferences.SharedPreferencesProvider

class UserIdProvider(private val sharedPreferencesProvider: SharedPreferencesProvider) {
    val userId:String
        get() = sharedPreferencesProvider.getString("user_id_pref")

    fun saveUserId(productId: String)
    { sharedPreferencesProvider.setString("user_id_pref", productId)
    }
}
