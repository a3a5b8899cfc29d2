/*
 * Shows one month as a seven-column RecyclerView grid of 42 dates under a row of weekday labels.
 * The constructor stores the month's calendar, the styler, the marked items and the minimum date,
 * inflates the layout and builds the grid: the dates come from initCalendarData, the marked items
 * are cloned and given their grid positions, a CalendarItemAdapter draws the cells and a
 * CellItemDecorator receives the positioned items. A tapped cell comes back as a position, which
 * is turned into a Date and passed to this page's listener.
 */
package com.galdalor.android.common.ui.views.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.ui.R;
import com.galdalor.android.common.ui.views.utils.DateUtils;
import com.galdalor.android.core.utils.BBLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SwipableCalendarItem extends LinearLayout implements CalendarItemAdapter.ItemClickListener {
    /**
     * Six weeks of seven days is enough for any month: at most six leading days plus 31 days of
     * the month needs 37 cells.
     */
    private static final int MAX_CALENDAR_COLUMN = 42;
    private final int NUM_OF_COLUMNS = 7;

    private Context context;
    private Calendar calendar;

    private CustomCalendarView.Styler styler;
    private List<DatePickerItem> datePickerItems;
    private Date minDate;
    private ItemClickListener clickListener;
    private CellItemDecorator cellItemDecorator;

    private RecyclerView calendarGrid;
    private ViewGroup daysHeaderContainer;

    private TextView sunday;
    private TextView monday;
    private TextView tuesday;
    private TextView wednesday;
    private TextView thursday;
    private TextView friday;
    private TextView saturday;

    private CalendarItemAdapter calendarAdapter;

    public SwipableCalendarItem(Context context, Calendar calendar, CustomCalendarView.Styler styler,
            List<DatePickerItem> datePickerItems, Date minDate) {
        // The XML constructor runs first and leaves every field unset, so only this constructor
        // produces a working page.
        this(context, null);
        this.context = context;
        this.calendar = calendar;
        this.styler = styler;
        this.minDate = minDate;
        this.datePickerItems = datePickerItems;
        initializeViews();
        setupCalendarGrid();
    }

    public SwipableCalendarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies each item, so setting dateIndex for this month leaves the caller's list untouched.
     */
    private List<DatePickerItem> getCloneVersion(List<DatePickerItem> datePickerItems) {
        List<DatePickerItem> clones = new ArrayList<>();
        for (DatePickerItem datePickerItem : datePickerItems) {
            clones.add(datePickerItem.getClone());
        }
        return clones;
    }

    /**
     * Scans the dates in order and returns the index of the first one on the same day as date, or
     * -1 when none matches; a ParseException from the day comparison is printed and the scan goes
     * on.
     */
    private int getDatePositionInAdapter(List<Date> dates, Date date) {
        Date selectedDate = date;
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);

        for (int i = 0; i < dates.size(); i++) {
            Calendar calCurDate = Calendar.getInstance();
            calCurDate.setTime(dates.get(i));

            try {
                if (DateUtils.isSameDay(cal, calCurDate)) {
                    return i;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    // Builds the grid days, starting from the Sunday on or before the first day of the month
    private List<Date> initCalendarData() {
        List<Date> result = new ArrayList<>();
        // Works on a clone so this page's calendar keeps its own month; the time of day is carried
        // into every date of the grid.
        Calendar calendarGrid = (Calendar) calendar.clone();
        calendarGrid.setTime(calendar.getTime());

        calendarGrid.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendarGrid.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK counts from SUNDAY = 1, so stepping back dayOfWeek - 1 days lands on that
        // Sunday: a month whose 1st is a Wednesday (4) starts the grid 3 days earlier, and one
        // whose 1st is a Sunday (1) is not moved.
        int difference = -(dayOfWeek - 1);
        calendarGrid.add(Calendar.DATE, difference);

        // Adding days rolls over the month end, so the last cells run into the next month.
        while (result.size() < MAX_CALENDAR_COLUMN) {
            result.add(calendarGrid.getTime());
            calendarGrid.add(Calendar.DAY_OF_MONTH, 1);
        }

        return result;
    }

    private void initializeViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.wl_swipable_calendar_item, this);
        calendarGrid = view.findViewById(R.id.calendarGrid);
        daysHeaderContainer = view.findViewById(R.id.daysLabelContainer);
        sunday = view.findViewById(R.id.sun);
        monday = view.findViewById(R.id.mon);
        tuesday = view.findViewById(R.id.tue);
        wednesday = view.findViewById(R.id.wed);
        thursday = view.findViewById(R.id.thu);
        friday = view.findViewById(R.id.fri);
        saturday = view.findViewById(R.id.sat);
    }

    /**
     * Returns clones of the items with dateIndex set against these dates, so the input list's
     * items keep their own indexes.
     */
    private List<DatePickerItem> updateDatePickerItemsList(List<Date> dates) {
        List<DatePickerItem> result = new ArrayList<>(getCloneVersion(datePickerItems));
        // Dates are parsed in the default time zone. An item whose date fails to parse is logged
        // and gets index -1, like a date outside the grid.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        for (DatePickerItem item : result) {
            try {
                item.setDateIndex(getDatePositionInAdapter(dates, format.parse(item.getDate())));
            } catch (ParseException e) {
                item.setDateIndex(-1);
                BBLogger.error("SwipableCalendarItem", e, e.getMessage());
            }
        }
        return result;
    }

    public void applySwipableViewDaysHeaderBgColor(@ColorRes int daysHeaderBgColor) {

    }

    /**
     * Gives all seven weekday labels the same text appearance.
     */
    public void applySwipableViewDaysStyle(@StyleRes int daysHeaderTextStyle) {
        sunday.setTextAppearance(daysHeaderTextStyle);
        monday.setTextAppearance(daysHeaderTextStyle);
        tuesday.setTextAppearance(daysHeaderTextStyle);
        wednesday.setTextAppearance(daysHeaderTextStyle);
        thursday.setTextAppearance(daysHeaderTextStyle);
        friday.setTextAppearance(daysHeaderTextStyle);
        saturday.setTextAppearance(daysHeaderTextStyle);
    }

    public CalendarItemAdapter getCalendarAdapter() {
        return this.calendarAdapter;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (clickListener != null) {
            List<Date> dates = initCalendarData();
            Date selectedDate = dates.get(position);
            clickListener.onItemClick(selectedDate);
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Public and repeatable: each call rebuilds the dates, the item positions, the layout manager
     * and the adapter, and removes the previous decorator first so decorations do not pile up.
     */
    public void setupCalendarGrid() {
        List<Date> dates = initCalendarData();
        List<DatePickerItem> datePickerItems = updateDatePickerItemsList(dates);
        calendarGrid.setLayoutManager(new GridLayoutManager(context, NUM_OF_COLUMNS));
        calendarAdapter = new CalendarItemAdapter(context, dates, styler, minDate);
        calendarAdapter.setItemClickListener(this);
        calendarGrid.setAdapter(calendarAdapter);

        if (cellItemDecorator != null) {
            calendarGrid.removeItemDecoration(cellItemDecorator);
        }

        // The decorator receives the positioned clones, not the caller's items.
        cellItemDecorator = new CellItemDecorator(context, styler, datePickerItems);
        calendarGrid.addItemDecoration(cellItemDecorator);
    }

    public interface ItemClickListener {
        void onItemClick(Date date);
    }
}
