package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.util.ResponseCodes;

/**
 * Starts GONE. It becomes visible only through a show call, and is hidden again by hide, by
 * ErrorType NONE, or by a null type.
 */
public class ErrorView extends LinearLayout {

    private static final String TAG = ErrorView.class.getSimpleName();

    protected TextView textErrorTitle;

    protected TextView textErrorMessage;

    protected ImageView icon;

    protected CustomButton retryButton;

    @Nullable
    protected ErrorViewListener listener;

    public ErrorView(final Context context) {
        this(context, null);
    }

    public ErrorView(final Context context, @Nullable final AttributeSet viewSelector) {
        super(context, viewSelector);
        init();
    }

    public void show(@Nullable final ErrorType errorType, final ErrorViewType viewSelector) {
        // Null is treated like NONE.
        if (errorType == null) {
            hide();
            return;
        }

        switch (errorType) {
            case NO_INTERNET:
                show(viewSelector.getNoInternetTitle(), viewSelector.getNoInternetMessage(), viewSelector.getNoInternetDrawable(), true);
                break;
            case NO_SEARCH_RESULTS:
                show(viewSelector.getNoSearchResultsTitle(), viewSelector.getNoSearchResultsMessage(), viewSelector.getNoSearchResultsDrawable());
                break;
            case NONE:
                hide();
                break;
            case ERROR:
                show(viewSelector.getErrorTitle(), viewSelector.getErrorMessage(), viewSelector.getErrorDrawable(), true);
                break;
            case EMPTY:
                show(viewSelector.getEmptyResultsTitle(), viewSelector.getEmptyResultsMessage(), viewSelector.getEmptyResultsDrawable());
                break;
            // Not reached for the current constants. It shows the generic error content.
            default:
                show(viewSelector.getErrorTitle(), viewSelector.getErrorMessage(), viewSelector.getErrorDrawable(), true);
                break;
        }
    }

    /**
     * Show the error view with the given title and message and the default warning icon.
     *
     * @param titleId title resource id
     * @param messageId   message resource id
     */
    public void show(@StringRes final int titleId, @StringRes final int messageId) {
        show(titleId, messageId, R.drawable.ic_error_warning);
    }

    /**
     * Show the error view with the given title, message and icon.
     *
     * @param titleId title resource id
     * @param messageId   message resource id
     * @param drawableId  drawable id
     */
    public void show(@StringRes final int titleId, @StringRes final int messageId,
                     @DrawableRes final int drawableId) {
        show(titleId, messageId, drawableId, false);
    }

    /**
     * Show the error view with the given title, message and icon.
     *
     * @param titleId      title resource id
     * @param messageId        message resource id
     * @param drawableId       drawable id
     * @param showRetryButton Whether the retry button should be shown
     */
    public void show(@StringRes final int titleId, @StringRes final int messageId,
                     @DrawableRes final int drawableId, final boolean showRetryButton) {
        try {
            textErrorTitle.setText(titleId);
            textErrorMessage.setText(messageId);
            icon.setImageResource(drawableId);
            retryButton.setVisibility(showRetryButton ? View.VISIBLE : View.GONE);
        } catch (final Resources.NotFoundException e) {
            BBLogger.error(TAG, e, e.getLocalizedMessage());
        }
        this.setVisibility(VISIBLE);
    }

    /**
     * Show the error view with the given title, message and icon.
     *
     * @param showRetryButton Whether the retry button should be shown
     * @param titleId         title resource id
     * @param messageId       message resource id
     * @param drawableId      drawable id
     */
    public void show(final boolean showRetryButton, @StringRes final int titleId, @StringRes final int messageId,
                     @DrawableRes final int drawableId) {
        // Like the overload above, this one shows the retry button when the flag is true.
        try {
            textErrorTitle.setText(titleId);
            textErrorMessage.setText(messageId);
            icon.setImageResource(drawableId);
            if (showRetryButton) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
        } catch (final Resources.NotFoundException e) {
            BBLogger.error(TAG, e, e.getLocalizedMessage());
        }
        this.setVisibility(VISIBLE);
    }

    /**
     * Hide the whole error view.
     */
    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * Set the listener for retry click.
     *
     * @param listener ErrorViewListener
     */
    public void setErrorViewListener(final ErrorViewListener listener) {
        this.listener = listener;
        // The click handler is attached here, so a retry button click does nothing until a
        // non-null listener is first set.
        setRetryButtonListener();
    }

    private void init() {
        final View view = View.inflate(getContext(), R.layout.error_view, this);

        textErrorTitle = view.findViewById(R.id.textErrorTitle);
        textErrorMessage = view.findViewById(R.id.textErrorMessage);
        icon = view.findViewById(R.id.iconImageView);
        retryButton = view.findViewById(R.id.retryButton);
        this.setVisibility(GONE);
    }

    /**
     * Set the click listener for retry button.
     */
    private void setRetryButtonListener() {
        if (listener != null) {
            retryButton.setOnClickListener(this::onRetryButtonClick);
        }
    }

    /**
     * Only the no-internet code gets its own content. Every other response code, success included,
     * shows the generic error.
     */
    public void show(final Response response, final ErrorViewType viewSelector) {

        final int responseCode = response.getResponseCode();
        if (ResponseCodes.NO_INTERNET.getCode() == responseCode) {
            show(ErrorType.NO_INTERNET, viewSelector);
        } else {
            show(ErrorType.ERROR, viewSelector);
        }
    }

    private void onRetryButtonClick(View view) {
        if (listener != null) {
            listener.onRetryClicked();
        }
    }

    /**
     * Interface which retry button clicks are acted upon.
     */
    public interface ErrorViewListener {

        /**
         * When a user chooses to retry.
         */
        void onRetryClicked();
    }

    /**
     * Mapped to content by show(ErrorType, ErrorViewType). NONE hides the view.
     */
    public enum ErrorType {
        NO_INTERNET,
        ERROR,
        NO_SEARCH_RESULTS,
        EMPTY,
        NONE
    }
}
