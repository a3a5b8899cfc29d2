/*
 * Reacts to a frequency choice in the schedule view's spinner. Position 0 hides the payment-count
 * container and clears the result's end date and on value; any other position shows the container.
 * When a count is entered, the end date is recomputed for the new frequency. The result's
 * frequency is then updated and the listener notified.
 */
package com.galdalor.android.common.ui.views.schedule;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemSelected implements AdapterView.OnItemSelectedListener {

    final ScheduleSelectorView selectorView;

    SpinnerItemSelected(ScheduleSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != 0) {
            selectorView.paymentContainer.setVisibility(View.VISIBLE);
        } else {
            selectorView.paymentContainer.setVisibility(View.GONE);
            selectorView.scheduleResult.setEndDate(null);
            selectorView.scheduleResult.setOn(0);
        }
        if (!selectorView.paymentsCounts.getText().toString().isEmpty()
            && !selectorView.paymentsCounts.getText().toString().equals("")) {
            selectorView.updateEndDate(selectorView.paymentsCounts.getText().toString());
        }
        selectorView.scheduleResult.setFrequency(selectorView.frequencyArray[selectorView.frequentSpinner.getSelectedItemPosition()]);
        selectorView.notifyScheduleResultListener();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
