package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.client.recipes.model.RecipesListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

public final class ProfileWidget$7 implements RecipesListener {
    final ProfileWidget widget;

    public ProfileWidget$7(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * A null body leaves the view as it is, loader included. Otherwise recipes are cached on the
     * widget and shown for the current notificationTypeMain.
     */
    public void onSuccess(Recipes recipes) {
        if (recipes != null) {
            this.widget.recipes = recipes;
            ((ProfileView) this.widget.getView()).setRecipies(this.widget.recipes, this.widget.notificationTypeMain);
            ((ProfileView) this.widget.getView()).hideLoader();
            ((ProfileView) this.widget.getView()).showElements();
        }
    }

    /**
     * Failure ends the form and shows the error. Previously cached recipes stay in place.
     */
    public void onError(Response error) {
        ((ProfileView) this.widget.getView()).hideLoader();
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        EventHelper.publish("bb.event.shared.form.finish");
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        ((ProfileView) this.widget.getView()).hideLoader();
    }
}
