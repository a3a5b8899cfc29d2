/*
 * Turns the response to a targeting select request into a chosen alternative for the caller. It
 * reads the "selected" id from the JSON body and matches it against the container's children that
 * TargetingManager stored. A null selection or an unmatched id yields the fallback child. Error
 * responses, bad JSON and a missing field are reported through onTargetingError together with the
 * fallback.
 */
package com.galdalor.android.modules.inner;

import androidx.annotation.NonNull;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.OnTargetingAlternativeSelected;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public final class TargetingSelectCallback implements RequestListener {
    private TargetingManager targetingManager;
    private OnTargetingAlternativeSelected callback;

    public TargetingSelectCallback(TargetingManager targetingManager, @NonNull OnTargetingAlternativeSelected onTargetingAlternativeSelected) {
        this.targetingManager = targetingManager;
        this.callback = onTargetingAlternativeSelected;
    }

    private Renderable findSelectedRenderable(JsonElement jsonElement) {
        // Compares each child id with the string form of the selection; when none matches, the
        // fallback is returned.
        for (Renderable targetingAlternative : TargetingManager.getTargetingContainer(this.targetingManager).getChildren()) {
            if (targetingAlternative.getId().equals(jsonElement.getAsString())) {
                return targetingAlternative;
            }
        }
        return TargetingManager.getFallbackRenderable(this.targetingManager);
    }

    @Override
    public final void onRequestDone(@NonNull Object obj) {
        Response response = (Response) obj;
        if (response.isErrorResponse()) {
            // The server's message is kept, but the code is replaced with the general targeting
            // error.
            this.callback.onTargetingError(TargetingManager.getFallbackRenderable(this.targetingManager), new Response(response.getErrorMessage(), ErrorCodes.GENERAL_TARGETING_ERROR));
            return;
        }
        try {
            // For example {"selected":"alt2"} picks the child with id "alt2". When "selected" is
            // absent, get returns null and the isJsonNull call below throws the
            // NullPointerException caught further down.
            JsonElement selected = new JsonParser().parse(response.getStringResponse()).getAsJsonObject().get("selected");
            // A null selection falls back to the fallback alternative
            if (!selected.isJsonNull()) {
                this.callback.onTargetingSelected(findSelectedRenderable(selected));
                return;
            }
            this.callback.onTargetingSelected(TargetingManager.getFallbackRenderable(this.targetingManager));
        } catch (JsonSyntaxException | NullPointerException e) {
            this.callback.onTargetingError(TargetingManager.getFallbackRenderable(this.targetingManager), new Response(e.getMessage(), ErrorCodes.GENERAL_TARGETING_ERROR));
            BBLogger.error(TargetingManager.getLogTag(), e);
        }
    }
}
