/*
 * Thin SharedPreferences wrapper for reading and writing strings.
 */
package com.galdalor.androidretailoriginationoverdraft.core.data.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPreferencesProvider(private val sharedPreferences: SharedPreferences) {

    /**
     * Missing keys and stored nulls both read as an empty string.
     */
    fun getString(key: String): String = sharedPreferences.getString(key,"") ?: ""

    /**
     * With commit = true, the write runs synchronously on the calling thread.
     */
    fun setString(key: String, value: String) = sharedPreferences.edit(commit = true) {
        putString(key, value)
    }
}
