/*
 * Formats an axis value as a short localized month name in the current year, truncating it to a
 * zero-based month index: 1.7 gives "Feb" in English.
 */
package com.galdalor.model.view.custom.charts

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MonthAxiValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val dateFormat: DateFormat = SimpleDateFormat("MMM", Locale.getDefault())
        val calendar = Calendar.getInstance()
        // Setting day 1 first stops short months from rolling over, as February would if set on
        // the 31st.
        calendar.set(Calendar.DATE, 1)
        calendar.set(Calendar.MONTH, value.toInt())
        return dateFormat.format(calendar.time)
    }
}
