package com.galdalor.android.client.accounts.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dbs.ParsedResponseListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * Listener interface to handle the results of a user preferences request.
 */
public interface UserPreferencesItemListener extends ParsedResponseListener {

    /**
     * On success when the user preferences item is received successfully
     *
     * @param userPreferenceItem global preference items for the current user
     */
    @Override
    void onSuccess(@NonNull Object userPreferenceItem);

    /**
     * On Failure when receiving the user preferences fails
     *
     * @param response Response containing error details
     */
    @Override
    void onError(@NonNull Response response);
}
