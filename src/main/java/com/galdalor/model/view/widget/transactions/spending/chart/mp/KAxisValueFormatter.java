/*
 * Formats axis values by passing each one, together with the locale fixed at construction, to
 * KValueFormatUtil.format.
 */
package com.galdalor.model.view.widget.transactions.spending.chart.mp;

import com.galdalor.model.util.KValueFormatUtil;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

public final class KAxisValueFormatter extends ValueFormatter {

    private final Locale locale;

    public KAxisValueFormatter(final Locale locale) {
        this.locale = locale;
    }

    @Override
    public String getFormattedValue(final float value) {
        return KValueFormatUtil.format(this.locale, value);
    }
}
