/*
 * Builds family-type items from a raw map. Only the two known codes get a title from string
 * resources; other codes get an empty title, and items whose typeKey is empty are dropped.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import android.content.Context
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.core.domain.entities.FamilyType

class FamilyTypeProvider(private val context: Context) {

    private fun createFamilyTypeItem(entry: Map.Entry<*, *>): FamilyType = FamilyType(
        entry.key as String,
        getTitleFromValue(entry.value as String)
    )

    private fun getTitleFromValue(value: String): String = when (value) {
        "CO-PARENTS" -> context.getString(R.string.loan_family_type_co_parents)
        "SINGLE_PARENT" -> context.getString(R.string.loan_family_type_single_parent)
        else -> ""
    }

    fun createFromMap(map: Map<*, *>): List<FamilyType> = map.map {
        createFamilyTypeItem(it)
    }.filter { it.typeKey.isNotEmpty() }

    /**
     * Returns the id of the first item whose typeKey equals value; first throws
     * NoSuchElementException when nothing matches.
     */
    fun getIdByValue(value: String, list: List<FamilyType>): String = list
        .first { it.typeKey == value }.id

    fun getListOfValues(list: List<FamilyType>): List<String> = list.map { it.typeKey }
}
