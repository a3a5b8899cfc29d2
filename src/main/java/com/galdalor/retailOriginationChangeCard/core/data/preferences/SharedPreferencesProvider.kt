package com.galdalor.retailOriginationChangeCard.core.data.preferences

import android.content.SharedPreferences

class SharedPreferencesProvider(private val sharedPreferences: SharedPreferences) {

    /**
     * Get String from SharedPreferences for a given key. Return empty string if value not set
     *
     * @param key to get value associated with
     */
    fun getString(key: String): String {
        // The platform call returns a nullable String, so the elvis keeps the non-null,
        // empty-when-unset contract.
        return sharedPreferences.getString(key, "") ?: ""
    }

    /**
     * Set String in SharedPreferences for a given key
     *
     * @param key to set value associated with
     * @param value to store in SharedPreferences
     */
    fun setString(key: String, value: String) {
        with(sharedPreferences.edit()) {
            putString(key, value)
            // commit writes synchronously and blocks the calling thread until the value is stored.
            commit()
        }
    }


}
