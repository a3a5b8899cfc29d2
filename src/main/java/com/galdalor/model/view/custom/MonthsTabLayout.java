package com.galdalor.model.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.model.R;
import com.google.android.material.tabs.TabLayout;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * A custom TabLayout that holds an ordered list of the names of the last 12 months.
 */
public final class MonthsTabLayout extends TabLayout {

    /**
     * A listener specially made for the MonthsTabLayout so that the listener will return the
     * Calendar month index instead of the tab position.
     */
    public interface MonthSelectedListener {
        /**
         * Called when month is selected by the user or by programmatic use of the method {@link
         * #selectMonth(int)}.
         *
         * @param calendarMonthIndex the {@link Calendar} month that was selected which matches
         * the index in the array from {@link DateFormatSymbols#getMonths()}
         */
        void onMonthSelected(int calendarMonthIndex);
    }

    /**
     * What side of tab layout the margin should be applied.
     */
    public enum CenteringMargin {
        START, END
    }

    /**
     * Month names come from the default locale when the class loads; tab texts and both index
     * lookups compare against this same array, so they stay consistent with each other.
     */
    private static final DateFormatSymbols DATE_FORMAT_SYMBOLS = DateFormatSymbols.getInstance();

    /**
     * An ordered list of months in sequential order, the last item will always be the current month
     */
    private final List<String> months = new ArrayList<>();

    /**
     * Keep a reference to the internal class so that we can remove the listener if one is already attached.
     */
    @Nullable
    private OnTabSelectedListener onTabSelectedListener = null;

