/*
 * Stores and reads the user id as a single string entry in the shared preferences provider under
 * one fixed key.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences

import com.galdalor.androidretailoriginationloan.core.data.preferences.SharedPreferencesProvider

class UserIdPreference(private val preferencesProvider: SharedPreferencesProvider) {
    companion object {
        private const val USER_ID_KEY = "user_id_preference"
    }

    /**
     * Every read and write goes straight to the provider, so this object keeps no copy.
     */
    var userId: String
        get() = preferencesProvider.getString(USER_ID_KEY)
        set(userId) {
            preferencesProvider.setString(USER_ID_KEY, userId)
        }
}
