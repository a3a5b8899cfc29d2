package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.utils.net.response.Response;

/**
 * Callback for a targeting choice: it either delivers the alternative that replaces a targeted
 * Renderable, or reports that targeted item together with the error.
 */
@DoNotObfuscate
@SuppressWarnings({"unused", "required for open source"})
public interface OnTargetingAlternativeSelected {

    /**
     * The alternative that has been selected to replace the targeted <code>Renderable</code>.
     *
     * @param alternative The selected alternative.
     */
    void onTargetingSelected(@NonNull Renderable alternative);

    /**
     * @param targetedItem The targeted <code>Renderable</code>.
     * @param response     Any error occurred during the process.
     */
    void onTargetingError(@NonNull Renderable targetedItem, @NonNull Response response);
}
