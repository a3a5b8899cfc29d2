package com.galdalor.model.view.util;

import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public final class TextViewUtil {

    private TextViewUtil() {
    }

    /**
     * Colors text within a TextView, based on the provided ColorRes.
     *
     * @param textView TextView to color
     * @param colorRes Integer: Resource ID of the color
     */
    public static void setTextColor(TextView textView, @ColorRes int colorRes) {
        // ContextCompat resolves the color against the view's own context rather than the
        // application's.
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        textView.setTextColor(color);
    }
}
