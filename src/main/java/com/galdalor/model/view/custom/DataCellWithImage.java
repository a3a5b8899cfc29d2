package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.model.R;
import com.galdalor.model.view.util.StyledAttributesHelper;

/**
 * Simple View for displaying a title value pair with optional separators and icon.<br>
 * Supported attributes are:<br>
 * <ul>
 * <li>header - For top-left text</li>
 * <li>value text - For bottom-left text</li>
 * <li>show bottom separator - Show bottom separator line</li>
 * <li>show top separator - Show top separator line</li>
 * <li>icon source - Icon displayed on right-hand side, e.g. arrow for expand view</li>
 * </ul>
 */
public class DataCellWithImage extends ConstraintLayout {

    private TextView headerTextView;

    private TextView valueTextView;

    private ImageView iconImageView;

    private View borderTop;

    private View borderBottom;

    /**
     * This also applies to the header text. It is read only when text is set, so changing it does
     * not re-show or re-hide text that is already set.
     */
    private boolean hideValueTextWhenEmpty = true;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public DataCellWithImage(final Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     *
     * @param context      Context
     * @param viewSelector AttributeSet
     */
    public DataCellWithImage(final Context context, @Nullable final AttributeSet viewSelector) {
        super(context, viewSelector);
        init(context, viewSelector);
    }

    private void init(final Context context, @Nullable final AttributeSet viewSelector) {
        final View view = View.inflate(context, R.layout.view_data_cell_with_image, this);

        headerTextView = view.findViewById(R.id.textHeader);
        valueTextView = view.findViewById(R.id.textValue);
        iconImageView = view.findViewById(R.id.iconImageView);
        borderTop = view.findViewById(R.id.topBorder);
        borderBottom = view.findViewById(R.id.bottomBorder);

        initValues(context, viewSelector);
    }

    private void initValues(final Context context, @Nullable final AttributeSet viewSelector) {
        // Reached from the one-argument constructor. Both borders are hidden, and the texts and
        // icon stay as the layout defines them.
        if (viewSelector == null) {
            borderTop.setVisibility(View.INVISIBLE);
            borderBottom.setVisibility(View.INVISIBLE);
            return;
        }

        final TypedArray typedArray = context.obtainStyledAttributes(viewSelector, R.styleable.DataCellWithImage, 0, 0);
        // "-" is passed as the fallback for a missing header or value attribute.
        final String headerText = StyledAttributesHelper.getStyleableAttributeString(
              getContext(), typedArray, 1, "-");

        final String valueText = StyledAttributesHelper.getStyleableAttributeString(
              getContext(), typedArray, 4, "-");

        // -1 marks no icon. The check below also skips resource id 0.
        final int iconSrcId = typedArray.getResourceId(2, -1);

        final boolean showTopSeparator = typedArray.getBoolean(3, false);

        // With attributes, the bottom separator defaults to shown and the top to hidden. Without
        // attributes, both stay hidden.
        final boolean showBottomSeparator = typedArray.getBoolean(0, true);

        // Every attribute is read before recycle, and the TypedArray is not touched after it.
        typedArray.recycle();

        // This runs from the constructor, before any setHideValueTextWhenEmpty call, so an empty
        // text here always ends up GONE.
        setTextViewValue(headerTextView, headerText);
        setTextViewValue(valueTextView, valueText);

        // INVISIBLE rather than GONE keeps the border's space in the layout.
        borderTop.setVisibility(showTopSeparator ? View.VISIBLE : View.INVISIBLE);
        borderBottom.setVisibility(showBottomSeparator ? View.VISIBLE : View.INVISIBLE);

        if (iconSrcId > 0) {
            setIcon(iconSrcId);
        }
    }

    /**
     * To enable the iconImageView.
     */
    public ImageView enableIconImageView() {
        // Nothing in this class hides the icon again once shown.
        iconImageView.setVisibility(View.VISIBLE);
        return iconImageView;
    }

    /**
     * Gets the header text.
     */
    public String getHeaderText() {
        // Hiding does not clear the text, so this still returns text that was last set before the
        // view was hidden.
        return headerTextView.getText().toString();
    }

    /**
     * Retrieve the ImageView that is displaying the icon so an OnClickListener can be attached.
     */
    public ImageView getIconImageView() {
        return iconImageView;
    }

    /**
     * Gets the value text.
     */
    public String getValueText() {
        return valueTextView.getText().toString();
    }

    /**
     * Set the header text, hiding if empty and the {@link #setHideValueTextWhenEmpty(boolean)} specifies.
     *
     * @param headerText header text
     */
    public void setHeaderText(final String headerText) {
        setTextViewValue(headerTextView, headerText);
    }

    /**
     * Sets whether a text view should hide itself if it's content is null or empty.
     *
     * @param hideValueTextWhenEmpty hide text when empty
     */
    public void setHideValueTextWhenEmpty(final boolean hideValueTextWhenEmpty) {
        this.hideValueTextWhenEmpty = hideValueTextWhenEmpty;
    }

    /**
     * Enables and sets the right-icon using the supplied {@code drawableResId}.
     *
     * @param drawableResId drawableResId
     */
    public void setIcon(final int drawableResId) {
        enableIconImageView().setImageResource(drawableResId);
    }

    /**
     * To set the click listener of the icon.
     */
    public void setListener(final OnClickListener listener) {
        // The listener is attached even while the icon is hidden. setIcon or enableIconImageView
        // makes the icon visible.
        iconImageView.setOnClickListener(listener);
    }

    /**
     * Set the visibility of the bottom border.
     * <p>
     * If visible is {@code false} the bottom border is set to invisible.
     * If visible is {@code true} the bottom border is set to visible.
     * </p>
     *
     * @param visible {@code false} or {@code true}.
     */
    public void showBottomBorder(final boolean visible) {
        borderBottom.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Set the visibility of the top border.
     * <p>
     * If visible is {@code false} the top border is set to invisible.
     * If visible is {@code true} the top border is set to visible.
     * </p>
     *
     * @param visible {@code false} or {@code true}.
     */
    public void showTopBorder(final boolean visible) {
        borderTop.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Set the value text, hiding if empty and the {@link #setHideValueTextWhenEmpty(boolean)} specifies.
     *
     * @param valueText valueText
     */
    public void setValueText(final String valueText) {
        setTextViewValue(valueTextView, valueText);
    }

    public void setValueText(final SpannableStringBuilder valueText) {
        setTextViewValue(valueTextView, valueText);
    }

    private void setTextViewValue(final TextView textView, final String value) {
        // Hiding leaves the previous text in the view. With hiding off, a null value is shown as
        // empty text.
        if ((value != null && !value.isEmpty()) || !hideValueTextWhenEmpty) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the String overload, applied to styled text.
     */
    private void setTextViewValue(final TextView textView, final SpannableStringBuilder value) {
        if ((value != null && value.length() != 0) || !hideValueTextWhenEmpty) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
