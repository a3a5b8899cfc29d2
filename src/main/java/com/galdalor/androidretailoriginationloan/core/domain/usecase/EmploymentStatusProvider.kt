/*
 * Turns a raw map into a list of employment statuses whose titles come from the Context's string
 * resources. createFromMap casts each entry, maps the value code to a title, then filters the
 * results; getListOfValues reads the statusKey of each item back out.
 */
package com.galdalor.androidretailoriginationloan.core.domain.usecase

import android.content.Context
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.core.domain.entities.EmploymentStatus

class EmploymentStatusProvider(private val context: Context) {

    private fun createEmploymentItem(entry: Map.Entry<*, *>): EmploymentStatus =
        EmploymentStatus(
            entry.key as String,
            getTitleFromValue(entry.value as String)
        )

    private fun getTitleFromValue(value: String): String {
        // Unknown codes fall through to an empty title rather than failing, and so does a code in
        // different case, such as "student".
        return when (value) {
            "STUDENT" -> context.getString(R.string.loan_employment_student_pupil)
            "UNEMPLOYED" -> context.getString(R.string.loan_employment_unemployed_person)
            "TEMP_EMPLOYED" -> context.getString(R.string.loan_employment_temporary_employee)
            "OTHER" -> context.getString(R.string.loan_employment_other)
            "ENTREPRENEUR" -> context.getString(R.string.loan_employment_self_employed)
            "RETIRED" -> context.getString(R.string.loan_employment_retired)
            "EMPLOYED" -> context.getString(R.string.loan_employment_indefinitely_employee)
            "FARMER" -> context.getString(R.string.loan_employment_farmer)
            else -> ""
        }
    }

    /**
     * Each key and value is cast to String, so any other type throws ClassCastException; items
     * whose statusKey is empty are then dropped.
     */
    fun createFromMap(map: Map<*, *>): List<EmploymentStatus> = map
        .mapTo(ArrayList()) {
            createEmploymentItem(it)
        }
        .filter { item -> item.statusKey.isNotEmpty() }

    fun getListOfValues(list: List<EmploymentStatus>): List<String> = list.map { it.statusKey }
}
