/*
 * Mutable holder for one marked day: its date text, a color value and a filled flag, plus
 * dateIndex, the day's cell position in a month grid. SwipableCalendarItem works on clones and
 * sets dateIndex to the matching cell, or to -1 when the day is outside the grid or cannot be
 * parsed.
 */
package com.galdalor.android.common.ui.views.datepicker;

public final class DatePickerItem {
    private String date;
    private int dateColor;
    private int dateIndex;
    private boolean filled;

    public DatePickerItem(String dateString, int dateColor, boolean filled) {
        this.date = dateString;
        this.dateColor = dateColor;
        this.filled = filled;
    }

    /**
     * Copies the date, color and filled flag only, so the clone's dateIndex starts at 0 until a
     * grid sets it.
     */
    public DatePickerItem getClone() {
        return new DatePickerItem(date, dateColor, filled);
    }

    public String getDate() {
        return date;
    }

    public int getDateColor() {
        return dateColor;
    }

    public int getDateIndex() {
        return dateIndex;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateColor(int dateColor) {
        this.dateColor = dateColor;
    }

    public void setDateIndex(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
