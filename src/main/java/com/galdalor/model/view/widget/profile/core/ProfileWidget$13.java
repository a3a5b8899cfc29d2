package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.CreateRecipeListener;
import com.galdalor.model.client.recipes.model.UpdateRecipeListener;

/**
 * Adapts an update result to CreateRecipeListener.
 */
public final class ProfileWidget$13 implements UpdateRecipeListener {
    final CreateRecipeListener callback;
    final ProfileWidget widget;

    public ProfileWidget$13(ProfileWidget widget, CreateRecipeListener createRecipeListener) {
        this.widget = widget;
        this.callback = createRecipeListener;
    }

    /**
     * Any code counts as success here. The code is discarded and the listener gets null, so its
     * onSuccess must accept a null response.
     */
    public void onSuccess(int responseCode) {
        this.callback.onSuccess(null);
    }

    public void onError(Response error) {
        this.callback.onError(error);
    }
}
