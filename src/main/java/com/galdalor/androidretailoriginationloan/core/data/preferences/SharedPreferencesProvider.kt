package com.galdalor.androidretailoriginationloan.core.data.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Shared preferences used to store string values by key.
 */

class SharedPreferencesProvider(private val sharedPreferences: SharedPreferences) {
  /**
   * Get string for the given key from shared preferences.
   * Empty string if there is no value.
   */
  fun getString(key: String) =
    sharedPreferences.getString(key, "") ?: ""

  /**
   * A synchronous commit means the key is gone from disk before this returns, blocking the calling
   * thread.
   */
  fun remove(key: String) {
    sharedPreferences.edit(commit = true) { remove(key) }
  }

  /**
   * @param key is a key of data.
   * @param value is a data for given key.
   * Set string data to the shared preferences.
   */
  fun setString(key: String, value: String) {
    // Written synchronously, so the value is persisted when this returns.
    sharedPreferences.edit(commit = true) { putString(key, value) }
  }
}
