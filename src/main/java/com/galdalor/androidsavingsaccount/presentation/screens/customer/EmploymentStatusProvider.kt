/*
 * Turns employment status codes into localized display titles from string resources. mapAsList
 * keeps the order and length of the input and resolves each code on its own.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.customer

import android.content.Context
import com.galdalor.androidsavingsaccount.R

class EmploymentStatusProvider {

    /**
     * Each code is looked up on its own, so a list with an unknown code keeps its length and shows
     * an empty title at that position.
     */
    fun mapAsList(list: List<String>, context: Context): List<String> {
        return list.map { getTitleFromValue(it, context) }
    }

    /**
     * The match is exact and case-sensitive. Any code not listed, such as "employed", gives an
     * empty string.
     */
    private fun getTitleFromValue(status: String, context: Context) =
        when (status) {
            "STUDENT" -> context.getString(R.string.osa_employment_student_pupil)
            "UNEMPLOYED" -> context.getString(R.string.osa_employment_unemployed_person)
            "TEMP_EMPLOYED" -> context.getString(R.string.osa_employment_temporary_employee)
            "OTHER" -> context.getString(R.string.osa_employment_other)
            "ENTREPRENEUR" -> context.getString(R.string.osa_employment_self_employed)
            "RETIRED" -> context.getString(R.string.osa_employment_retired)
            "EMPLOYED" -> context.getString(R.string.osa_employment_indefinitely_employee)
            "FARMER" -> context.getString(R.string.osa_employment_farmer)
            else -> ""
        }
}
