/*
 * Receives the parsed Recipes object on success, or the error response on failure.
 */
package com.galdalor.model.client.recipes.model;

import com.galdalor.android.utils.net.response.Response;

public interface RecipesListener {
    void onSuccess(Recipes resp);

    void onError(Response response);
}
