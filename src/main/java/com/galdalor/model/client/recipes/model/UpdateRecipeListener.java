/*
 * Receives an int postId when a recipe update succeeds, or the error response.
 */
package com.galdalor.model.client.recipes.model;

import com.galdalor.android.utils.net.response.Response;

public interface UpdateRecipeListener {
    void onSuccess(int postId);

    void onError(Response response);
}
