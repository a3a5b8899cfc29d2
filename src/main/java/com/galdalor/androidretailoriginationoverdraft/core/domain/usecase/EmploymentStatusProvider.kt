/*
 * Builds EmploymentStatus items from a map of ids to status codes. Each known code becomes a
 * localized title from the Context's string resources, and unknown codes are dropped.
 * getListOfValues then pulls those titles out for display.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.usecase

import android.content.Context
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.EmploymentStatus

/**
 * Class that returns a list of EmploymentStatus regarding the Map provided
 */
class EmploymentStatusProvider(private val context: Context) {

    private fun createEmploymentItem(entry: Map.Entry<*, *>): EmploymentStatus {
        // Both casts throw ClassCastException if a key or value is not a String, so the map must
        // hold only Strings.
        val statusKey = entry.key as String
        val statusValue = entry.value as String
        // statusKey receives the localized title, not the code. For example, "3" to "RETIRED"
        // becomes id "3" with the retired title.
        return EmploymentStatus(
            id = statusKey,
            statusKey = getTitleFromValue(statusValue)
        )
    }

    private fun getTitleFromValue(value: String): String = when (value) {
        "STUDENT" -> context.getString(
            R.string.overdraft_employment_student_pupil
        )
        "UNEMPLOYED" -> context.getString(
            R.string.overdraft_employment_unemployed_person
        )
        "TEMP_EMPLOYED" -> context.getString(
            R.string.overdraft_employment_temporary_employee
        )
        "OTHER" -> context.getString(R.string.overdraft_employment_other)
        "ENTREPRENEUR" -> context.getString(
            R.string.overdraft_employment_self_employed
        )
        "RETIRED" -> context.getString(R.string.overdraft_employment_retired)
        "EMPLOYED" -> context.getString(
            R.string.overdraft_employment_indefinitely_employee
        )
        "FARMER" -> context.getString(R.string.overdraft_employment_farmer)
        else -> ""
    }

    fun createFromMap(map: Map<*, *>): List<EmploymentStatus> {
        return map.asSequence().map {
            createEmploymentItem(it)
        }.filter {
            // Unknown codes get "" from getTitleFromValue and are removed here, so the result can
            // be shorter than the map. Order follows the map's iteration order.
            it.statusKey.isNotEmpty()
        }.toList()
    }

    fun getListOfValues(list: List<EmploymentStatus>): List<String> =
        list.map {
            it.statusKey
        }
}
