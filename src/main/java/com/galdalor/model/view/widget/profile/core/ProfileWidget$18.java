package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.DeleteRecipeListener;
import com.galdalor.model.client.recipes.model.RecipeDeleteResp;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Handles recipe deletion, which the server may flag as needing strong customer authentication.
 */
public final class ProfileWidget$18 implements DeleteRecipeListener {
    final ProfileWidget widget;

    public ProfileWidget$18(ProfileWidget widget) {
        this.widget = widget;
    }

    public void onSuccess(RecipeDeleteResp recipeDeleteResp) {
        // A null response or missing additions does nothing: no reload and no prompt. Otherwise
        // the response is kept on the widget before the biometric or PIN step starts.
        if (recipeDeleteResp != null && recipeDeleteResp.getAdditions() != null) {
            this.widget.recipeDeleteResp = recipeDeleteResp;
            // Strong customer authentication: biometric when available, otherwise PIN confirmation
            if (Boolean.valueOf(this.widget.recipeDeleteResp.getAdditions().getScaRequired()).booleanValue()) {
                // Biometric needs both the soft-token setting and device support. Otherwise the
                // PIN screen is opened by a navigation event.
                if (ETSoftTokenWrapper.getInstance(((NativeRenderer) this.widget).context).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(((NativeRenderer) this.widget).context)) {
                    this.widget.startBiometric();
                    return;
                }
                this.widget.registerConfirmPin();
                EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin", this.widget.getRenderable().getId(), null);
                return;
            }
            // Without SCA the list is reloaded straight away.
            this.widget.getActionRecipes();
        }
    }

    /**
     * Failure also reloads, keeping the list in step with the server.
     */
    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        this.widget.getActionRecipes();
    }
}
