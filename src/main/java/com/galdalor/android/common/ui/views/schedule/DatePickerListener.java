/*
 * Handles the start date chosen in the date dialog. It writes the day into the view's start
 * calendar and schedule result, and refreshes the start label. It then re-derives the end date
 * from any entered payment count and notifies the listener.
 */
package com.galdalor.android.common.ui.views.schedule;

import android.app.DatePickerDialog;
import android.text.format.DateUtils;
import android.widget.DatePicker;

import com.galdalor.android.common.ui.R;

import java.util.Calendar;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    final ScheduleSelectorView selectorView;

    DatePickerListener(ScheduleSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Only year, month and day are replaced, so the calendar keeps its existing time of day.
        selectorView.startDateCalendar.set(Calendar.YEAR, year);
        selectorView.startDateCalendar.set(Calendar.MONTH, month);
        selectorView.startDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectorView.scheduleResult.setStartDate(selectorView.startDateCalendar.getTime());
        if (DateUtils.isToday(selectorView.startDateCalendar.getTimeInMillis())) {
            selectorView.startDateText.setText(selectorView.getContext().getString(R.string.Today));
        } else {
            selectorView.startDateText.setText(selectorView.dateFormat.format(selectorView.startDateCalendar.getTime()));
        }
        // With a count present, the end date is recomputed from the new start, e.g. a start on the
        // 5th with 2 monthly payments gives the 5th two months later.
        if (!selectorView.paymentsCounts.getText().toString().isEmpty() && !selectorView.paymentsCounts.getText().toString().equals("")) {
            selectorView.updateEndDate(selectorView.paymentsCounts.getText().toString());
        }
        selectorView.notifyScheduleResultListener();
    }
}
