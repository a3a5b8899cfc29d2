/*
 * Saves and reads the user id through SharedPreferencesProvider under the key "user_id_pref". Each
 * read of userId goes back to preferences, so it reflects the latest save.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.retailOriginationCard.core.data.preferences.SharedPreferencesProvider

class UserIdProvider(private val sharedPreferencesProvider: SharedPreferencesProvider) {

    val userId: String
        get() = sharedPreferencesProvider.getString("user_id_pref")


    fun saveUserId(productId: String){
       sharedPreferencesProvider.setString("user_id_pref", productId)
    }
}
