package com.galdalor.android.client.accounts.listeners;

import com.galdalor.android.utils.net.response.Response;

/**
 * Handles the results of setting user preferences.
 */
public interface UserPreferenceListener {

    /**
     * On Success when the preferences have been set successfully
     */
    void onSuccess();

    /**
     * On Failure when setting user preferences fails
     *
     * @param response Response containing error details
     */
    void onError(Response response);
}
