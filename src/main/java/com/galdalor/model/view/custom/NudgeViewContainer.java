/*
 * Shows nudges, each built in code and pinned to the top edge of this full-size frame; later
 * nudges are drawn over earlier ones. push builds a horizontal row holding an optional icon and a
 * two-line text column, adds it, and schedules its removal on the main-thread handler after
 * durationMs. A tap removes the row early through the same remove method. remove checks the parent
 * first, so the later timer or a second tap does nothing.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A window-wide layer (the nudge controller adds it to the decor view) that shows nudge
 * notifications (icon, title, subtitle on a coloured bar) at the top, each for its duration or
 * until tapped. Touches elsewhere pass through to the screen below.
 */
public class NudgeViewContainer extends FrameLayout {

    /**
     * Bound to the main looper, so the delayed removals run on the UI thread, where views may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NudgeViewContainer(@NonNull Context context) {
        super(context);
    }

    /**
     * Each push adds exactly one child and remove takes it out, so this is the number of nudges
     * still on screen.
     */
    public int getNudgesCount() {
        return getChildCount();
    }

    public void push(@ColorRes int colorResId, @DrawableRes int iconResId, @NonNull String title,
                     @NonNull String subtitle, int durationMs) {
        Context context = getContext();
        LinearLayout nudge = new LinearLayout(context);
        nudge.setOrientation(LinearLayout.HORIZONTAL);
        nudge.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels, e.g. 32 px at density 2.0. It is used as the row padding on all sides
        // and as the gap between the icon and the texts.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        nudge.setPadding(padding, padding, padding, padding);
        // A resource id of 0 means none: the bar stays without a background, and below that no
        // icon is added, so the texts start at the left padding.
        if (colorResId != 0) {
            nudge.setBackgroundColor(ContextCompat.getColor(context, colorResId));
        }
        if (iconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconResId);
            nudge.addView(icon);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        TextView subtitleView = new TextView(context);
        subtitleView.setText(subtitle);
        texts.addView(titleView);
        texts.addView(subtitleView);
        nudge.addView(texts);
        // Full width and its own height, with gravity TOP.
        addView(nudge, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        nudge.setOnClickListener(this::remove);
        // A durationMs of 0 runs the removal on the next pass of the main loop.
        handler.postDelayed(() -> remove(nudge), durationMs);
    }

    private void remove(@NonNull View nudge) {
        // The nudge may already be gone by tap or by timer; removing it only while it is still a
        // child keeps the second call harmless.
        if (nudge.getParent() == this) {
            removeView(nudge);
        }
    }
}
