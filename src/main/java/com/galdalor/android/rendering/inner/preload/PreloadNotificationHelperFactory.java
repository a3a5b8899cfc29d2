package com.galdalor.android.rendering.inner.preload;

import androidx.annotation.NonNull;

import com.galdalor.android.model.ItemType;
import com.galdalor.android.modules.LanguageModule;

import java.util.Locale;

public class PreloadNotificationHelperFactory implements LanguageModule {

    /**
     * Returns null for any item type other than WIDGET, PAGE or LAYOUT.
     */
    public static PreloadNotificationHelper createHelper(ItemType type) {
        PreloadNotificationHelper renderableBridge = null;
        switch (type) {
            case WIDGET: {
                renderableBridge = new WidgetPreloadNotificationHelper();
                break;
            }
            case PAGE:
            case LAYOUT: {
                renderableBridge = new ParentPreloadNotificationHelper();
                break;
            }
        }

        return renderableBridge;
    }

    private String acceptedLanguage;

    /**
     * Returns the accepted language, or the language of Locale.getDefault() if none was set.
     * @return
     */
    @Override
    @NonNull
    public String getAcceptedLanguage() {
        return acceptedLanguage == null ? Locale.getDefault().getLanguage() : acceptedLanguage;
    }

    /**
     * Sets the accepted language if it has the form "xx" or "xx-XX".
     * @param language
     * @return
     */
    @Override
    public boolean setAcceptedLanguage(String language) {
        // "en" and "en-US" are accepted; "EN", "en_US" or "eng" return false and leave the stored
        // language unchanged.
        if (language != null && language.matches("^[a-z]{2}(?:-[A-Z]{2})?$")) {
            acceptedLanguage = language;
            return true;
        }
        return false;
    }
}
