package com.galdalor.android.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Module for overriding the preferred content language.
 *
 */
public interface LanguageModule {

    /**
     * Get the accepted language.
     *
     * @return the accepted language.
     */
    @NonNull
    String getAcceptedLanguage();

    /**
     * Sets the accepted language; {@code null} clears it.
     *
     * @param acceptedLanguage the accepted language.
     * @return whether the language was accepted.
     */
    boolean setAcceptedLanguage(@Nullable String acceptedLanguage);

}
