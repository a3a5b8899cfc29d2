/*
 * Handles the end date chosen in the end-date dialog. It stores the day in the view's end calendar
 * and schedule result, shows it formatted, recomputes the payment count from both dates for the
 * selected frequency, and notifies the listener.
 */
package com.galdalor.android.common.ui.views.schedule;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class EndDatePickerListener implements DatePickerDialog.OnDateSetListener {

    final ScheduleSelectorView selectorView;

    EndDatePickerListener(ScheduleSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        selectorView.endDateCalendar.set(Calendar.YEAR, year);
        selectorView.endDateCalendar.set(Calendar.MONTH, month);
        selectorView.endDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectorView.scheduleResult.setEndDate(selectorView.endDateCalendar.getTime());
        selectorView.endDateText.setText(selectorView.dateFormat.format(selectorView.endDateCalendar.getTime()));
        // The spinner position indexes the frequency array directly.
        selectorView.calculatePaymentsCounts(selectorView.frequencyArray[selectorView.frequentSpinner.getSelectedItemPosition()]);
        selectorView.notifyScheduleResultListener();
    }
}
