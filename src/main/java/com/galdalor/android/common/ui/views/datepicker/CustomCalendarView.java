/*
 * Shows a month calendar as a LinearLayout: a header with the shown month, previous and next
 * arrows and a summary line, above a ViewPager whose CalendarViewAdapter holds three month pages,
 * starting on the middle one. The constructors that take date items run setup, which picks the
 * starting month, creates the Styler, inflates the layout, wires the pager and the arrows, writes
 * the header texts and applies styles last, because the Styler's apply step reaches views and
 * pages that exist only after inflation. Landing on an edge page, by swipe or arrow, makes
 * PagerOnPageChangeListener reshape the adapter's pages and rewrite the month title. Day taps come
 * up from the adapter through onItemClick to the caller's ItemClickListener.
 */
package com.galdalor.android.common.ui.views.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.android.common.ui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the adapter's click callback so that a tapped day can be passed on through this
 * view's own listener interface.
 */
public class CustomCalendarView extends LinearLayout implements CalendarViewAdapter.ItemClickListener {
    /**
     * These defaults are shared by every instance and are built without a Locale, so month names
     * follow the device's default locale even though the calendar is created with Locale.ENGLISH.
     */
    private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("MMMM yyyy");
    private static final SimpleDateFormat DEFAULT_DATE_SUMMARY_FORMAT = new SimpleDateFormat("MMMM dd, yyyy");

    // The pager holds three months: previous, current and next.
    private static final int PAGER_PREVIOUS_MONTH_INDEX = 0;
    /**
     * The pager starts on this page so that there is one page to move to in each direction.
     */
    private static final int PAGER_DEFAULT_INDEX = 1;
    private static final int PAGER_NEXT_MONTH_INDEX = 2;

    /**
     * Set only by the constructors that take date items, after the chained constructor returns;
     * inflation, the summary text and the Styler's resource lookups all read it, so it stays null
     * for views built from XML.
     */
    private Context context;
    /**
     * The month the view opens on, chosen in setup and handed to CalendarViewAdapter; the first
     * month title is formatted from it.
     */
    private Calendar calendar;

    private Styler styler;
    /**
     * Read by setCurrentDate, so a format set after construction shows from the next page change
     * on; the first title is written during setup with the default.
     */
    private SimpleDateFormat currentDateFormat = DEFAULT_DATE_FORMAT;
    private SimpleDateFormat dateSummaryFormat = DEFAULT_DATE_SUMMARY_FORMAT;

    private ItemClickListener itemClickListener;

    /**
     * Package-visible so the static PagerOnPageChangeListener, which holds only a reference to
     * this view, can reach the adapter.
     */
    ViewPager calendarItemPager;
    CalendarViewAdapter calendarItemAdapter;

    private ImageView imageNextMonth;
    private ImageView imagePreviousMonth;
    private TextView textDateSummary;
    private TextView textCurrentDate;
    private ViewGroup currentDateContainer;

    /**
     * Opens on minDate's month, or on the current month when minDate is null; the XML constructor
     * runs first and setup then builds all the content.
     */
    public CustomCalendarView(Context context, List<DatePickerItem> datePickerItems, Date minDate) {
        this(context, null);
        this.context = context;
        setup(datePickerItems, minDate, null);
    }

    /**
     * Opens on initialDate's month when it is non-null, otherwise falls back the same way as the
     * constructor above.
     */
    public CustomCalendarView(Context context, List<DatePickerItem> datePickerItems, Date minDate,
            Date initialDate) {
        this(context, null);
        this.context = context;
        setup(datePickerItems, minDate, initialDate);
    }

