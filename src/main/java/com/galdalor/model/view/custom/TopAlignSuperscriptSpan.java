package com.galdalor.model.view.custom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

import androidx.annotation.VisibleForTesting;

/**
 * Equivalent of a {@link SuperscriptSpan} except that it tweaks the height of the text span so that it is top aligned within the rest of
 * the text.
 */
@SuppressWarnings({"unused", "FieldNamingConvention"})
public final class TopAlignSuperscriptSpan extends SuperscriptSpan {

    // Superscript text is drawn at size / 1.25, so 20 px text becomes 16 px.
    @VisibleForTesting
    static final float FONT_SCALE = 1.25f;

    public static final Parcelable.Creator<TopAlignSuperscriptSpan> CREATOR = new Parcelable.Creator<TopAlignSuperscriptSpan>() {
        @Override
        public TopAlignSuperscriptSpan createFromParcel(Parcel in) {
            return new TopAlignSuperscriptSpan(in);
        }

        @Override
        public TopAlignSuperscriptSpan[] newArray(int size) {
            return new TopAlignSuperscriptSpan[size];
        }
    };

    // A value of 0 aligns the tops of the two ascents exactly.
    private float shiftPercentage = 0.0F;

    /**
     * Creates a {@link TopAlignSuperscriptSpan}.
     *
     * @param shiftPercentage A fraction of the ascent, between 0 and 1 exclusive, by which the superscript is shifted down from the top.
     * Values outside that range are ignored and no shift is applied.
     */
    public TopAlignSuperscriptSpan(float shiftPercentage) {
        // Both 0 and 1 are rejected, leaving the shift at 0.
        if (shiftPercentage > 0 && shiftPercentage < 1) {
            this.shiftPercentage = shiftPercentage;
        }
    }

    public TopAlignSuperscriptSpan(Parcel in) {
        // Reads the same single float that writeToParcel writes; the range check in the other
        // constructor does not apply here.
        shiftPercentage = in.readFloat();
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The ascent is captured before resizing; ascents are negative values.
        final float originalAscent = tp.ascent();
        tp.setTextSize(tp.getTextSize() / FONT_SCALE);
        final float scaledAscent = tp.getFontMetrics().ascent;
        // The shift equals (1 - p) * (originalAscent - scaledAscent). With ascents of -20 and -16
        // and p = 0, it is -4, which raises the text 4 px so the tops line up.
        tp.baselineShift += originalAscent - originalAscent * shiftPercentage - (scaledAscent - shiftPercentage * scaledAscent);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Measuring with the same size and shift keeps the line height consistent with what is
        // drawn.
        updateDrawState(tp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(shiftPercentage);
    }
}
