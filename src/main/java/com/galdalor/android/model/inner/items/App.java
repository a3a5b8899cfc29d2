package com.galdalor.android.model.inner.items;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.List;

/**
 * Represents the App Object that is defined inside a BBModel.
 */
@DoNotObfuscate
public interface App {

    /**
     * Gets the version of the App.
     *
     * @return The version of the App.
     */
    @Nullable
    String getVersion();

    /**
     * @return true if the model is valid, else false.
     */
    boolean isValid();

    /**
     * Gets a list of {@link BBSiteMapItem} items defined in this model.
     *
     * @return The list of {@link BBSiteMapItem} items defined in this {@link App}.
     */
    @Nullable
    List<BBSiteMapItem> getSitemap();

    /**
     * Method used to mark the model as valid or invalid.
     * This will be used in validation purposes.
     *
     * @param valid A boolean value which when set to true will make the model valid.
     */
    void setValid(boolean valid);

    /**
     * Method used to set an error message to the model.
     *
     * @param errorMessage String object indicating the error.
     */
    void setErrorMessage(@Nullable String errorMessage);

    /**
     * Gets the error message set by the validator or if parsing throws an exception.
     *
     * @return The error message.
     */
    @Nullable
    String getErrorMessage();
}
