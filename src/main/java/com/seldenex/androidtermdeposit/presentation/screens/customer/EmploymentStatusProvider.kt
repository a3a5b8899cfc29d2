/*
 * Maps employment status codes to localized titles using the given Context's string resources,
 * keeping the list's order.
 */
package com.seldenex.androidtermdeposit.presentation.screens.customer

import android.content.Context
import com.seldenex.androidtermdeposit.R

class EmploymentStatusProvider {
    private fun getTitleFromValue(value: String, context: Context): String {
        // An unknown code becomes an empty title instead of failing, so the output has one entry
        // per input code.
        return when (value) {
            "STUDENT" -> context.getString(R.string.otd_employment_student_pupil)
            "UNEMPLOYED" -> context.getString(R.string.otd_employment_unemployed_person)
            "TEMP_EMPLOYED" -> context.getString(R.string.otd_employment_temporary_employee)
            "OTHER" -> context.getString(R.string.otd_employment_other)
            "ENTREPRENEUR" -> context.getString(R.string.otd_employment_self_employed)
            "RETIRED" -> context.getString(R.string.otd_employment_retired)
            "EMPLOYED" -> context.getString(R.string.otd_employment_indefinitely_employee)
            "FARMER" -> context.getString(R.string.otd_employment_farmer)
            else -> ""
        }
    }

    /**
     * Output order and length match the input, so positions line up with the code list.
     */
    fun mapAsList(list: List<String>, context: Context) = list.map { getTitleFromValue(it, context) }

}
