/*
 * A compound layout for picking a recurring schedule: a start date, a frequency from a spinner, a
 * payment count and an end date, all mirrored into one ScheduleResult. Two package-private
 * calendars hold the start and end days and are shared with the date-dialog and spinner listeners,
 * which change them and the result and then call notifyScheduleResultListener. The count and the
 * end date derive from each other: updateEndDate moves the end to start plus count periods, and
 * calculatePaymentsCounts writes the count from the two calendars. The spinner order must match
 * ScheduleResult.Frequency.values(), because every lookup indexes that array by the selected
 * position.
 */
package com.galdalor.android.common.ui.views.schedule;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.ui.R;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ScheduleSelectorView extends RelativeLayout {

    public interface ScheduleResultListener {

        void onScheduleResultUpdated(ScheduleResult scheduleResult);
    }

    /**
     * Used for every date label except the Today text; replacing it through setDateFormat affects
     * only labels written afterwards.
     */
    @NonNull
    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

    /**
     * One result object changed in place and handed to the listener on each notification;
     * getScheduleResult returns this same instance.
     */
    @NonNull
    ScheduleResult scheduleResult = new ScheduleResult();

    TextView startDateText;

    Spinner frequentSpinner;

    EditText paymentsCounts;

    View paymentContainer;

    TextView endDateText;

    private TextView excecutionDateText;

    private TextView frequencyText;

    private TextView paymentsText;

    private TextView endDateLabelText;

    private float hintTextSize;

    private int hintTextColor;

    private float fieldTextSize;

    private int fieldTextColor;

    /**
     * Filled from Frequency.values() in inflateViews and indexed by spinner position, so it is
     * null until inflation has run.
     */
    ScheduleResult.Frequency[] frequencyArray;

    @Nullable
    private ScheduleResultListener scheduleResultListener;

    /**
     * Read and written by the listener classes as well as by this view; picker callbacks replace
     * only year, month and day.
     */
    Calendar startDateCalendar = Calendar.getInstance();

    Calendar endDateCalendar = Calendar.getInstance();

    public ScheduleSelectorView(Context context) {
        this(context, null);
    }

    public ScheduleSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each styled attribute falls back to a library dimension or colour resource; the array is
        // recycled in finally so it is released even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScheduleSelectorView, 0, 0);

        try {

            hintTextSize = a.getDimensionPixelSize(
                R.styleable.ScheduleSelectorView_hintTextSize,
                getResources().getDimensionPixelSize(
                    R.dimen.wl_material_text_body2
                )
            );
            hintTextColor = a.getColor(
                R.styleable.ScheduleSelectorView_hintTextColor,
                getResources().getColor(R.color.wl_schedule_grey)
            );
            fieldTextSize = a.getDimensionPixelSize(
                R.styleable.ScheduleSelectorView_fieldTextSize,
                getResources().getDimensionPixelSize(
                    R.dimen.wl_material_text_body2
                )
            );
            fieldTextColor = a.getColor(
                R.styleable.ScheduleSelectorView_fieldTextColor,
                getResources().getColor(R.color.wl_schedule_black)
            );

        } finally {
            a.recycle();
        }

        // Inflation must follow the attribute reads, because inflateViews ends in initializeViews,
        // which applies the sizes and colours read above.
        View view = inflate(context, R.layout.wl_schedule_selector_view, this);
        inflateViews(view);
    }

    /**
     * Lower bound for the end-date picker: the start day plus one period of the given frequency,
     * minus one second. For example, a start on the 10th with QUARTERLY gives the 10th three
     * months later. The new calendar keeps the current time of day.
     */
    private void calculateMinDate(@NonNull ScheduleResult.Frequency frequency, @NonNull DatePickerDialog datePickerDialog) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, startDateCalendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, startDateCalendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, startDateCalendar.get(Calendar.DAY_OF_MONTH));
        switch (frequency) {
            case DAILY:
                calendar.add(Calendar.DATE, 1);
                break;
            case WEEKLY:
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case MONTHLY:
                calendar.add(Calendar.MONTH, 1);
                break;
            case QUARTERLY:
                calendar.add(Calendar.MONTH, 3);
                break;
            case YEARLY:
                calendar.add(Calendar.YEAR, 1);
                break;
        }
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
    }

    /**
     * Writes the count into the EditText, which also fires the text watcher added in inflateViews.
     * QUARTERLY uses whole months divided by three, so 7 months gives 2.
     */
    final void calculatePaymentsCounts(ScheduleResult.Frequency frequency) {
        switch (frequency) {
            case DAILY:
                long differenceInDate = getDifferenceInDays();
                paymentsCounts.setText(String.valueOf(differenceInDate));
                break;
            case WEEKLY:
                long differenceInWeek = getDifferenceInWeeks();
                paymentsCounts.setText(String.valueOf(differenceInWeek));
                break;
            case MONTHLY:
                long differenceInMonth = getDifferenceInMonths();
                paymentsCounts.setText(String.valueOf(differenceInMonth));
                break;
            case QUARTERLY:
                long differenceInQuarterly = getDifferenceInMonths() / 3;
                paymentsCounts.setText(String.valueOf(differenceInQuarterly));
                break;
            case YEARLY:
                long differenceInYears = getDifferenceInYears();
                paymentsCounts.setText(String.valueOf(differenceInYears));
                break;
        }
    }

    private void inflateViews(View view) {
        startDateText = view.findViewById(R.id.startDateText);
        frequentSpinner = view.findViewById(R.id.frequency_spinner);
        frequencyArray = ScheduleResult.Frequency.values();
        // Spinner labels come from a string array while values come from frequencyArray, so both
        // must list frequencies in the same order.
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, getResources().getStringArray(R.array.frequency_array));
        frequentSpinner.setAdapter(adapter);
        frequentSpinner.setOnItemSelectedListener(new SpinnerItemSelected(this));
        paymentsCounts = view.findViewById(R.id.paymentsCounts);
        endDateText = view.findViewById(R.id.endDateText);
        excecutionDateText = view.findViewById(R.id.executionDateText);
        frequencyText = view.findViewById(R.id.frequencyText);
        paymentsText = view.findViewById(R.id.paymentsText);
        endDateLabelText = view.findViewById(R.id.endDateLabelText);
        paymentsCounts.addTextChangedListener(new TextWatcherImpl(this));
        // Inflate attached the layout to this view, so looking up on this searches the same tree
        // as the inflated view.
        paymentContainer = findViewById(R.id.paymentsCountContaner);
        startDateText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showCalendar();
            }
        });
        endDateText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showEndDateCalendar();
            }
        });
        initializeViews();
    }

    private void initializeViews() {
        // Sizes were read as pixels, so COMPLEX_UNIT_PX applies them without further scaling.
        excecutionDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        excecutionDateText.setTextColor(hintTextColor);

        startDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldTextSize);
        startDateText.setTextColor(fieldTextColor);

        frequencyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        frequencyText.setTextColor(hintTextColor);

        paymentsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        paymentsText.setTextColor(hintTextColor);

        paymentsCounts.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldTextSize);
        paymentsCounts.setTextColor(fieldTextColor);

        endDateLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        endDateLabelText.setTextColor(hintTextColor);

        endDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldTextSize);
        endDateText.setTextColor(fieldTextColor);
        invalidate();
        requestLayout();
    }

    @NonNull
    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public long getDifferenceInDays() {
        // toDays truncates, so a 36-hour difference gives 1.
        return TimeUnit.MILLISECONDS.toDays(getLocalDifferenceInMilliSeconds());
    }

    private long getLocalDifferenceInMilliSeconds() {
        // Adding each calendar's zone and DST offset turns both instants into local wall-clock
        // time, so a daylight-saving change between the dates does not shorten the span. Seven
        // days across a spring-forward jump are 7*24h minus 1h raw. The +1h correction brings
        // toDays back to 7 instead of 6.
        long startOffset = startDateCalendar.get(Calendar.ZONE_OFFSET) + startDateCalendar.get(Calendar.DST_OFFSET);
        long endOffset = endDateCalendar.get(Calendar.ZONE_OFFSET) + endDateCalendar.get(Calendar.DST_OFFSET);
        return getDifferenceInMilliSeconds() + endOffset - startOffset;
    }

    public long getDifferenceInMilliSeconds() {
        long differenceInMilliSeconds;
        long timeLong = startDateCalendar.getTimeInMillis();
        long time2Long = endDateCalendar.getTimeInMillis();
        differenceInMilliSeconds = time2Long - timeLong;
        return differenceInMilliSeconds;
    }

    public long getDifferenceInMonths() {
        long differenceInMonths;
        // Only years and zero-based months are compared; the day of month is ignored. A start in
        // November and an end in February of the next year give 1*12 + 1 - 10 = 3.
        return differenceInMonths = getDifferenceInYears() * 12 + endDateCalendar.get(Calendar.MONTH) - startDateCalendar.get(Calendar.MONTH);
    }

    public long getDifferenceInWeeks() {
        // Whole weeks by integer division on local time, so 13 days give 1.
        return getLocalDifferenceInMilliSeconds() / (1000 * 60 * 60 * 24 * 7);
    }

    public int getDifferenceInYears() {
        // Difference of calendar years only, so the last day of one year and the first of the next
        // give 1.
        return endDateCalendar.get(Calendar.YEAR) - startDateCalendar.get(Calendar.YEAR);
    }

    @NonNull
    public TextView getEndDateView() {
        return endDateText;
    }

    @NonNull
    public ScheduleResult getScheduleResult() {
        return scheduleResult;
    }

    public void notifyScheduleResultListener() {
        // Does nothing when no listener is set.
        if (scheduleResultListener != null) {
            scheduleResultListener.onScheduleResultUpdated(scheduleResult);
        }
    }

    public void resetEndDate() {
        // Copies only the start day; the end calendar keeps its own time of day.
        endDateCalendar.set(Calendar.YEAR, startDateCalendar.get(Calendar.YEAR));
        endDateCalendar.set(Calendar.MONTH, startDateCalendar.get(Calendar.MONTH));
        endDateCalendar.set(Calendar.DAY_OF_MONTH, startDateCalendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setDateFormat(@NonNull DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Sets the schedule results handler that will be notified every time a schedule result is updated.
     *
     * @param scheduleResultListener the scheduleResultListener to set, which can be null.
     */
    public void setScheduleResultListener(@Nullable ScheduleResultListener scheduleResultListener) {
        this.scheduleResultListener = scheduleResultListener;
    }

    public void showCalendar() {
        // Opens on the current start day, with a DatePickerListener bound to this view as its
        // callback.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerListener(this), startDateCalendar.get(Calendar.YEAR), startDateCalendar.get(Calendar.MONTH), startDateCalendar.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be chosen, because the bound is set one second before the
        // current moment.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    public void showEndDateCalendar() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new EndDatePickerListener(this), endDateCalendar.get(Calendar.YEAR), endDateCalendar.get(Calendar.MONTH), endDateCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum end date depends on the frequency currently selected in the spinner.
        calculateMinDate(frequencyArray[frequentSpinner.getSelectedItemPosition()], datePickerDialog);
        datePickerDialog.show();
    }

    public void updateEndDate(@NonNull String paymentsCount) {
        // The count must be an integer string; other text makes Integer.parseInt throw
        // NumberFormatException.
        int increment = Integer.parseInt(paymentsCount);
        resetEndDate();
        // Defaults the on value to 1. The WEEKLY, MONTHLY and YEARLY cases overwrite it with the
        // start's day of week, day of month and zero-based month.
        scheduleResult.setOn(1);
        switch (frequencyArray[frequentSpinner.getSelectedItemPosition()]) {
            case DAILY:
                // The end is the start day moved forward by count periods, e.g. a count of 3 with
                // MONTHLY from the 15th gives the 15th three months on.
                endDateCalendar.add(Calendar.DAY_OF_MONTH, increment);
                break;
            case WEEKLY:
                endDateCalendar.add(Calendar.WEEK_OF_MONTH, increment);
                scheduleResult.setOn(startDateCalendar.get(Calendar.DAY_OF_WEEK));
                break;
            case MONTHLY:
                endDateCalendar.add(Calendar.MONTH, increment);
                scheduleResult.setOn(startDateCalendar.get(Calendar.DAY_OF_MONTH));
                break;
            case QUARTERLY:
                endDateCalendar.add(Calendar.MONTH, increment * 3);
                break;
            case YEARLY:
                endDateCalendar.add(Calendar.YEAR, increment);
                scheduleResult.setOn(startDateCalendar.get(Calendar.MONTH));
                break;
        }
        endDateText.setText(dateFormat.format(endDateCalendar.getTime()));
        scheduleResult.setEndDate(endDateCalendar.getTime());
    }

    public void updateView(@NonNull Date executionDate, @Nullable Date endDate, @NonNull ScheduleResult.Frequency frequency) {
        scheduleResult.setStartDate(executionDate);
        scheduleResult.setEndDate(endDate);
        scheduleResult.setFrequency(frequency);
        startDateCalendar.setTime(executionDate);
        if (DateUtils.isToday(startDateCalendar.getTimeInMillis())) {
            startDateText.setText(getContext().getString(R.string.Today));
        } else {
            startDateText.setText(dateFormat.format(startDateCalendar.getTime()));
        }
        if (endDate != null) {
            endDateCalendar.setTime(endDate);
            endDateText.setText(dateFormat.format(endDateCalendar.getTime()));
        }
        // indexOf finds the position because values() holds every enum constant.
        int position = Arrays.asList(frequencyArray).indexOf(frequency);
        frequentSpinner.setSelection(position);
        // Recomputes the count from the two calendars; with a null end date, the end calendar
        // still holds its previous day.
        calculatePaymentsCounts(frequency);
        // A zero count, as with equal start and end days, clears both the count and the end-date
        // label.
        if (paymentsCounts.getText().toString().equals("0")) {
            paymentsCounts.setText("");
            endDateText.setText("");
        }
    }

}
