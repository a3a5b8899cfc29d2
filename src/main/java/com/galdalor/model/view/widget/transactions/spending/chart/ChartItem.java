/*
 * Immutable value holder for one chart entry: a title, a subtitle, an amount, an icon drawable
 * resource and a color resource ID. Its equals and hashCode cover all five fields, so two
 * separately built items with the same values match. The x-axis renderer relies on this when it
 * compares an item with its selected one.
 */
package com.galdalor.model.view.widget.transactions.spending.chart;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Amount;

import java.util.Locale;
import java.util.Objects;

public final class ChartItem {

    @NonNull
    public final CharSequence title;

    @NonNull
    public final CharSequence subtitle;

    @NonNull
    public final Amount amount;

    @DrawableRes
    public final int icon;

    /**
     * Holds a color resource ID, not a resolved ARGB value; the renderer resolves it through
     * Resources.getColor before tinting.
     */
    @ColorRes
    public final int color;

    public ChartItem(@NonNull final CharSequence title, @NonNull final CharSequence subtitle, @NonNull final Amount amount,
            @DrawableRes final int icon, @ColorRes final int color) {
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        this.icon = icon;
        this.color = color;
    }

    @Override
    public boolean equals(final Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof ChartItem)) {
            return false;
        }
        final ChartItem that = (ChartItem) another;
        // Titles and subtitles compare through their own equals, so a String never equals a
        // non-String CharSequence with the same characters.
        return this.icon == that.icon
                && this.color == that.color
                && Objects.equals(this.title, that.title)
                && Objects.equals(this.subtitle, that.subtitle)
                && Objects.equals(this.amount, that.amount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.title, this.subtitle, this.amount, this.icon, this.color);
    }

    @Override
    @NonNull
    public String toString() {
        return String.format(Locale.US,"ChartItem(title=%s, subtitle=%s, amount=%s, icon=%d, color=%s)",
                this.title, this.subtitle, this.amount, this.icon, this.color);
    }
}
