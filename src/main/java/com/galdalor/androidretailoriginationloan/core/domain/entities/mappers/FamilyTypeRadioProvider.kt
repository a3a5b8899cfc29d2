/*
 * Builds the two radio options for the family dependent question, with localized labels and the
 * values "YES" and "NO".
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView
import com.galdalor.androidretailoriginationloan.R

class FamilyTypeRadioProvider(private val context: Context) {

    /**
     * Each call reads the strings again and returns a new list, with the boolean flag false on
     * both options.
     */
    operator fun invoke(): List<RadioGroupItemView>{

        val dependentYes = context.getString(R.string.loan_family_dependent_yes)
        val dependentNo = context.getString(R.string.loan_family_dependent_no)

        return listOf(
            RadioGroupItemView(dependentYes, false, "YES"),
            RadioGroupItemView(dependentNo, false, "NO")
        )
    }
}
