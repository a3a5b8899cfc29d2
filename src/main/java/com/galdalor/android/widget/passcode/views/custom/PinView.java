/*
 * A single pin box: an inflated layout with a background whose enabled state marks the active box,
 * and a dot that is shown once a digit is entered there. PinContainer sizes each box through
 * setParams, and the text listener toggles the dot and the enabled state as the code changes.
 */
package com.galdalor.android.widget.passcode.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.widget.passcode.R;

public class PinView extends RelativeLayout {

    private View pin;
    private RelativeLayout background;

    public PinView(@NonNull Context context) {
        this(context, null);
    }

    public PinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public void addPin() {
        this.pin.setVisibility(VISIBLE);
    }

    public void enabled(boolean enabled) {
        this.background.setEnabled(enabled);
    }

    public int getDefaultBoxSize() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.wl_passcode_pin_background_width);
    }

    public int getLayoutResource() {
        return R.layout.wl_passcode_pin;
    }

    public int getPinSpacing() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.wl_passcode_pin_spacing);
    }

    public void initializeView() {
        inflate(getContext(), getLayoutResource(), this);
        this.background = findViewById(R.id.background);
        this.pin = findViewById(R.id.pin);
        // A new box starts inactive and empty; PinContainer enables only the first box after
        // creating them.
        enabled(false);
        removePin();
    }

    public boolean isPinEnabled() {
        return this.background.isEnabled();
    }

    public boolean isPinVisible() {
        return this.pin.getVisibility() == VISIBLE;
    }

    public void removePin() {
        this.pin.setVisibility(GONE);
    }

    public void setParams(int size, boolean hasSpacing) {
        int defaultBoxSize = getDefaultBoxSize();
        // The size from PinContainer is capped at the default box size. With a computed 200 px and
        // a default of 120 px, the box is 120 px square, while a smaller computed size is kept as
        // is.
        int actualSize = size > defaultBoxSize ? defaultBoxSize : size;
        int actualSpace = 0;
        if (hasSpacing) {
            actualSpace = getPinSpacing();
        }
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(actualSize, actualSize);
        // Spacing goes only on the right edge and only when hasSpacing is true, which PinContainer
        // sets for every box but the last, so the row has no trailing gap.
        layoutParams.setMargins(0, 0, actualSpace, 0);
        setLayoutParams(layoutParams);
    }
}
