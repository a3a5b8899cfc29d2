/*
 * Reads and writes the case id in shared preferences under one fixed key.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import com.galdalor.retailOriginationChangeCard.core.data.preferences.SharedPreferencesProvider

class CaseIdProvider(private val sharedPreferencesProvider: SharedPreferencesProvider) {
    /**
     * Looked up on each access rather than cached.
     */
    val caseId:String
        get() = sharedPreferencesProvider.getString("case_id_pref")

    /**
     * Writes under the same key that the caseId getter reads.
     */
    fun saveCaseId(productId: String)
    { sharedPreferencesProvider.setString("case_id_pref", productId)
    }
}
