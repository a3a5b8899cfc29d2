/*
 * A LinearLayout that shows an icon, title and message for one ErrorType and can be hidden again.
 * The constructor reads the EMPTY content from XML attributes, then inflates the child layout and
 * caches its image view and two text views. show picks the content for a type, and every path ends
 * in a displayError overload that fills those views and makes the layout visible. Only the EMPTY
 * content can be configured; OFFLINE, SEARCH and FAILED use fixed library resources.
 */
package com.galdalor.android.widget.selector.views.error;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galdalor.android.widget.selector.R;

public class ErrorView extends LinearLayout {

    private ImageView imageView;

    private TextView textTitle, textMessage;
    private Drawable emptyIcon;
    private String emptyTitle, emptyMessage;

    /**
     * This passes a null attribute set, which skips the required-attribute check below, so the
     * EMPTY content may be absent.
     */
    public ErrorView(Context context) {
        this(context, null);
    }

    /**
     * The resource-id variant, used by the fixed error types. Strings are resolved through the
     * view's context each time an error is shown.
     */
    private void displayError(@DrawableRes int drawableRes,
                              @StringRes int errorTitle,
                              @StringRes int errorMessage) {

        imageView.setImageResource(drawableRes);
        textTitle.setText(getContext().getString(errorTitle));
        textMessage.setText(getContext().getString(errorMessage));
        setVisibility(VISIBLE);
    }

    public ErrorView(Context context, @Nullable AttributeSet attributeSet){
        super(context, attributeSet);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, R.styleable.ErrorView, 0, 0);

        try{
            // Each getter yields null when its attribute is not set, which is what the check below
            // tests.
            emptyIcon = typedArray.getDrawable(R.styleable.ErrorView_emptyIcon);
            emptyTitle = typedArray.getString(R.styleable.ErrorView_emptyTitle);
            emptyMessage = typedArray.getString(R.styleable.ErrorView_emptyMessage);
        }finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            typedArray.recycle();
        }

        // In xml all three empty attributes are required. Construction fails rather than leaving
        // EMPTY without content.
        if(attributeSet != null && (emptyIcon == null || emptyTitle == null || emptyMessage == null)) {
            throw new Resources.NotFoundException("No Empty resources provided for ErrorView in xml");
        }

        // Inflation comes after the check, so a missing attribute fails before any children are
        // added. It must finish before show is called, because the display methods use the cached
        // views.
        inflateViews();
    }

    /**
     * The value variant, used for EMPTY with the values read from attributes at construction.
     */
    private void displayError(Drawable drawableRes,
                              String errorTitle,
                              String errorMessage) {

        imageView.setImageDrawable(drawableRes);
        textTitle.setText(errorTitle);
        textMessage.setText(errorMessage);
        setVisibility(VISIBLE);
    }

    private void displayFailedError() {
        displayError(R.drawable.wl_ic_warning,
                R.string.wl_error_failed_title,
                R.string.wl_error_failed_message);
    }

    private void displayOfflineError() {
        displayError(R.drawable.wl_ic_offline,
                R.string.wl_error_offline_title,
                R.string.wl_error_offline_message);
    }

    private void displaySearchError() {
        displayError(R.drawable.wl_ic_search,
                R.string.wl_error_search_title,
                R.string.wl_error_search_message);
    }

    private void inflateViews() {
        // Passing this layout as the parent attaches the inflated children directly to it. Each of
        // the three ids must exist in that layout, or the matching field is null.
        View.inflate(getContext(), R.layout.wl_error_view, this);

        imageView = findViewById(R.id.imageError);
        textTitle = findViewById(R.id.textErrorTitle);
        textMessage = findViewById(R.id.textErrorMessage);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Each call replaces the previous content. hide only changes visibility, so showing again
     * fills the views from scratch.
     */
    public void show(final @NonNull ErrorType type) {
        switch (type) {
            case EMPTY:
                displayError(emptyIcon, emptyTitle, emptyMessage);
                break;
            case OFFLINE:
                displayOfflineError();
                break;
            case SEARCH:
                displaySearchError();
                break;
            // FAILED and any constant not listed land here and get the generic failure content.
            default:
                displayFailedError();
                break;
        }
    }
}