    /**
     * Ctr
     *
     * @param context Context
     */
    public MonthsTabLayout(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * Ctr
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public MonthsTabLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.twelve_months_tab_layout, this);
    }

    /**
     * Centers the first or last tab. This is done by applying a margin (dynamically calculates size) that is assigned to the width of
     * {@link MonthsTabLayout} - the width of the tab view, and then divide that by two.
     *
     * @param tabToModify The first or last tab (depending on {@link CenteringMargin})
     * @param centeringMargin What side of the tab to apply the clalculated margin
     */
    private void applyCenteringMargin(final View tabToModify, final CenteringMargin centeringMargin) {
        // Worked example: a 1080 px layout and a 200 px tab give (1080 - 200) / 2 = 440 px, enough
        // for the edge tab to scroll to the centre. Integer division drops an odd pixel.
        final int margin = (getWidth() - tabToModify.getWidth()) / 2;
        // The cast requires the tab view to carry MarginLayoutParams; any other params type throws
        // ClassCastException.
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tabToModify.getLayoutParams();
        if (centeringMargin == CenteringMargin.START) {
            marginLayoutParams.setMarginStart(margin);
        } else {
            marginLayoutParams.setMarginEnd(margin);
        }
        // Setting the params again requests a new layout, which is what makes the changed margin
        // take effect.
        tabToModify.setLayoutParams(marginLayoutParams);
    }

    /**
     * Maps a tab position back to a Calendar month by matching the tab's name in the full month
     * array. The result is -1 when no name matches, and positions outside the months list throw
     * IndexOutOfBoundsException.
     */
    final int getCalenderMonthIndex(final int tabPosition) {
        return Arrays.asList(DATE_FORMAT_SYMBOLS.getMonths()).indexOf(months.get(tabPosition));
    }

    /**
     * Find the corresponding {@link TabLayout.Tab} for the passed in {@link Calendar#MONTH} month index.
     *
     * @param calendarMonthIndex Month in question
     * @return Tab
     * @throws IllegalArgumentException if there is no such month tab for calendarMonthIndex
     */
    @NonNull
    private TabLayout.Tab getMonthTab(final int calendarMonthIndex) {
        // An index outside the month array throws ArrayIndexOutOfBoundsException before any tab is
        // searched.
        final String month = DATE_FORMAT_SYMBOLS.getMonths()[calendarMonthIndex];
        for (int i = 0; i < this.getTabCount(); i++) {
            final TabLayout.Tab foundTab = this.getTabAt(i);
            // Tabs are matched by their displayed text, so this only finds tabs whose text equals
            // a month name from the same symbols.
            if (foundTab != null && foundTab.getText() != null && foundTab.getText().equals(month)) {
                return foundTab;
            }
        }
        throw new IllegalArgumentException(String.format("calendarMonthIndex %d did not match a tab position", calendarMonthIndex));
    }

    @NonNull
    private static List<String> getPreviousMonths() {
        // Worked example: in April (MONTH 3) the order is May to December, then January to March,
        // then April, so the current month always ends up last.
        final int currentMonthIndex = Calendar.getInstance().get(Calendar.MONTH);
        final List<String> allTabs = Arrays.asList(DATE_FORMAT_SYMBOLS.getMonths());
        //Get the sub list that is lower than the currentMonthIndex
        final List<String> leadingMonths = allTabs.subList(0, currentMonthIndex);
        //Get the sub list that is higher than the currentMonthIndex
        final List<String> trailingMonths = allTabs.subList(currentMonthIndex + 1, allTabs.size());
        // Capacity follows the symbol array, which can hold 13 entries.
        final List<String> months = new ArrayList<>(allTabs.size());
        months.addAll(trailingMonths);
        months.addAll(leadingMonths);
        months.add(allTabs.get(currentMonthIndex));
        //Drop the empty name of the thirteenth month that calendars without one report
        months.remove("");
        return months;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Tabs are built on the first attach rather than in the constructor, so the month order
        // reflects the date at that attach.
        if (months.isEmpty()) {
            months.addAll(getPreviousMonths());
            for (final String month : months) {
                // Tabs are added unselected, so no selection callback fires while the list is being
                // filled.
                addTab(newTab().setText(month), false);
            }
        }

        // Widths are zero until layout has run, so the margins are computed on the first global
        // layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the margins are applied only once;
                // setLayoutParams triggers another layout pass that would otherwise call this
                // again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                applyCenteringMargin(Objects.requireNonNull(getTabAt(0)).view, CenteringMargin.START);
                final TabLayout tabLayout = MonthsTabLayout.this;
                applyCenteringMargin(Objects.requireNonNull(tabLayout.getTabAt(tabLayout.getTabCount() - 1)).view, CenteringMargin.END);
            }
        });
    }

    /**
     * Programmatically selects the Tab of the desired month index.
     *
     * @param calendarMonthIndex the {@link Calendar#MONTH} index month to select
     */
    public void selectMonth(final int calendarMonthIndex) {
        // Throws IllegalArgumentException when no tab carries that month's name.
        getMonthTab(calendarMonthIndex).select();
    }

    /**
     * Convenience setter that transforms the internal {@link TabLayout.OnTabSelectedListener} into a {@link
     * MonthSelectedListener} with the exception that it will return the Calendar month index instead of the tab position.
     *
     * @param listener the listener to monitor month selection events or null
     */
    public void setMonthSelectedListener(@Nullable final MonthSelectedListener listener) {
        // Only one wrapper is registered at a time; the previous one is removed before it is
        // replaced.
        if (onTabSelectedListener != null) {
            removeOnTabSelectedListener(onTabSelectedListener);
        }
        // Passing null clears the listener without registering a new one.
        onTabSelectedListener = listener == null ? null : new OnTabSelectedListener() {
            @Override
            public void onTabUnselected(final Tab tab) {
            }

            @Override
            public void onTabSelected(final Tab tab) {
                // Reports the Calendar month instead of the tab position. When the current month
                // is April, position 0 is May and maps to 4.
                final int calendarMonthIndex = getCalenderMonthIndex(tab.getPosition());
                listener.onMonthSelected(calendarMonthIndex);
            }

            @Override
            public void onTabReselected(final Tab tab) {
            }
        };
        if (onTabSelectedListener != null) {
            addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    /**
     * Not supported by the MonthsTabLayout as it has a static amount of 12 items.
     *
     * @param viewPager the ViewPager to link to, or null to clear any previous link
     * @param autoRefresh whether this TabLayout should update when {@code viewPager}'s adapter changes
     */
    @Override
    public final void setupWithViewPager(@Nullable final ViewPager viewPager, final boolean autoRefresh) {
        // The tabs are the fixed month list; linking a ViewPager would replace them with the
        // adapter's page titles.
        throw new UnsupportedOperationException(String.format("%s cannot be set up with a ViewPager", MonthsTabLayout.class.getSimpleName()));
    }
}
