package com.microblink.uisettings;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.microblink.activity.DocumentVerificationActivity;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayView;
import com.microblink.fragment.overlay.blinkid.documentverification.DocumentVerificationOverlayStrings;
import com.microblink.fragment.overlay.blinkid.documentverification.DocumentVerificationOverlayView;
import com.microblink.uisettings.options.StringsUIOptions;
import com.microblink.uisettings.options.StyleUIOptions;

/**
 * Class used for wrapping settings for {@link com.microblink.activity.DocumentVerificationActivity}.
 */
public final class DocumentVerificationUISettings extends BaseBlinkIdUiSettings
        implements StyleUIOptions, StringsUIOptions {


    /**
     * The key under which setOverlayViewStyle stores the style and from which createOverlayView
     * reads it back.
     */
    private static final String styleKey = createKey("DocumentVerificationUISettings", "style");
    /**
     * Setters and createOverlayView must both use this key for the overlay strings to reach the
     * view.
     */
    private static final String stringsKey = createKey("DocumentVerificationUISettings", "strings");

    /**
     * Creates DocumentVerificationUISettings. Use
     * {@link #getRecognizerBundle()} to access internal {@link RecognizerBundle} instance.
     */
    public DocumentVerificationUISettings(@Nullable RecognizerBundle recognizerBundle) {
        super(recognizerBundle);
    }

    /**
     * Creates DocumentVerificationUISettings from provided intent. Use {@link #getRecognizerBundle()}
     * to access basic {@link RecognizerBundle} instance.
     */
    public DocumentVerificationUISettings(@NonNull Intent intent) {
        super(intent);
    }

    /**
     * Allows customizing UI strings in {@link com.microblink.activity.DocumentVerificationActivity}.
     */
    @Override
    public void setStrings(@NonNull Object strings) {
        // The cast sends the call to the typed overload. Any other type throws ClassCastException.
        setStrings((DocumentVerificationOverlayStrings) strings);
    }

    /**
     * Sets UI strings that should be used with built-in overlay of {@link com.microblink.activity.DocumentVerificationActivity}.
     *
     * @param strings set of UI strings
     */
    public void setStrings(@NonNull DocumentVerificationOverlayStrings strings) {
        putParcelable(stringsKey, strings);
    }

    @NonNull
    @Override
    public BlinkIdOverlayView createOverlayView() {
        // When setOverlayViewStyle was never called, the style falls back to 0. Whatever
        // getParcelable returns for an unset key is passed straight through.
        return new DocumentVerificationOverlayView(
                true,
                (DocumentVerificationOverlayStrings) getParcelable(stringsKey),
                getInt(styleKey, 0),
                null);
    }

    @NonNull
    @Override
    public Class<?> getTargetActivity() {
        return DocumentVerificationActivity.class;
    }

    @Override
    public boolean isLockedToPortrait() {
        // Always portrait, whatever else is set on these settings.
        return true;
    }

    @Override
    public void setOverlayViewStyle(@StyleRes int overlayStyle) {
        putInt(styleKey, overlayStyle);
    }
}
