/*
 * Receives the outcome of creating a recipe: the parsed reply, or the error response.
 */
package com.galdalor.model.client.recipes.model;

import com.galdalor.android.utils.net.response.Response;

public interface CreateRecipeListener {
    void onSuccess(RecipePostResp resp);

    void onError(Response response);
}