    /**
     * Builds an empty layout: this constructor neither sets context nor runs setup, so the views,
     * the styler and the pager stay unset.
     */
    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout with this view as its root, so the children are attached here, and
     * caches the ones that later methods style and update.
     */
    private void initializeViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.wl_custom_calendar_view, this);
        imagePreviousMonth = view.findViewById(R.id.prevMonth);
        imageNextMonth = view.findViewById(R.id.nextMonth);
        textDateSummary = view.findViewById(R.id.dateSummary);
        textCurrentDate = view.findViewById(R.id.currentDate);
        calendarItemPager = view.findViewById(R.id.calendarItemPager);
        currentDateContainer = view.findViewById(R.id.currentDateContainer);
    }

    /**
     * Writes the month title; called during setup and after each page change with the adapter's
     * current calendar.
     */
    final void setCurrentDate(Date newCurrentDate) {
        textCurrentDate.setText(currentDateFormat.format(newCurrentDate));
    }

    /**
     * Fills the placeholder of the summary string resource with today's date, not the shown month;
     * the summary is written only here, during setup.
     */
    private void setDateSummary() {
        textDateSummary.setText(String.format(this.context.getResources().getString(R.string.wl_datepicker_date_summary),
                dateSummaryFormat.format(Calendar.getInstance().getTime())));
    }

    /**
     * The order matters: the calendar is set before setupCalendar hands it to the adapter, the
     * Styler exists before the adapter that receives it, and applyStyler runs last because it
     * walks the adapter's pages and the inflated views.
     */
    private void setup(List<DatePickerItem> datePickerItems, Date minDate, Date date) {
        // Precedence for the starting month is date, then minDate, then the current time that
        // Calendar.getInstance already holds.
        calendar = Calendar.getInstance(Locale.ENGLISH);
        if (date != null) {
            calendar.setTime(date);
        } else if (minDate != null) {
            calendar.setTime(minDate);
        }
        // Created before the views exist; its constructor stores the defaults with apply false, so
        // no view is touched yet.
        styler = new Styler(this);
        initializeViews();
        setupCalendar(datePickerItems, minDate);
        setupListeners();
        setCurrentDate(calendar.getTime());
        setDateSummary();
        applyStyler();
    }

    private void setupCalendar(List<DatePickerItem> datePickerItems, Date minDate) {
        calendarItemAdapter = new CalendarViewAdapter(context, calendar, styler, datePickerItems, minDate);
        calendarItemAdapter.setItemClickListener(this);
        calendarItemPager.setAdapter(calendarItemAdapter);
        // The page listener is added only after this call, so this first selection does not reach
        // onPageSelected.
        calendarItemPager.setCurrentItem(PAGER_DEFAULT_INDEX);
        calendarItemPager.addOnPageChangeListener(new PagerOnPageChangeListener(this));
    }

    private void setupListeners() {
        imagePreviousMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar today = Calendar.getInstance();
                // Example: when the shown month is today's month the arrow does nothing; when it
                // is the next month of the same year, or any month of a later year, the pager
                // moves to page 0.
                Calendar current = calendarItemAdapter.getCalendarCurrent();
                // Only allow going back while the shown month is after the current month
                if (current.get(Calendar.YEAR) > today.get(Calendar.YEAR)
                        || (current.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && current.get(Calendar.MONTH) > today.get(Calendar.MONTH))) {
                    // Moving to page 0 fires PagerOnPageChangeListener, which reshapes the pages
                    // and rewrites the title.
                    calendarItemPager.setCurrentItem(PAGER_PREVIOUS_MONTH_INDEX);
                }
            }
        });

        imageNextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the previous arrow, moving forward has no limit; the page listener then
                // rebuilds the pages around the new month.
                calendarItemPager.setCurrentItem(PAGER_NEXT_MONTH_INDEX);

            }
        });
    }

    /**
     * Pushes the stored styles onto the views and pages; does nothing when there is no Styler, as
     * with views built from XML.
     */
    public void applyStyler() {
        if (styler != null) {
            styler.apply();
        }
    }

    /**
     * Lets callers chain style changes such as a setter call with apply true; returns null for
     * views built from XML.
     */
    public Styler getStyler() {
        return styler;
    }

    @Override
    public void onItemClick(Date date) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(date);
        }
    }

    public void setCurrentDateFormat(SimpleDateFormat currentDateFormat) {
        this.currentDateFormat = currentDateFormat;
    }

    public void setDateSummaryFormat(SimpleDateFormat dateSummaryFormat) {
        this.dateSummaryFormat = dateSummaryFormat;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the summary also gives up its space in the layout.
     */
    public void setDateSummaryHidden() {
        textDateSummary.setVisibility(View.GONE);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the pager's three pages in step with the shown month: landing on an edge page drops
     * the page at the opposite edge and adds one at the edge just reached.
     */
    static final class PagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        final CustomCalendarView customCalendarView;

        PagerOnPageChangeListener(CustomCalendarView customCalendarView) {
            this.customCalendarView = customCalendarView;
        }

        @Override
        public void onPageSelected(int position) {
            // The page count stays the same because one page is removed and one inserted;
            // selecting the middle page changes nothing.
            if (position == PAGER_PREVIOUS_MONTH_INDEX) {
                customCalendarView.calendarItemAdapter.removeView(PAGER_NEXT_MONTH_INDEX);
                customCalendarView.calendarItemAdapter.insertView(PAGER_PREVIOUS_MONTH_INDEX);
                customCalendarView.calendarItemAdapter.notifyDataSetChanged();
                customCalendarView.setCurrentDate(
                        customCalendarView.calendarItemAdapter.getCalendarCurrent().getTime());
            } else if (position == PAGER_NEXT_MONTH_INDEX) {
                // Mirror of the case above: the first page is dropped and a page is appended at
                // the end before the title is rewritten.
                customCalendarView.calendarItemAdapter.removeView(PAGER_PREVIOUS_MONTH_INDEX);
                customCalendarView.calendarItemAdapter.addView();
                customCalendarView.calendarItemAdapter.notifyDataSetChanged();
                customCalendarView.setCurrentDate(
                        customCalendarView.calendarItemAdapter.getCalendarCurrent().getTime());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Holds the resource ids for every calendar style. Each setter stores its id and, when apply
     * is true, pushes it to the affected views at once; with apply false the value waits for
     * apply(). Setters return this so calls can be chained. Setters for per-cell values only ask
     * each page's CalendarItemAdapter to rebind, and the same values are exposed through the
     * StyleProvider methods.
     */
    public final class Styler implements StyleProvider {

        /**
         * This is the enclosing view, because setup, the only place that creates a Styler, passes
         * this.
         */
        private CustomCalendarView customCalendarView;

        private int afterMinDateTextStyle;
        private int beforeMinDateTextStyle;
        private int currentDateBgColor;
        private int currentDateTextStyle;
        private int daysHeaderBgColor;
        private int daysHeaderTextStyle;
        private int deliveryDateCircleColor;
        private int deliveryDateTextStyle;
        private int minDateTextStyle;
        private int rushDeliveryDateCircleColor;
        private int toNextMonthButtonStyle;
        private int toPrevMonthButtonStyle;

        /**
         * The defaults are stored without applying them, because the views and the adapter are not
         * built yet when setup creates the Styler.
         */
        private Styler(CustomCalendarView customCalendarView) {
            this.customCalendarView = customCalendarView;
            setDefaultStyling();
        }

        /**
         * Pushes the header background and the day-label style onto every page the adapter holds,
         * then the title bar color, the title text style and the arrow icons, and finally asks for
         * a relayout. Per-cell styles are not pushed here. Needs the adapter, so it only works
         * after setupCalendar.
         */
        private void apply() {
            for (SwipableCalendarItem swipableView : calendarItemAdapter.getViews()) {
                swipableView.applySwipableViewDaysHeaderBgColor(daysHeaderBgColor);
            }
            // The field holds a color resource id, which is resolved to a color here.
            customCalendarView.currentDateContainer.setBackgroundColor(
                    ContextCompat.getColor(context, currentDateBgColor));
            applyCurrentDateTextStyle();
            applyDaysHeaderTextStyle();
            customCalendarView.imageNextMonth.setImageDrawable(
                    ContextCompat.getDrawable(context, toNextMonthButtonStyle));
            customCalendarView.imagePreviousMonth.setImageDrawable(
                    ContextCompat.getDrawable(context, toPrevMonthButtonStyle));
            updateView();
        }

        private void applyCurrentDateTextStyle() {
            // The single-argument setTextAppearance needs API level 23 or higher.
            customCalendarView.textCurrentDate.setTextAppearance(currentDateTextStyle);
        }

        private void applyDaysHeaderTextStyle() {
            for (SwipableCalendarItem swipableView : calendarItemAdapter.getViews()) {
                swipableView.applySwipableViewDaysStyle(daysHeaderTextStyle);
            }
        }

        /**
         * Every default is stored with apply false; with true, the setters would reach
         * calendarItemAdapter and the header views, which are still null when the constructor
         * runs.
         */
        private void setDefaultStyling() {
            setDaysHeaderBgColor(R.color.wl_datepicker_day_header_bg_color, false)
                    .setDaysHeaderTextStyle(R.style.WL_CustomDatePickerDayHeaderTextStyle, false)
                    .setCurrentDateViewBgColor(R.color.wl_datepicker_current_day_view_bg_color, false)
                    .setCurrentDateTextStyle(R.style.WL_CustomDatePickerCurrentDateTextStyle, false)
                    .setToNextMonthImageResource(R.drawable.wl_ic_right_arrow, false)
                    .setToPrevMonthImageResource(R.drawable.wl_ic_left_arrow, false)
                    .setMinDateTextStyle(R.style.WL_CustomDatePickerMinDateTextStyle, false)
                    .setAfterMinDateTextStyle(R.style.WL_CustomDatePickerAfterMinDateTextStyle, false)
                    .setBeforeMinDateTextStyle(R.style.WL_CustomDatePickerBeforeMinDateTextStyle, false)
                    .setDeliveryDateCircleColor(R.color.wl_datepicker_delivery_date_color, false)
                    .setDeliveryDateTextStyle(R.style.WL_CustomDatePickerRushDeliveryTextStyle, false)
                    .setRushDeliveryDateCircleColor(R.color.wl_datepicker_rush_delivery_date_color, false);
        }

        /**
         * requestLayout covers size changes from new text styles or icons, and invalidate redraws
         * changed colors.
         */
        private void updateView() {
            customCalendarView.requestLayout();
            customCalendarView.invalidate();
        }

        /**
         * Each StyleProvider method returns the stored resource id unchanged.
         */
        @Override
        public int onAfterMinDateTextStyleRequested() {
            return afterMinDateTextStyle;
        }

        @Override
        public int onBeforeMinDateTextStyleRequested() {
            return beforeMinDateTextStyle;
        }

        @Override
        public int onDeliveryDateCircleColorRequested() {
            return deliveryDateCircleColor;
        }

        @Override
        public int onDeliveryDateTextStyleRequested() {
            return deliveryDateTextStyle;
        }

        @Override
        public int onMinDateTextStyleRequested() {
            return minDateTextStyle;
        }

        @Override
        public int onRushDeliveryDateCircleColorRequested() {
            return rushDeliveryDateCircleColor;
        }

        /**
         * Per-cell setter: with apply true, each page's grid adapter is told to rebind its cells;
         * unlike setMinDateTextStyle, no relayout is requested.
         */
        public Styler setAfterMinDateTextStyle(@StyleRes int afterMinDateTextStyle, boolean apply) {
            this.afterMinDateTextStyle = afterMinDateTextStyle;
            if (apply) {
                for (SwipableCalendarItem swipableCalendarItem : calendarItemAdapter.getViews()) {
                    swipableCalendarItem.getCalendarAdapter().notifyDataSetChanged();
                }
            }
            return this;
        }

        public Styler setBeforeMinDateTextStyle(@StyleRes int beforeMinDateTextStyle, boolean apply) {
            this.beforeMinDateTextStyle = beforeMinDateTextStyle;
            if (apply) {
                for (SwipableCalendarItem swipableCalendarItem : calendarItemAdapter.getViews()) {
                    swipableCalendarItem.getCalendarAdapter().notifyDataSetChanged();
                }
            }
            return this;
        }

        public Styler setCurrentDateTextStyle(@StyleRes int currentDateTextStyle, boolean apply) {
            this.currentDateTextStyle = currentDateTextStyle;
            if (apply) {
                applyCurrentDateTextStyle();
                updateView();
            }
            return this;
        }

        /**
         * The field keeps the resource id, which is resolved to a color each time it is applied.
         */
        public Styler setCurrentDateViewBgColor(@ColorRes int currentDateBgColor, boolean apply) {
            this.currentDateBgColor = currentDateBgColor;
            if (apply) {
                customCalendarView.currentDateContainer.setBackgroundColor(
                        ContextCompat.getColor(context, this.currentDateBgColor));
                updateView();
            }
            return this;
        }

        public Styler setDaysHeaderBgColor(@ColorRes int daysHeaderBgColor, boolean apply) {
            this.daysHeaderBgColor = daysHeaderBgColor;
            if (apply) {
                for (SwipableCalendarItem swipableView : calendarItemAdapter.getViews()) {
                    swipableView.applySwipableViewDaysHeaderBgColor(this.daysHeaderBgColor);
                }
                updateView();
            }
            return this;
        }

        public Styler setDaysHeaderTextStyle(@StyleRes int daysHeaderTextStyle, boolean apply) {
            this.daysHeaderTextStyle = daysHeaderTextStyle;
            if (apply) {
                applyDaysHeaderTextStyle();
                updateView();
            }
            return this;
        }

        public Styler setDeliveryDateCircleColor(@ColorRes int deliveryDateCircleColor, boolean apply) {
            this.deliveryDateCircleColor = deliveryDateCircleColor;
            if (apply) {
                for (SwipableCalendarItem swipableCalendarItem : calendarItemAdapter.getViews()) {
                    swipableCalendarItem.getCalendarAdapter().notifyDataSetChanged();
                }
            }
            return this;
        }

        public Styler setDeliveryDateTextStyle(@StyleRes int deliveryDateTextStyle, boolean apply) {
            this.deliveryDateTextStyle = deliveryDateTextStyle;
            if (apply) {
                for (SwipableCalendarItem swipableCalendarItem : calendarItemAdapter.getViews()) {
                    swipableCalendarItem.getCalendarAdapter().notifyDataSetChanged();
                }
            }
            return this;
        }

        public Styler setMinDateTextStyle(@StyleRes int minDateTextStyle, boolean apply) {
            this.minDateTextStyle = minDateTextStyle;
            if (apply) {
                for (SwipableCalendarItem swipableCalendarItem : calendarItemAdapter.getViews()) {
                    swipableCalendarItem.getCalendarAdapter().notifyDataSetChanged();
                }
                updateView();
            }
            return this;
        }

        public Styler setRushDeliveryDateCircleColor(@ColorRes int rushDeliveryDateCircleColor, boolean apply) {
            this.rushDeliveryDateCircleColor = rushDeliveryDateCircleColor;
            if (apply) {
                for (SwipableCalendarItem swipableCalendarItem : calendarItemAdapter.getViews()) {
                    swipableCalendarItem.getCalendarAdapter().notifyDataSetChanged();
                }
            }
            return this;
        }

        /**
         * Replaces the icon at once when apply is true; otherwise apply() sets it later.
         */
        public Styler setToNextMonthImageResource(@DrawableRes int toNextMonthButtonStyle, boolean apply) {
            this.toNextMonthButtonStyle = toNextMonthButtonStyle;
            if (apply) {
                customCalendarView.imageNextMonth.setImageDrawable(
                        ContextCompat.getDrawable(context, this.toNextMonthButtonStyle));
                updateView();
            }
            return this;
        }

        public Styler setToPrevMonthImageResource(@DrawableRes int toPrevMonthButtonStyle, boolean apply) {
            this.toPrevMonthButtonStyle = toPrevMonthButtonStyle;
            if (apply) {
                customCalendarView.imagePreviousMonth.setImageDrawable(
                        ContextCompat.getDrawable(context, this.toPrevMonthButtonStyle));
                updateView();
            }
            return this;
        }
    }

    /**
     * Receives the Date of the cell that was tapped on the shown page.
     */
    public interface ItemClickListener {
        void onItemClick(Date date);
    }
}
