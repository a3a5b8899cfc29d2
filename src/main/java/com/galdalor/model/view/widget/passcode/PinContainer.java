/*
 * Horizontal row of PinView boxes whose filled state follows the length of a text field's content.
 * setPins stores the box count and listener, then builds the boxes after the next layout pass so
 * their size can come from the measured width. The watcher from getAfterTextChangedListener fills
 * boxes as text grows, enables the next empty box, and hands the whole PIN to the listener once
 * the text length equals the number of boxes.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.model.R;
import com.galdalor.model.util.AfterTextChangedListener;

/**
 * Custom view that shows a row of pin boxes.
 */
public class PinContainer extends LinearLayout {

    private int numberOfBoxes;
    private OnPinContainerListener listener;

    public PinContainer(@NonNull Context context) {
        this(context, null);
    }

    public PinContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public void setPins(int numberOfBoxes, @Nullable OnPinContainerListener listener) {
        this.numberOfBoxes = numberOfBoxes;
        this.listener = listener;

        // Deferred with post because getWidth() is 0 before layout, which would make getBoxSize
        // return zero or negative sizes.
        post(this::generatePinViews);
    }

    private void generatePinViews() {
        // Clears earlier boxes so a second setPins call replaces the row instead of appending to
        // it.
        removeAllViews();
        int boxSize = getBoxSize();

        for (int i = 0; i < numberOfBoxes; i++) {
            // Only the last box gets no trailing margin.
            boolean showSpacing = i < (numberOfBoxes - 1);
            PinView pinView = getNewPinView(getContext());
            pinView.setParams(boxSize, showSpacing);
            // Only the first box starts enabled, marking where input begins.
            pinView.enabled(i == 0);
            addView(pinView);
        }
    }

    @VisibleForTesting
    public PinView getNewPinView(Context context) {
        return new PinView(context);
    }

    private void initialize() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.START);
    }

    public AfterTextChangedListenerImpl getAfterTextChangedListener() {
        return new AfterTextChangedListenerImpl();
    }

    @VisibleForTesting
    public int getBoxSize() {
        int width = getWidth();
        // Subtracts the gaps between boxes and divides the rest evenly; numberOfBoxes must be
        // above zero. For example, width 300 px, spacing 12 px and 4 boxes give space 36 and a box
        // size of (300 - 36) / 4 = 66; PinView then caps that at its default size.
        int space = (getResources().getDimensionPixelSize(getPinSpacing()) * (numberOfBoxes - 1));

        return (width - space) / numberOfBoxes;
    }

    @VisibleForTesting @DimenRes
    public int getPinSpacing() {
        return R.dimen.passcode_pin_spacing;
    }

    public int getNumberOfBoxes() {
        return numberOfBoxes;
    }

    public final class AfterTextChangedListenerImpl extends AfterTextChangedListener {

        @Override
        public void afterTextChanged(Editable s) {
            refreshBoxes(s.length());

            // Compares against the boxes actually added, so completion is reported only once every
            // box holds a character.
            if (s.length() == getChildCount()) {
                if (listener != null) {
                    // Copies the Editable's characters into a new array that is handed to the
                    // listener.
                    char[] chars = new char[s.length()];
                    s.getChars(0, s.length(), chars, 0);
                    listener.onPinCompleted(chars);
                }
            }
        }

        /**
         * Add / remove pins.
         *
         * @param spaceFilled number of boxes needs to be assigned
         */
        private void refreshBoxes(int spaceFilled) {
            for (int i = 0; i < getChildCount(); i++) {
                PinView pinView = (PinView) getChildAt(i);

                // Moves the enabled marker only while empty boxes remain; once all are filled,
                // enabled states are left as they were. For 4 boxes and 2 characters, box 2 is
                // enabled and boxes 0 and 1 show their pin.
                if (spaceFilled < getChildCount()) {
                    pinView.enabled(spaceFilled == i);
                }

                if (i < spaceFilled) {
                    pinView.addPin();
                } else {
                    pinView.removePin();
                }
            }
        }
    }

    public interface OnPinContainerListener {
        void onPinCompleted(char[] pin);
    }

}
