/*
 * A LinearLayout that shows one of four error states as an icon, a title and a message, or hides
 * itself. The empty state's content comes from the ErrorView XML attributes read in the
 * constructor, while the offline, failed and search states use fixed library resources. show picks
 * the state and makes the view visible, and hide removes it from layout. The child views exist
 * only after inflateViews runs at the end of the constructor.
 */
package com.galdalor.android.common.ui.views.error;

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

import com.galdalor.android.common.ui.R;

public class ErrorView extends LinearLayout {

    private ImageView imageView;
    private TextView textTitle;
    private TextView textMessage;
    /**
     * Empty-state content is set once from XML attributes and stays null when the view is built in
     * code without attributes.
     */
    private Drawable emptyIcon;
    private String emptyTitle;
    private String emptyMessage;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
            attrs, R.styleable.ErrorView, 0, 0);

        // recycle in finally returns the TypedArray even if reading an attribute throws.
        try {
            emptyIcon = attributes.getDrawable(R.styleable.ErrorView_emptyIcon);
            emptyTitle = attributes.getString(R.styleable.ErrorView_emptyTitle);
            emptyMessage = attributes.getString(R.styleable.ErrorView_emptyMessage);
        } finally {
            attributes.recycle();
        }
        // Declared in xml, the empty-state icon, title and message must all be set there
        if (attrs != null && (emptyIcon == null || emptyTitle == null || emptyMessage == null)) {
            // The check runs only for XML inflation; the one-argument constructor passes null
            // attrs and skips it.
            throw new Resources.NotFoundException("No Empty resources provided for ErrorView in xml");
        } else {
            inflateViews();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show(@NonNull ErrorType errorType) {
        switch (errorType) {
            case EMPTY:
                displayError(emptyIcon, emptyTitle, emptyMessage);
                break;
            case OFFLINE:
                displayOfflineError();
                break;
            case SEARCH:
                displaySearchError();
                break;
            case FAILED:
            // FAILED and any value not listed both fall through to the generic failure state.
            default:
                displayFailedError();
                break;
        }
    }

    private void displayFailedError() {
        displayError(R.drawable.wl_ic_warning, R.string.wl_error_failed_title,
            R.string.wl_error_failed_message);
    }

    private void displayOfflineError() {
        displayError(R.drawable.wl_ic_offline, R.string.wl_error_offline_title,
            R.string.wl_error_offline_message);
    }

    private void displaySearchError() {
        displayError(R.drawable.wl_ic_search, R.string.wl_error_search_title,
            R.string.wl_error_search_message);
    }

    private void displayError(@DrawableRes int iconResource, @StringRes int titleResource,
        @StringRes int messageResource) {
        imageView.setImageResource(iconResource);
        textTitle.setText(this.getContext().getString(titleResource));
        textMessage.setText(this.getContext().getString(messageResource));
        setVisibility(VISIBLE);
    }

    /**
     * Used for the empty state, whose content is already resolved from attributes rather than
     * given as resource ids.
     */
    private void displayError(Drawable iconResource, String titleResource,
        String messageResource) {
        imageView.setImageDrawable(iconResource);
        textTitle.setText(titleResource);
        textMessage.setText(messageResource);
        setVisibility(VISIBLE);
    }

    private void inflateViews() {
        // Attaches the layout's children to this view; the lookups below and every display call
        // depend on this having run.
        View.inflate(getContext(), R.layout.wl_error_view, this);

        imageView = findViewById(R.id.imageError);
        textTitle = findViewById(R.id.textErrorTitle);
        textMessage = findViewById(R.id.textErrorMessage);
    }

}
