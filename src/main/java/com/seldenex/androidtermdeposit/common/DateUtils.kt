/*
 * Computes a term deposit's end date from the current moment, for a duration given in months, and
 * formats it as day.month.year.
 */
package com.seldenex.androidtermdeposit.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private const val PRESENTATION_DATE_FORMAT = "dd.MM.yyyy"
const val ONE_DAY = 1
const val ONE_YEAR_IN_MONTHS = 12
const val MAX_DAYS_IN_YEAR = 365
const val ONE_MONTH_IN_DAYS = 30

val dateFormat = SimpleDateFormat(PRESENTATION_DATE_FORMAT, Locale.getDefault())
val calendar: Calendar = Calendar.getInstance()

fun calculateTermDepositEndDate(duration: Int): String =
    try {
        // The calendar is shared at top level, so each call must reset it to now or earlier
        // additions would pile up.
        calendar.timeInMillis = System.currentTimeMillis()
        when {
            duration < ONE_YEAR_IN_MONTHS -> {
                // Short terms count 30-day months plus one day: 6 months adds 181 days, and 0 adds
                // 1 day.
                calendar.add(Calendar.DAY_OF_YEAR, (duration * ONE_MONTH_IN_DAYS) + ONE_DAY)
                dateFormat.format(calendar.time)
            }
            // Exactly one year counts as 365 days, longer terms add calendar months
            duration == ONE_YEAR_IN_MONTHS -> {
                calendar.add(
                    Calendar.DAY_OF_YEAR,
                    MAX_DAYS_IN_YEAR
                )
                dateFormat.format(calendar.time)
            }
            else -> {
                // Longer terms add calendar months, so 24 adds two years.
                calendar.add(Calendar.MONTH, duration)
                dateFormat.format(calendar.time)
            }
        }
    } catch (exception: ParseException) {
        ""
    }
