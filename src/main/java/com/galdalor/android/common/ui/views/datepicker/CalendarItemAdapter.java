/*
 * Feeds a RecyclerView with one cell per date in monthlyDates, and each cell shows its day of the
 * month. When a cell is bound, its parent view is disabled for dates before minDate, and a text
 * style is picked from the StyleProvider: one for today, one for dates before minDate and one for
 * everything else. A click on a cell is passed to the ItemClickListener, if one is set, with the
 * cell's adapter position.
 */
package com.galdalor.android.common.ui.views.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.ui.R;
import com.galdalor.android.common.ui.views.utils.DateUtils;
import com.galdalor.android.core.utils.BBLogger;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarItemAdapter extends RecyclerView.Adapter<CalendarItemAdapter.ViewHolder> {

    private static final String TAG = CalendarItemAdapter.class.getSimpleName();

    public interface ItemClickListener {

        void onItemClick(View view, int position);
    }

    private List<Date> monthlyDates;
    private final Date minDate;
    private Calendar minDateCalendar;
    private StyleProvider styler;
    private LayoutInflater layoutInflater;
    private ItemClickListener itemClickListener;

    public CalendarItemAdapter(Context context, List<Date> monthlyDates, StyleProvider styler,
            @Nullable Date minDate) {

        this.monthlyDates = monthlyDates;
        this.minDate = minDate;
        // minDateCalendar holds minDate, or the current time when minDate is null.
        minDateCalendar = Calendar.getInstance();
        if (minDate != null) {
            minDateCalendar.setTime(minDate);
        }
        this.styler = styler;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Date mDate = monthlyDates.get(position);
        holder.bind(mDate);
    }

    @Override
    public int getItemCount() {
        return monthlyDates.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.wl_calendar_cell_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textCellNumber;

        public ViewHolder(View view) {
            super(view);
            textCellNumber = view.findViewById(R.id.calendarDate);
            view.setOnClickListener(this);
        }

        /**
         * Sets the enabled, clickable and focusable state on the cell's parent view and chooses
         * the text appearance. Every property is set in both branches because a recycled holder
         * still carries the previous date's state.
         */
        private void setCellNumberTextAppearance(Calendar calendar) {
            calendar.get(Calendar.MONTH);
            calendar.get(Calendar.YEAR);
            minDateCalendar.get(Calendar.MONTH);
            minDateCalendar.get(Calendar.YEAR);

            // The comparison uses the full timestamp, so a date on minDate's own day but earlier
            // in the day counts as before it and is disabled. A date equal to or after minDate is
            // enabled, and a null minDate enables every cell.
            if (minDate != null && calendar.getTime().before(minDate)) {
                ((View) textCellNumber.getParent()).setEnabled(false);
                ((View) textCellNumber.getParent()).setClickable(false);
                ((View) textCellNumber.getParent()).setFocusable(false);
            } else {
                ((View) textCellNumber.getParent()).setEnabled(true);
                ((View) textCellNumber.getParent()).setClickable(true);
                ((View) textCellNumber.getParent()).setFocusable(true);
            }

            try {
                // Today is checked first, so today's cell gets the min-date style even when it
                // falls before minDate, although the code above still disables it.
                if (DateUtils.isToday(calendar.getTime())) {
                    textCellNumber.setTextAppearance(styler.onMinDateTextStyleRequested());
                } else if (minDate != null && calendar.getTime().before(minDate)) {
                    textCellNumber.setTextAppearance(styler.onBeforeMinDateTextStyleRequested());
                } else {
                    textCellNumber.setTextAppearance(styler.onAfterMinDateTextStyleRequested());
                }
            } catch (ParseException e) {
                e.printStackTrace();
                BBLogger.error(TAG, e, e.getMessage());
            }
        }

        public void bind(Date date) {
            // A fresh Calendar is used for each bind, so the adapter's own calendars are left
            // untouched.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            setCellNumberTextAppearance(calendar);
            // Only the day number is shown: a date of 5 March reads "5".
            int cellNumber = calendar.get(Calendar.DAY_OF_MONTH);
            textCellNumber.setText(String.valueOf(cellNumber));
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The position passed on indexes monthlyDates, and the view is the clicked cell's
                // root.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
