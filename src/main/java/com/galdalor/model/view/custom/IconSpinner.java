/*
 * Compound control that inflates a layout holding a title, an optional icon and a Spinner, and
 * forwards selection calls to that Spinner. The title text and icon come from XML attributes when
 * the view is inflated from a layout. setItems installs an IconSpinner$ArrayAdapterWithHint, which
 * reads isFirstItemAHint from this view; setFirstItemAsHint can be called before or after
 * setItems.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galdalor.model.R;
import com.galdalor.model.view.util.StyledAttributesHelper;

import java.util.List;

public class IconSpinner extends LinearLayout {

    /**
     * Null until setItems runs, which is why setFirstItemAsHint checks it.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Package-private so the adapter can read it directly.
     */
    boolean isFirstItemAHint;
    private Spinner spinner;
    private TextView titleTextView;

    public IconSpinner(Context context) {
        this(context, null);
    }

    public IconSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconSpinner(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.icon_spinner, this);
        titleTextView = findViewById(R.id.titleTextView);
        ImageView iconImageView = findViewById(R.id.iconImageView);
        spinner = findViewById(R.id.spinner);

        // attrs is null when the view is created in code; the title and icon then keep whatever
        // the inflated layout defines.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconSpinner, 0, 0);

            // Styleable index 1 holds the title; "" is the fallback.
            titleTextView.setText(StyledAttributesHelper.getStyleableAttributeString(getContext(), a, 1, ""));

            // -1 marks a missing icon attribute, and the icon is then hidden.
            int drawableResId = a.getResourceId(0, -1);
            if (drawableResId == -1) {
                iconImageView.setVisibility(GONE);
            } else {
                iconImageView.setVisibility(VISIBLE);
                iconImageView.setImageResource(drawableResId);
            }
            // TypedArray must be recycled after use; nothing reads it after this point.
            a.recycle();
        }
    }

    public String getSelectedItem() {
        // Items are Strings from setItems; Spinner returns null when nothing is selected.
        return (String) spinner.getSelectedItem();
    }

    public void setFirstItemAsHint(boolean isHint) {
        isFirstItemAHint = isHint;
        if (adapter != null) {
            // Redraws rows so the hint styling and disabled state change immediately.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the title above the spinner, not the hint row inside it.
     */
    public void setHintLabel(@StringRes int titleResId) {
        titleTextView.setText(titleResId);
    }

    public void setItems(@NonNull List<String> items) {
        // Each call builds a fresh adapter, so the previous list and its selection are dropped. A
        // listener set on the spinner stays attached.
        adapter = new IconSpinner$ArrayAdapterWithHint(this, getContext(), R.layout.icon_spinner_collapsed_item, items);
        adapter.setDropDownViewResource(R.layout.icon_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(@NonNull AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position) {
        // With a hint enabled, position 0 selects the hint, which the user cannot do from the
        // list.
        spinner.setSelection(position);
    }
}
