/*
 * Stores and reads string preferences; a missing value reads back as an empty string, and commit
 * writes synchronously.
 */
package com.galdalor.retailOriginationCard.core.data.preferences

import android.content.SharedPreferences

class SharedPreferencesProvider constructor(
    private val sharedPreferences: SharedPreferences,
) {
    fun getString(key: String) = sharedPreferences.getString(key, "").orEmpty()

    fun setString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).commit()
    }
}
