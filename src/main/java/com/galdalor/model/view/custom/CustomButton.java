/*
 * A card-shaped button that inflates a layout holding a text label and a progress bar, and
 * switches between enabled, loading and disabled looks. Each state has its own label text, read
 * from styled attributes during init and replaceable through the text setters. Every setter, like
 * setState, ends in setCustomView, which applies alpha, the enabled flag, the label and spinner
 * visibility for the current state. colorButton applies one of the COLOR_ presets or the green
 * border drawable and tints the label and spinner to match. init must find the text view before
 * the first setState or colorButton call, since both write to it.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;

import com.galdalor.model.R;
import com.galdalor.model.view.util.StyledAttributesHelper;

public class CustomButton extends CardView {
    /**
     * Preset codes read by colorButton and by the styled color attribute; COLOR_GREEN_AND_WHITE
     * shares the default branch with unknown values.
     */
    public static final int COLOR_LIGHT = 0;
    public static final int COLOR_COLORED = 1;
    public static final int COLOR_GREEN = 2;
    public static final int COLOR_GREEN_AND_WHITE = 3;
    public static final int COLOR_GREY = 4;
    public static final int COLOR_GREY_AND_WHITE = 5;
    public static final int COLOR_GREY_GREY = 6;
    public static final int COLOR_LIGHT_GREY_AND_GREY = 7;
    public static final int COLOR_RED = 8;
    public static final int BORDER_GREEN = 9;

    /**
     * Labels for the enabled, disabled and loading states; setCustomView shows the one that
     * matches the state.
     */
    private String buttonTextEnabled;
    private String buttonTextDisabled;
    private String buttonTextLoading;

    /**
     * Starts as DISABLED, but init replaces it from the styled state attribute, whose default of 0
     * maps to ENABLED.
     */
    private ButtonState state = ButtonState.DISABLED;

    private TextView textView;
    private ProgressBar progressBar;

    public CustomButton(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Resolves the string resource and passes it to the String overload, which redraws.
     */
    public void setDisabledText(int resId) {
        setDisabledText(getContext().getResources().getString(resId));
    }

    public void setEnabledText(int resId) {
        setEnabledText(getContext().getResources().getString(resId));
    }

    /**
     * Sets the state from an integer: 1 is loading, 2 is disabled, any other value is enabled.
     *
     * @param state integer state value
     */
    public void setState(int state) {
        switch (state) {
            case 1: // loading
                setState(ButtonState.LOADING);
                break;
            case 2: // disabled
                setState(ButtonState.DISABLED);
                break;
            default:
                setState(ButtonState.ENABLED);
                break;
        }
    }

    /**
     * Both constructors end here; inflation and attribute reading happen in init.
     */
    public CustomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setDisabledText(String buttonTextDisabled) {
        this.buttonTextDisabled = buttonTextDisabled;
        setCustomView();
    }

    public void setEnabledText(String buttonTextEnabled) {
        this.buttonTextEnabled = buttonTextEnabled;
        setCustomView();
    }

    public void setState(@NonNull ButtonState state) {
        this.state = state;
        setCustomView();
    }

    /**
     * Replaces the card background with a drawable rather than a color, and gives the label and,
     * through SRC_IN, the spinner the same color.
     */
    private void applyBackgroundToButton(int background, int colorType) {
        setBackground(AppCompatResources.getDrawable(getContext(), background));
        textView.setTextColor(getContext().getResources().getColor(colorType));
        progressBar.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(colorType), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets the card color and gives the label and the spinner the text color, so the loading
     * indicator matches the label.
     */
    private void applyColorsToButton(int backgroundColor, int textColor) {
        setCardBackgroundColor(getContext().getResources().getColor(backgroundColor));
        textView.setTextColor(getContext().getResources().getColor(textColor));
        progressBar.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(textColor), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The text at index 3 is passed as the default for the enabled (5), disabled (4) and loading
     * (6) texts, with "" as the default for index 3 itself.
     */
    private void getButtonTextValues(TypedArray view) {
        String attrDefault = StyledAttributesHelper.getStyleableAttributeString(getContext(), view, 3, "");
        buttonTextEnabled = StyledAttributesHelper.getStyleableAttributeString(getContext(), view, 5, attrDefault);
        buttonTextDisabled = StyledAttributesHelper.getStyleableAttributeString(getContext(), view, 4, attrDefault);
        buttonTextLoading = StyledAttributesHelper.getStyleableAttributeString(getContext(), view, 6, attrDefault);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates into this card itself, so the label and spinner become its children.
        View view = View.inflate(context, R.layout.view_button, this);
        view.setElevation(0);
        // Initialize Views
        progressBar = findViewById(R.id.progressBar);
        // Read by index below: 0 font size, 1 color preset, 2 state, 3 to 6 texts.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0);

        // Mapped by setState(int), where 1 is loading, 2 is disabled and the default 0, like any
        // other value, gives ENABLED.
        int state = typedArray.getInt(2, 0);
        getButtonTextValues(typedArray);

        textView = view.findViewById(R.id.textView);
        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX; a missing attribute gives 0.
        float fontSize = typedArray.getDimensionPixelSize(0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        // Both calls draw on textView and progressBar, so they follow those lookups; the typed
        // array is recycled only after its last read.
        setState(state);
        colorButton(typedArray.getInt(1, COLOR_LIGHT));
        typedArray.recycle();
    }

    /**
     * The spinner shows only while loading; in other states it is GONE and takes no space.
     */
    private void loadingHandler() {
        if (state == ButtonState.LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setCustomView() {
        String buttonText;
        // DISABLED and any other value share the default branch, at 40% alpha and disabled.
        // LOADING keeps full alpha but is also disabled, so taps are ignored while the spinner
        // shows.
        switch (state) {
            case ENABLED:
                setAlpha(1);
                setEnabled(true);
                buttonText = buttonTextEnabled;
                break;
            case LOADING:
                setAlpha(1);
                setEnabled(false);
                buttonText = buttonTextLoading;
                break;
            default:
                setAlpha(((float) 0.4));
                setEnabled(false);
                buttonText = buttonTextDisabled;
        }

        textView.setText(buttonText);
        loadingHandler();
    }

    /**
     * Sets one resource as both the enabled and the disabled label, redrawing after each; the
     * loading label is unchanged.
     */
    public void setText(@StringRes int text) {
        setEnabledText(text);
        setDisabledText(text);
    }

    public void colorButton(int setting) {

        // Unknown values fall into the default branch with COLOR_GREEN_AND_WHITE, giving a white
        // background and green text.
        switch (setting) {
            case COLOR_LIGHT:
                applyColorsToButton(R.color.light_button_background, R.color.light_button_text);
                break;

            case COLOR_COLORED:
                applyColorsToButton(R.color.colored_button_background, R.color.colored_button_text);
                break;

            case COLOR_GREEN:
                applyColorsToButton(R.color.green, R.color.white);
                break;

            case COLOR_GREY:
                applyColorsToButton(R.color.dark_grey, R.color.white);
                break;

            case COLOR_GREY_AND_WHITE:
                applyColorsToButton(R.color.white, R.color.grey);
                break;

            case COLOR_GREY_GREY:
                applyColorsToButton(R.color.lite_grey, R.color.dark_grey1);
                break;

            case COLOR_LIGHT_GREY_AND_GREY:
                applyColorsToButton(R.color.color_tag_bg, R.color.grey1);
                break;

            case COLOR_RED:
                applyColorsToButton(R.color.bars, R.color.white);
                break;
            case BORDER_GREEN:
                applyBackgroundToButton(R.drawable.button_border, R.color.green);
                break;
            case COLOR_GREEN_AND_WHITE:
            default:
                applyColorsToButton(R.color.white, R.color.green);
                break;
        }
    }

    /**
     * True only in LOADING; isStateEnabled is true only in ENABLED, so a disabled button is
     * neither.
     */
    public boolean isLoading() {
        return state == ButtonState.LOADING;
    }

    public boolean isStateEnabled() {
        return state == ButtonState.ENABLED;
    }

    /**
     * Takes only a resource id and redraws at once, which changes the visible label only while
     * loading.
     */
    public void setLoadingText(int resId) {
        buttonTextLoading = getContext().getResources().getString(resId);
        setCustomView();
    }
}
