/*
 * Single PIN box inflated from a round pin layout, made of a background whose enabled state marks
 * the box awaiting input and a pin dot shown when the box is filled. Each box starts disabled and
 * empty. PinContainer sizes it through setParams and toggles both states as text changes.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.model.R;

public class PinView extends RelativeLayout {

    private RelativeLayout background;
    private View pin;

    public PinView(@NonNull Context context) {
        this(context, null);
    }

    public PinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    @VisibleForTesting @LayoutRes
    public int getLayoutResource() {
        return R.layout.passcode_pin_round;
    }

    @VisibleForTesting
    public void initializeView() {
        // Inflates into this view, so the background and pin lookups below find children of this
        // box; both must exist in the layout or later calls fail with a null reference.
        View.inflate(getContext(), getLayoutResource(), this);
        background = findViewById(R.id.background);
        pin = findViewById(R.id.pin);
        enabled(false);
        removePin();
    }

    public void setParams(int boxSize, boolean showSpacing) {
        int width = getDefaultBoxSize();
        // Caps the requested size at the background dimension, so a wide container never stretches
        // boxes: a computed 66 px with a 48 px default becomes 48.
        if (boxSize > width) boxSize = width;

        int offset = 0;
        if (showSpacing) offset = getPinSpacing();

        // Uses LinearLayout parameters because the box is added to the horizontal PinContainer;
        // the right margin provides the gap to the next box.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(boxSize, boxSize);
        layoutParams.setMargins(0, 0, offset, 0);
        this.setLayoutParams(layoutParams);
    }

    @VisibleForTesting
    public int getDefaultBoxSize() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.pin_background_width);
    }

    @VisibleForTesting
    public int getPinSpacing() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.pin_spacing);
    }

    public boolean isPinEnabled() {
        return background.isEnabled();
    }

    public void enabled(boolean enable) {
        background.setEnabled(enable);
    }

    public boolean isPinVisible() {
        return pin.getVisibility() == VISIBLE;
    }

    public void addPin() {
        pin.setVisibility(VISIBLE);
    }

    public void removePin() {
        // GONE hides the dot without keeping its space in the layout.
        pin.setVisibility(GONE);
    }

}
