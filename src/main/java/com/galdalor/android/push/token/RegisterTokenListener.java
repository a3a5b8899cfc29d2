/*
 * Callback pair for a token registration: onRegistered on success, onError with a non-null
 * Response otherwise.
 */
package com.galdalor.android.push.token;

import com.galdalor.android.utils.net.response.Response;

import org.jetbrains.annotations.NotNull;

public interface RegisterTokenListener {

    void onRegistered();

    void onError(@NotNull Response response);
}
