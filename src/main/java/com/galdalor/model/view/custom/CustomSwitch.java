/*
 * A compound view that inflates a title, a subtitle and a switch, fills the two texts from styled
 * attributes and forwards the switch's checked changes to one registered listener. setState stores
 * a SwitchState, and setCustomView applies it to the switch. The two selection states set the
 * checked value and enable the switch, ENABLED only enables it, and other states dim and disable
 * it. The listener receives this view with the new checked value, so one listener can tell several
 * switches apart.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.model.R;
import com.galdalor.model.view.util.StyledAttributesHelper;

public class CustomSwitch extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {
    private TextView switchTitle, switchSubtitle;
    private SwitchCompat switcher;

    /**
     * Not applied during construction; the switch keeps the layout's initial look until setState
     * is called.
     */
    private SwitchState state = SwitchState.UNSELECTED;

    private ViewGroup switchContainer;
    private OnSwitchStateChangedListener mListener;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        View view = View.inflate(context, R.layout.switch_view, this);
        switchContainer = view.findViewById(R.id.switch_container);
        switchTitle = view.findViewById(R.id.switch_title);
        switchSubtitle = view.findViewById(R.id.switch_subtitle);
        switcher = view.findViewById(R.id.switch_view_switch);
        initValues(context, attrs);
        // This view handles the switch's checked changes itself and relays them in
        // onCheckedChanged.
        switcher.setOnCheckedChangeListener(this);
    }

    private void initValues(Context context, @Nullable AttributeSet attrs) {
        // Without attributes the title and subtitle keep the layout's text.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch, 0, 0);
        // Index 2 is the title and index 0 the subtitle, each with "-" passed as the default; the
        // array is recycled before the texts are set.
        String title = StyledAttributesHelper.getStyleableAttributeString(getContext(), typedArray, 2, "-");
        String subtitle = StyledAttributesHelper.getStyleableAttributeString(getContext(), typedArray, 0, "-");
        typedArray.recycle();

        setTitle(title);
        setSubtitle(subtitle);
    }

    public void setTitle(String title) {
        switchTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        switchSubtitle.setText(subtitle);
    }

    private void setCustomView() {
        switch (state) {
            case UNSELECTED:
                switcher.setAlpha(1);
                switcher.setEnabled(true);
                switcher.setChecked(false);
                break;
            case SELECTED:
                switcher.setAlpha(1);
                switcher.setEnabled(true);
                switcher.setChecked(true);
                break;
            // Re-enables the switch and leaves its checked value as it is.
            case ENABLED:
                switcher.setAlpha(1);
                switcher.setEnabled(true);
                break;
            // Any other state dims the switch to 40% alpha and disables it, keeping its checked
            // value.
            default:
                switcher.setAlpha(((float) 0.4));
                switcher.setEnabled(false);
        }
    }

    public void showView() {
        switchContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the inner container, while this outer layout stays in the hierarchy.
     */
    public void hideView() {
        switchContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        // Ignores changes from any compound button with another id.
        if (id != R.id.switch_view_switch) {
            return;
        }

        // Runs for taps and for setChecked calls from setState that change the checked value; with
        // no listener set, the change is dropped.
        if (mListener != null) {
            mListener.onSwitchStateChanged(this, b);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnSwitchStateChangedListener(OnSwitchStateChangedListener onSwitchChangedListener) {
        mListener = onSwitchChangedListener;
    }

    public void setState(@NonNull SwitchState state) {
        this.state = state;
        setCustomView();
    }

    public interface OnSwitchStateChangedListener {
        void onSwitchStateChanged(CustomSwitch customSwitch, boolean checked);
    }
}
