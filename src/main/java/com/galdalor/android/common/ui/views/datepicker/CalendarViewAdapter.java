/*
 * Backs a ViewPager with up to three month pages, each a SwipableCalendarItem: the month before,
 * the current month and the month after. updateCalendars derives the previous and next months from
 * a given calendar, and insertView and addView use it to shift the window one month back or
 * forward before they build the new edge page. removeView drops a page from the list and remembers
 * it, so the next destroyItem detaches it from the container, and getItemPosition reports such
 * pages as gone. Date clicks from every page come back through onItemClick and are passed on to
 * the registered listener.
 */
package com.galdalor.android.common.ui.views.datepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarViewAdapter extends PagerAdapter implements SwipableCalendarItem.ItemClickListener {

    public interface ItemClickListener {

        void onItemClick(Date date);
    }

    private Context context;
    private List<SwipableCalendarItem> views;
    private List<DatePickerItem> datePickerItems;
    private CustomCalendarView.Styler styler;
    private Calendar calendarCurrent;
    private Calendar calendarNext;
    private Calendar calendarPrev;
    private Date minDate;
    private ItemClickListener itemClickListener;
    /**
     * The page removed by removeView, which stays attached to the pager's container until
     * destroyItem detaches it.
     */
    private View toBeRemoved;

    public CalendarViewAdapter(Context context, Calendar calendar, CustomCalendarView.Styler styler,
            List<DatePickerItem> datePickerItems, Date minDate) {
        this.context = context;
        views = new ArrayList<>();
        this.datePickerItems = datePickerItems;
        this.calendarCurrent = calendar;
        this.minDate = minDate;
        // The calendars must be set before initializeList runs, because it reads them to build the
        // three pages.
        updateCalendars(calendar);
        this.styler = styler;
        initializeList();
    }

    private SwipableCalendarItem createSwipableCalendarItem(int position) {
        Calendar calendar = null;
        // Position 0 maps to the previous month and 2 to the next. Position 1 and any other value,
        // through default, map to the current month.
        switch (position) {
            case 0:
                calendar = calendarPrev;
                break;
            default:
            case 1:
                calendar = calendarCurrent;
                break;
            case 2:
                calendar = calendarNext;
                break;
        }
        SwipableCalendarItem swipableCalendarItem = new SwipableCalendarItem(context, calendar, styler,
                datePickerItems, minDate);
        swipableCalendarItem.setClickListener(this);
        return swipableCalendarItem;
    }

    private void initializeList() {
        // views.size() grows 0, 1, 2 across these three calls, so the list ends up as previous,
        // current, next.
        views.add(createSwipableCalendarItem(views.size()));
        views.add(createSwipableCalendarItem(views.size()));
        views.add(createSwipableCalendarItem(views.size()));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Ignores position and object and detaches only the page last recorded by removeView. If
        // none is recorded, nothing is removed.
        if (toBeRemoved != null) {
            container.removeView(toBeRemoved);
        }
    }

    public Calendar getCalendarCurrent() {
        return calendarCurrent;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for a page no longer in views tells ViewPager to drop it when
        // the data set changes. Pages still present report their current list index.
        int index = views.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    public List<SwipableCalendarItem> getViews() {
        return views;
    }

    /**
     * Acts only when fewer than three pages remain. Example: with March as the current month,
     * insertView(0) recentres on February, so the previous month becomes January and the page
     * built at position 0 shows January.
     */
    public void insertView(int position) {
        if (views.size() < 3) {
            updateCalendars(calendarPrev);
            views.add(position, createSwipableCalendarItem(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the page itself as the key object, which is why isViewFromObject can compare by
        // identity.
        SwipableCalendarItem view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onItemClick(Date date) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(date);
        }
    }

    /**
     * Out-of-range positions are ignored. toBeRemoved is overwritten on each removal, so
     * destroyItem detaches only the most recently removed page.
     */
    public void removeView(int position) {
        if (views.size() > 0 && position >= 0 && position < views.size()) {
            toBeRemoved = views.remove(position);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The mirror of insertView. Example: with March as the current month and two pages left, it
     * recentres on April and builds May at position 2.
     */
    public void addView() {
        if (views.size() < 3) {
            updateCalendars(calendarNext);
            views.add(createSwipableCalendarItem(views.size()));
        }
    }

    /**
     * calendarCurrent becomes the very object passed in, while the previous and next months are
     * new Calendar instances one month away. A later change to the argument therefore moves the
     * current month but not its neighbours.
     */
    private void updateCalendars(Calendar calendar) {
        calendarPrev = Calendar.getInstance();
        calendarPrev.setTime(calendar.getTime());
        calendarPrev.add(Calendar.MONTH, -1);
        calendarCurrent = calendar;
        calendarNext = Calendar.getInstance();
        calendarNext.setTime(calendar.getTime());
        calendarNext.add(Calendar.MONTH, 1);
    }

}
