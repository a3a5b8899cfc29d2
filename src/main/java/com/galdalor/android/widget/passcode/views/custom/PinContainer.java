package com.galdalor.android.widget.passcode.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.widget.passcode.R;
import com.galdalor.android.widget.passcode.views.util.AfterTextChanged;

/**
 * A centered horizontal row of PinView boxes, one per passcode character.
 */
public class PinContainer extends LinearLayout {

    private int numberOfBoxes;

    @Nullable
    OnPinContainerListener listener;

    public PinContainer(@NonNull Context context) {
        this(context, null);
    }

    public PinContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void generatePinViews() {
        // Old boxes are dropped so that a repeated setPins call does not add to them.
        removeAllViews();

        final int viewSize = getBoxSize();

        for (int i = 0; i < this.numberOfBoxes; i++) {
            boolean hasSpacing = i < (this.numberOfBoxes - 1);
            final PinView pinView = getNewPinView(getContext());
            pinView.setParams(viewSize, hasSpacing);
            // Only the first box starts enabled, which marks where the next character goes.
            pinView.enabled(i == 0);
            addView(pinView);
        }
    }

    private void initialize() {
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER);
    }

    public int getBoxSize() {
        // The width minus the gaps is split evenly using integer division. For example, 1000px,
        // 20px spacing and 4 boxes give (1000 - 60) / 4 = 235. Zero boxes throws
        // ArithmeticException.
        return (getWidth() - (getResources().getDimensionPixelSize(getPinSpacing()) * (numberOfBoxes - 1))) / numberOfBoxes;
    }

    public PinView getNewPinView(Context context) {
        return new PinView(context);
    }

    /**
     * This returns a dimension resource id, not pixels.
     */
    public int getPinSpacing() {
        return R.dimen.wl_passcode_pin_spacing;
    }

    public AfterTextChanged getTextChangedListener() {
        return new PinTextListener(this);
    }

    /**
     * Set the number of boxes for the code
     *
     * @param boxes    number of boxes to generate
     * @param listener listener for when the code is completed
     */
    public void setPins(int boxes, @Nullable OnPinContainerListener listener) {
        this.numberOfBoxes = boxes;
        this.listener = listener;

        // Generate the views
        post(new Runnable() {
            @Override
            public void run() {
                generatePinViews();
            }
        });

    }

    /**
     * Listener for when the pin is completed
     */
    public interface OnPinContainerListener {

        /**
         * Called when the pin for the PinContainer is completed
         *
         * @param pin the current code
         */
        void onPinCompleted(String pin);

    }

}
