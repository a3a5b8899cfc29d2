package com.galdalor.android.design.calendar

import android.content.Context
import android.content.ContextWrapper
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.galdalor.android.design.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.TimeZone

/**
 * Custom Calendar [MaterialTextView] implementation. Displays the currently selected date within a Material DatePicker
 *
 * @sample
 * ```xml
 *
 *  <com.galdalor.android.design.calendar.CalendarButton
 *      android:id="@+id/calendarButtonId"
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content"
 *      style="@style/Bb.CalendarButton"
 *      app:calendarTitle="Select a date"
 *      app:calendarDateFormat="ddMMyy"/ >
 * ```
 */
class CalendarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.calendarButtonStyle,
) : MaterialTextView(context, attrs, defStyleAttr) {
    /**
     * [String] with the title for Calendar Dialog
     */
    var calendarTitle: String? = ""


    /**
     * [String] value representing the format of the date presented within the Text View or Prompt.
     * @see [SimpleDateFormat] for a valid date formatter parameter
     */
    var dateFormat: String? = (DateFormat.getDateFormat(context) as? SimpleDateFormat)?.toPattern()

    private val listeners = mutableListOf<((LocalDate) -> Unit)>()

    /**
     * Epoch milliseconds of the last confirmed pick. It stays null until the first confirmation,
     * so the picker opens with nothing preselected.
     */
    private var selectedDate: Long? = null

    private var validator: CalendarConstraints.DateValidator? = null

    private var calendarBuilderInterceptor: ((MaterialDatePicker.Builder<Long>) -> Unit)? = null

    init {
        // Both style arguments are 0, so only the XML attributes and the theme are read here, not
        // defStyleAttr. A missing calendarTitle sets the title to null, replacing the "" default.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CalendarButton, 0, 0)
        calendarTitle = array.getString(R.styleable.CalendarButton_calendarTitle)
        // The locale's default pattern is kept unless the XML gives calendarDateFormat.
        array.getString(R.styleable.CalendarButton_calendarDateFormat)?.let { string -> dateFormat = string }
        array.recycle()

        setOnClickListener { showDatePicker() }
    }

    private fun drawDate(date: Date) {
        // A null dateFormat clears the text instead of keeping the previous date.
        this.text = dateFormat?.let { format -> dateToString(date, format) }
    }

    private fun millisecondsToLocalDate(milliseconds: Long): LocalDate {
        // The calendar day is taken in UTC, matching the picker's selection.
        return Instant.ofEpochMilli(milliseconds).atZone(ZoneOffset.UTC).toLocalDate()
    }

    private fun showDatePicker() {
        val constraintBuilder = CalendarConstraints.Builder().apply {
            validator?.let {
                setValidator(it)
            }
        }
        val calendarConstraints = constraintBuilder.build()

        val datePickerBuilder = MaterialDatePicker.Builder.datePicker().apply {
            setTitleText(calendarTitle)
            setSelection(selectedDate)
            setCalendarConstraints(calendarConstraints)
        }
        // Runs after the defaults are applied, so the interceptor can override the title,
        // selection or constraints.
        calendarBuilderInterceptor?.invoke(datePickerBuilder)

        val datePicker = datePickerBuilder.build()
        // Throws ClassCastException unless the view's context is or wraps a FragmentActivity.
        datePicker.show(findFragmentActivity(context).supportFragmentManager, datePicker.toString())
        datePicker.addOnPositiveButtonClickListener {
            selectedDate = it
            drawDate(Date(it))
            // Listeners run in registration order, once per registration, after the text has been
            // updated.
            listeners.forEach { listener ->
                selectedDate?.let { date ->
                    listener(millisecondsToLocalDate(date))
                }
            }
        }
    }

    private fun findFragmentActivity(context: Context): FragmentActivity {
        var current = context
        while (current !is FragmentActivity && current is ContextWrapper) {
            current = current.baseContext
        }
        return current as FragmentActivity
    }

    private fun dateToString(date: Date, format: String): String {
        // A new formatter is made on each call, using the default locale and UTC.
        return SimpleDateFormat(format).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
    }

    /**
     * Add a listener to calendar date change.
     *
     * @sample
     * ```
     *  calendarButton.addOnDateChangeListener {
     *      println(it)
     *  }
     *```
     */
    fun addOnDateChangeListener(listener: (LocalDate) -> Unit): CalendarButton {
        // Duplicates are allowed. Each copy is notified separately.
        listeners.add(listener)
        return this
    }

    fun removeAllOnDateChangeListener(): CalendarButton {
        listeners.clear()
        return this
    }

    fun removeOnDateChangeListener(listener: (LocalDate) -> Unit): CalendarButton {
        // Removes only the first matching entry, so the same lambda instance is needed.
        listeners.remove(listener)
        return this
    }

    fun setValidator(validator: CalendarConstraints.DateValidator): CalendarButton {
        // Takes effect the next time the picker opens.
        this.validator = validator
        return this
    }

    fun setCalendarBuilderInterceptor(calendarBuilderInterceptor: ((MaterialDatePicker.Builder<Long>) -> Unit)?): CalendarButton {
        this.calendarBuilderInterceptor = calendarBuilderInterceptor
        return this
    }
}
