/*
 * Turns a raw map of status keys to value codes into EmploymentStatus items with localized titles
 * from string resources, and extracts their keys back out as a list.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.usecase

import android.content.Context
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.EmploymentStatus

class EmploymentStatusProvider(private val context: Context) {
    /**
     * Both key and value must be Strings; any other type, or null, makes the cast throw.
     */
    internal fun createEmploymentItem(entry: Map.Entry<*, *>) = EmploymentStatus(
        entry.key as String,
        getTitleFromValue(entry.value as String)
    )

    private fun getTitleFromValue(value: String ): String {
        // Value codes outside the eight listed yield an empty title rather than failing.
        return when (value) {
            "EMPLOYED" -> context.getString(R.string.ccl_employment_indefinitely_employee)
            "TEMP_EMPLOYED" -> context.getString(R.string.ccl_employment_temporary_employee)
            "STUDENT" -> context.getString(R.string.ccl_employment_student_pupil)
            "RETIRED" -> context.getString(R.string.ccl_employment_retired)
            "UNEMPLOYED" -> context.getString(R.string.ccl_employment_unemployed_person)
            "OTHER" -> context.getString(R.string.ccl_employment_other)
            "ENTREPRENEUR" -> context.getString(R.string.ccl_employment_self_employed)
            "FARMER" -> context.getString(R.string.ccl_employment_farmer)
            else -> ""
        }
    }

    fun createFromMap(map: Map<*, *>): List<EmploymentStatus> {
        // Drops items whose statusKey is empty and keeps the map's iteration order for the rest.
        return map.asSequence()
            .map(::createEmploymentItem)
            .filter { it.statusKey.isNotEmpty() }
            .toList()
    }

    fun getListOfValues(list: List<EmploymentStatus>): List<String>   {
        return list.map {
            it.statusKey
        }
    }
}
