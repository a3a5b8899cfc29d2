/*
 * A vertical form field that shows a hint label above a one-line schedule summary made of a start
 * date, a repeat frequency and an optional end date. Text sizes and colours come from
 * ScheduleFormView XML attributes with library defaults. They are stored in fields and applied to
 * the inflated children in initializeView, and each setter updates both the field and its child.
 * setScheduleBounds formats dates with the current dateFormat, so setDateFormat must be called
 * first to affect it.
 */
package com.galdalor.android.common.ui.views.schedule;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.ui.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class ScheduleFormView extends LinearLayout {

    private int hintTextColor;
    /**
     * Sizes are held in pixels and always applied with COMPLEX_UNIT_PX, so setter callers must
     * pass pixels, not sp.
     */
    private float hintTextSize;
    private int scheduleTextColor;
    private float scheduleTextSize;
    private String hintText;

    private TextView textSchedule;
    private TextView textHint;
    /**
     * Defaults to the short date style of the default locale and is used for the start and end
     * dates in setScheduleBounds.
     */
    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

    public ScheduleFormView(Context context) {
        this(context, null);
    }

    public ScheduleFormView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScheduleFormView, 0, 0);
        try {
            // getDimensionPixelSize rounds the dimension to whole pixels before it is stored as a
            // float.
            hintTextSize = attributes.getDimensionPixelSize(R.styleable.ScheduleFormView_hintTextSize, getResources().getDimensionPixelSize(R.dimen.wl_material_text_body2));
            hintTextColor = attributes.getColor(R.styleable.ScheduleFormView_hintTextColor, getResources().getColor(R.color.wl_hint));
            hintText = attributes.getString(R.styleable.ScheduleFormView_hintText);
            scheduleTextSize = attributes.getDimensionPixelSize(R.styleable.ScheduleFormView_scheduleTextSize, getResources().getDimensionPixelSize(R.dimen.wl_material_text_body1));
            scheduleTextColor = attributes.getColor(R.styleable.ScheduleFormView_scheduleTextColor, getResources().getColor(R.color.wl_text));
        } finally {
            attributes.recycle();
        }

        initializeView(context);
    }

    private void initializeView(Context context) {
        View.inflate(context, R.layout.wl_schedule_form_view, this);

        setOrientation(VERTICAL);

        textSchedule = findViewById(R.id.textSchedule);
        textHint = findViewById(R.id.textHint);

        textHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        textHint.setTextColor(hintTextColor);
        // A missing or empty hintText attribute falls back to the generic schedule label.
        textHint.setText(TextUtils.isEmpty(hintText) ? getResources().getString(R.string.wl_schedule) : hintText);

        textSchedule.setTextSize(TypedValue.COMPLEX_UNIT_PX, scheduleTextSize);
        textSchedule.setTextColor(scheduleTextColor);
        // Shows the today placeholder until setScheduleBounds or setText replaces it.
        textSchedule.setText(R.string.wl_schedule_today);

        invalidate();
        requestLayout();
    }

    @NonNull
    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(@NonNull DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setHintText(@NonNull String hintText) {
        this.hintText = hintText;
        textHint.setText(hintText);
        textHint.invalidate();
        textHint.requestLayout();
    }

    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
        textHint.setTextColor(hintTextColor);
        textHint.invalidate();
        textHint.requestLayout();
    }

    public void setHintTextSize(float hintTextSize) {
        this.hintTextSize = hintTextSize;
        textHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        textHint.invalidate();
        textHint.requestLayout();
    }

    public void setScheduleBounds(@NonNull Date startDate, @Nullable Date endDate, @NonNull ScheduleResult.Frequency frequency) {
        // Example: a start date of today prints the Today string instead of a formatted date, and
        // WEEKLY adds " - weekly" while ONCE adds nothing. Locale.ROOT keeps the lowercasing the
        // same on every device locale.
        String formattedStartDate = DateUtils.isToday(startDate.getTime()) ?
                getContext().getString(R.string.Today) : dateFormat.format(startDate);
        String formattedFrequency = frequency != ScheduleResult.Frequency.ONCE ? " - " + frequency.name().toLowerCase(Locale.ROOT) : "";
        // A null end date gives an empty part, so an open-ended schedule shows only its start and
        // frequency.
        String formattedEndDate =
                endDate != null ? getContext().getString(R.string.until, dateFormat.format(endDate)) : "";

        textSchedule.setText(getContext().getString(R.string.wl_schedule_format,
                formattedStartDate, formattedFrequency, formattedEndDate));
    }

    public void setScheduleTextColor(int scheduleTextColor) {
        this.scheduleTextColor = scheduleTextColor;
        textSchedule.setTextColor(scheduleTextColor);
        textSchedule.invalidate();
        textSchedule.requestLayout();
    }

    public void setScheduleTextSize(float scheduleTextSize) {
        this.scheduleTextSize = scheduleTextSize;
        textSchedule.setTextSize(TypedValue.COMPLEX_UNIT_PX, scheduleTextSize);
        textSchedule.invalidate();
        textSchedule.requestLayout();
    }

    /**
     * Replaces the summary directly and skips the date formatting of setScheduleBounds.
     */
    public void setText(@NonNull CharSequence textSchedule) {
        this.textSchedule.setText(textSchedule);
    }

}
