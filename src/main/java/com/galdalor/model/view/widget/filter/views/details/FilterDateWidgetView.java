/*
 * Lets the user choose a booking-date range for a filter, either with three preset radio buttons
 * or with two date-picker dialogs for a custom from/to range. Every change writes yyyy-MM-dd
 * bounds into the contract's temporary filter, while the fields show dd.MM.yyyy, so values are
 * converted between the two formats. updateDatePickerRanges rebuilds both dialogs from the
 * temporary bounds whenever a date is picked or a dialog is opened, so each dialog's min/max
 * follows the other end of the range. Presets apply at once through the contract, and the apply
 * button becomes enabled once both fields are filled.
 */
package com.galdalor.model.view.widget.filter.views.details;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.core.contract.FilterView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.filter.views.model.FilterType;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FilterDateWidgetView extends BaseNativeView<FilterContract> implements FilterView<FilterContract>, View.OnClickListener {

    /**
     * Last picked to/from dates; the pickers set only year, month and day, and only the date part
     * is ever formatted.
     */
    private final Calendar mCalendarTo = Calendar.getInstance();
    private final Calendar mCalendarFrom = Calendar.getInstance();
    private CustomButton btnApplyFilter;
    private RadioGroup radioDates;
    private RadioButton radioLastSevenDays, radioCurrentMonth, radioPreviousMonth;
    private EditText dateFrom, dateTo;
    private ImageView dateFromIcon, dateToIcon;
    private DatePickerDialog dateFromDialog, dateToDialog;
    private static final String TAG = FilterDateWidgetView.class.getSimpleName();

    public FilterDateWidgetView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        // The layout is inflated into parent, so the returned view is the parent and the lookups
        // below search all of it.
        View view = View.inflate(getContext(), R.layout.filter_date_details, parent);
        initializeViews(view);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
    }

    private void initializeViews(View view) {
        btnApplyFilter = (CustomButton) view.findViewById(R.id.btnApplyFilter);
        radioDates = (RadioGroup) view.findViewById(R.id.radioDates);
        radioLastSevenDays = (RadioButton) view.findViewById(R.id.radioLastSevenDays);
        radioCurrentMonth = (RadioButton) view.findViewById(R.id.radioCurrentMonth);
        radioPreviousMonth = (RadioButton) view.findViewById(R.id.radioPreviousMonth);
        dateFrom = (EditText) view.findViewById(R.id.dateFrom);
        dateTo = (EditText) view.findViewById(R.id.dateTo);
        dateFromIcon = (ImageView) view.findViewById(R.id.dateFromIcon);
        dateToIcon = (ImageView) view.findViewById(R.id.dateToIcon);
    }

    /**
     * The two date fields and icons get their listeners later, in configureDateFrom and
     * configureDateTo, because those listeners depend on the current bounds.
     */
    private void initListeners() {
        btnApplyFilter.setOnClickListener(this);
        radioLastSevenDays.setOnClickListener(this);
        radioCurrentMonth.setOnClickListener(this);
        radioPreviousMonth.setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void configureDateFrom(String dateFromTemp, String dateToTemp) {

        // The dialog opens on the stored from date; when DateDisplayFormatUtil yields no date,
        // getCalendarFromString leaves the calendar at the current instant.
        final Calendar selectedDate = getCalendarFromString(dateFromTemp);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.datepicker,
                (view, year, monthOfYear, dayOfMonth) -> {
                    mCalendarFrom.set(Calendar.YEAR, year);
                    mCalendarFrom.set(Calendar.MONTH, monthOfYear);
                    mCalendarFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDateLabels(dateFrom, mCalendarFrom);
                    updateApplyButton();
                    radioDates.clearCheck();

                    try {
                        getFilterTemp().setBookingDateGreaterThan(DateUtils.getDateInSpecificFormat(dateFrom.getText().toString(), "dd.MM.yyyy", "yyyy-MM-dd"));
                    } catch (ParseException e) {
                        BBLogger.error(TAG, e);
                    }

                    updateDatePickerRanges();
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        );

        // Archive documents get their floor from getFromMinDate, past payments a plain ten-year
        // floor, and any other type no minimum.
        if (getFilter().getFilterType() == FilterType.ARCHIVE_DOCUMENT) {
            datePickerDialog.getDatePicker().setMinDate(getFromMinDate().getTimeInMillis());
        } else if (getFilter().getFilterType() == FilterType.PAST_PAYMENT) {
            datePickerDialog.getDatePicker().setMinDate(getTenYearsEarlier().getTimeInMillis());
        }
        // With no to date the maximum is today plus getNumberOfDaysForAddOnCurrentDay, which is
        // 180 days ahead for a past payment and today itself otherwise; a set to date caps the
        // from date at that date with nothing added.
        final Calendar maxDate = getCalendarFromString(dateToTemp);
        if (TextUtils.isEmpty(dateToTemp)) {
            maxDate.add(Calendar.DATE, getNumberOfDaysForAddOnCurrentDay());
        }
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        // An empty from value leaves the field's current text in place.
        setDateLabelInitial(dateFrom, dateFromTemp);
        dateFromDialog = datePickerDialog;

        // Ranges are rebuilt before show(), and that rebuild replaces dateFromDialog, so the
        // freshly built dialog is the one shown. The release is consumed by returning true; other
        // actions return false and reach the field's default handling.
        dateFrom.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                updateDatePickerRanges();
                dateFromDialog.show();
                return true;
            }
            return false;
        });
        dateFromIcon.setOnClickListener(v -> {
            updateDatePickerRanges();
            dateFromDialog.show();
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void configureDateTo(String dateToTemp, String dateFromTemp, String maxDate) {

        // Mirrors configureDateFrom for the upper bound, opening on the stored to date.
        final Calendar selectedDate = getCalendarFromString(dateToTemp);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.datepicker, (view, year, monthOfYear, dayOfMonth) -> {
            mCalendarTo.set(Calendar.YEAR, year);
            mCalendarTo.set(Calendar.MONTH, monthOfYear);
            mCalendarTo.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDateLabels(dateTo, mCalendarTo);
            updateApplyButton();
            radioDates.clearCheck();
            try {
                getFilterTemp().setBookingDateLessThan(DateUtils.getDateInSpecificFormat(dateTo.getText().toString(), "dd.MM.yyyy", "yyyy-MM-dd"));
            } catch (ParseException e) {
                BBLogger.error(TAG, e);
            }
            updateDatePickerRanges();
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        // A set from date becomes the earliest selectable to date; with none, the to dialog has no
        // minimum.
        final Calendar minDate = getCalendarFromString(dateFromTemp);

        if (!TextUtils.isEmpty(dateFromTemp)) {
            datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        // The cap is the maxDate argument plus getNumberOfDaysForAddOnCurrentDay days, always
        // added here, unlike the from dialog, which adds days only when no to date is set.
        final Calendar maxTempDate = getCalendarFromString(maxDate);
        maxTempDate.add(Calendar.DATE, getNumberOfDaysForAddOnCurrentDay());
        datePickerDialog.getDatePicker().setMaxDate(maxTempDate.getTimeInMillis());
        setDateLabelInitial(dateTo, dateToTemp);
        dateToDialog = datePickerDialog;
        dateTo.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                updateDatePickerRanges();
                dateToDialog.show();
                return true;
            }
            return false;
        });
        dateToIcon.setOnClickListener(v -> {
            updateDatePickerRanges();
            dateToDialog.show();
        });
    }

    /**
     * 180 extra days only for past payments; a missing filter or filter type gives 0.
     */
    private int getNumberOfDaysForAddOnCurrentDay() {
        return getFilter() != null && getFilter().getFilterType() != null ?
                getFilter().getFilterType() == FilterType.PAST_PAYMENT ? 180 : 0 : 0;
    }

    /**
     * Converts a stored yyyy-MM-dd value into the dd.MM.yyyy label; empty input changes nothing,
     * and a parse failure is only logged.
     */
    private void setDateLabelInitial(EditText date, String initialDatePicker) {
        if (!TextUtils.isEmpty(initialDatePicker)) {
            try {
                date.setText(DateUtils.getDateInSpecificFormat(initialDatePicker, "yyyy-MM-dd", "dd.MM.yyyy"));
            } catch (ParseException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void updateDateLabels(EditText date, Calendar mCalendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", AppConstants.getLocale());
        date.setText(dateFormat.format(mCalendar.getTime()));
    }

    /**
     * Empties both temporary bounds and both labels, so a preset does not leave stale custom dates
     * on screen.
     */
    private void clearDatePickerRanges() {
        getFilterTemp().setBookingDateGreaterThan("");
        getFilterTemp().setBookingDateLessThan("");
        dateFrom.setText("");
        dateTo.setText("");
    }

    /**
     * Only checks that both labels are non-empty, not that they hold valid dates.
     */
    private boolean isDateFilterComplete() {
        return !dateTo.getText().toString().isEmpty() && !dateFrom.getText().toString().isEmpty();
    }

    // Date types: 0 = last seven days, 1 = current month, 2 = previous month, 3 = custom range
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Any click that is not the apply button or the first two radios takes the previous-month
        // branch. The apply button marks the range as custom and keeps the bounds the pickers
        // already wrote, while presets overwrite both bounds; every branch then applies the filter
        // immediately.
        final int viewId = view.getId();
        if (viewId == R.id.btnApplyFilter) {
                getFilterTemp().setSelectedDateType(3);
        } else if (viewId == R.id.radioLastSevenDays) {
                getFilterTemp().setSelectedDateType(0);
                setFilterLastSevenDays();
        } else if (viewId == R.id.radioCurrentMonth) {
                getFilterTemp().setSelectedDateType(1);
                setFilterCurrentMonth();
        } else {
                getFilterTemp().setSelectedDateType(2);
                setFilterPreviousMonth();
        }
        getContract().applyDetailsFilter();
    }

    private void setFilterLastSevenDays() {
        // Presets write yyyy-MM-dd strings straight into the temporary filter and leave the date
        // fields untouched.
        getFilterTemp().setBookingDateGreaterThan(DateUtils.geDateOfSevenDaysAgo(("yyyy-MM-dd")));
        getFilterTemp().setBookingDateLessThan(DateUtils.geCurrentDate(("yyyy-MM-dd")));
    }

    private void setFilterCurrentMonth() {
        getFilterTemp().setBookingDateGreaterThan(DateUtils.getFirstDayOfCurrentMonth(("yyyy-MM-dd")));
        getFilterTemp().setBookingDateLessThan(DateUtils.geCurrentDate(("yyyy-MM-dd")));
    }

    private void setFilterPreviousMonth() {
        getFilterTemp().setBookingDateGreaterThan(DateUtils.geFirstDayOfPreviousMonth(("yyyy-MM-dd")));
        getFilterTemp().setBookingDateLessThan(DateUtils.geLastDayOfPreviousMonth(("yyyy-MM-dd")));
    }

    /**
     * Enabled and green when both fields are filled, otherwise disabled and grey.
     */
    private void updateApplyButton() {
        btnApplyFilter.setState(isDateFilterComplete() ? ButtonState.ENABLED : ButtonState.DISABLED);
        btnApplyFilter.colorButton(isDateFilterComplete() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    /**
     * The saved filter from the contract; pickers and presets write to getFilterTemp instead.
     */
    public FilterQueryItem getFilter() {
        return getContract().getFilter();
    }

    @Override
    public void updateFilter() {
        // The dialogs are first built with no bounds, then the radio matching the saved date type
        // is checked. Presets clear the custom fields, while type 3 rebuilds the dialogs and
        // labels from the temporary bounds; any other type leaves every radio unchecked.
        radioDates.clearCheck();
        configureDateFrom("", "");
        configureDateTo("", "", "");
        if ((getFilter().getSelectedDateType() == 0)) {
            radioLastSevenDays.setChecked(true);
            clearDatePickerRanges();
        } else if ((getFilter().getSelectedDateType() == 1)) {
            radioCurrentMonth.setChecked(true);
            clearDatePickerRanges();
        } else if ((getFilter().getSelectedDateType() == 2)) {
            radioPreviousMonth.setChecked(true);
            clearDatePickerRanges();
        } else if ((getFilter().getSelectedDateType() == 3)) {
            updateDatePickerRanges();
        }
        updateApplyButton();
    }

    public FilterQueryItem getFilterTemp() {
        return getContract().getFilterTemp();
    }

    /**
     * When DateDisplayFormatUtil returns null the calendar keeps the current instant, so callers
     * fall back to now.
     */
    public Calendar getCalendarFromString(String date) {
        Calendar calendar = Calendar.getInstance();
        Date dateInFormat = DateDisplayFormatUtil.toShortDateFormatWithDash(date);
        if (dateInFormat != null) {
            calendar.setTime(dateInFormat);
        }
        return calendar;
    }

    /**
     * Returns ten years before now, except for archive documents, where the floor below is
     * returned whenever ten years back is on or before it (compareTo below 1 covers ties). Once
     * ten years back is later than the floor, that later date wins.
     */
    public Calendar getFromMinDate() {
        final Calendar tenYearsEarlier = Calendar.getInstance();
        tenYearsEarlier.add(Calendar.YEAR, -10);

        if (getFilter() != null && getFilter().getFilterType() != null && getFilter().getFilterType() == FilterType.ARCHIVE_DOCUMENT) {
            // Archive documents never go further back than 1 March 2016
            final Calendar tempHardMinDate = Calendar.getInstance();
            tempHardMinDate.set(Calendar.YEAR, 2016);
            tempHardMinDate.set(Calendar.MONTH, Calendar.MARCH);
            tempHardMinDate.set(Calendar.DAY_OF_MONTH, 1);
            if (tenYearsEarlier.compareTo(tempHardMinDate) < 1) {
                return tempHardMinDate;
            }
        }

        return tenYearsEarlier;
    }

    public Calendar getTenYearsEarlier() {
        final Calendar tenYearsEarlier = Calendar.getInstance();
        tenYearsEarlier.add(Calendar.YEAR, -10);
        return tenYearsEarlier;
    }

    /**
     * Recreates both dialogs from the temporary bounds, replacing dateFromDialog and dateToDialog
     * and re-attaching the field and icon listeners. The to dialog's maximum argument is an empty
     * string, so its cap comes from getCalendarFromString of that string plus the extra days.
     */
    private void updateDatePickerRanges() {
        configureDateFrom(getContract().getFilterTemp().getBookingDateGreaterThan(),
                getContract().getFilterTemp().getBookingDateLessThan());

        configureDateTo(getContract().getFilterTemp().getBookingDateLessThan(),
                getContract().getFilterTemp().getBookingDateGreaterThan(),
                "");
    }
}
