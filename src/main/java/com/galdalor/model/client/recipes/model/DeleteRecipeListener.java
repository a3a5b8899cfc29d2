/*
 * Receives the outcome of deleting a recipe: the parsed reply, or the error response.
 */
package com.galdalor.model.client.recipes.model;

import com.galdalor.android.utils.net.response.Response;

public interface DeleteRecipeListener {
    void onSuccess(RecipeDeleteResp resp);

    void onError(Response response);
}
