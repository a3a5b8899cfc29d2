/*
 * Saves and reads the case id through SharedPreferencesProvider under the key "case_id_pref". Each
 * read of caseId goes back to preferences, so it reflects the latest save.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import com.galdalor.retailOriginationCard.core.data.preferences.SharedPreferencesProvider

class CaseIdProvider(private val sharedPreferencesProvider: SharedPreferencesProvider) {

    val caseId: String
        get() = sharedPreferencesProvider.getString("case_id_pref")


    fun saveCaseId(productId: String) {
        sharedPreferencesProvider.setString("case_id_pref", productId)
    }
}
