/*
 * Builds EmploymentStatus items from a map of ids to employment codes, replacing each code with a
 * localized label from string resources. createFromMap converts the entries and drops any whose
 * label comes out empty. getListOfValues then keeps just the labels, in the same order.
 */
package com.galdalor.retailOriginationCard.core.domain.usecase

import android.content.Context
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.mappers.EmploymentStatus

class EmploymentStatusProvider(private val context: Context) {

    /**
     * Both key and value are cast to String, so a map holding other types throws
     * ClassCastException here.
     */
    private fun createEmploymentItem(entry: Map.Entry<*, *>) = EmploymentStatus(
        id = entry.key as String,
        statusKey = (entry.value as String).getTitleFromValue()
    )

    /**
     * An unrecognized code gives an empty string, which createFromMap then filters out.
     */
    private fun String.getTitleFromValue() = when (this) {
        "TEMP_EMPLOYED" -> context.getString(R.string.cards_employment_temporary_employee)
        "STUDENT" -> context.getString(R.string.cards_employment_student_pupil)
        "EMPLOYED" -> context.getString(R.string.cards_employment_indefinitely_employee)
        "RETIRED" -> context.getString(R.string.cards_employment_retired)
        "ENTREPRENEUR" -> context.getString(R.string.cards_employment_self_employed)
        "FARMER" -> context.getString(R.string.cards_employment_farmer)
        "OTHER" -> context.getString(R.string.cards_employment_other)
        "UNEMPLOYED" -> context.getString(R.string.cards_employment_unemployed_person)
        else -> ""
    }

    /**
     * For example, {"1" to "STUDENT", "2" to "X"} yields one item with id "1" and the student
     * label. Output order follows the map's iteration order.
     */
    fun createFromMap(map: Map<*, *>): List<EmploymentStatus> {
        return map.asSequence().map(::createEmploymentItem)
            .filter { it.statusKey.isNotEmpty() }
            .toList()
    }

    fun getListOfValues(list: List<EmploymentStatus>): List<String> {
        return list.map { it.statusKey }
    }
}
