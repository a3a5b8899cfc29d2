/*
 * Privacy policy view shown inside the app. It reuses the base text setup but hides the confirm
 * button, so the policy can be read and its PDF opened but not accepted from here. On each resume
 * it sets the in-app privacy title and enables manual toolbar expand and collapse. Every remaining
 * widget callback has an empty body, including those the base leaves abstract.
 */
package com.galdalor.model.view.widget.profile.views.privacypolicy;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class PrivacyPolicyInAppWidgetView extends BasePrivacyPolicyWidgetView {

    /**
     * Holds the constructor's context for the string lookup in onResume; it is the same object
     * handed to the base constructor.
     */
    private Context context;

    public PrivacyPolicyInAppWidgetView(Context context)
    {
        super(context);
        this.context= context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.privacy_policy_in_app;
    }

    @Override
    public void onResume() {
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.privacy_privacy));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public void initValues() {
        super.initValues();
        // Runs after super.initValues, which is reached from initializeViews once btnApplyFilter
        // has been found, so the field is already set when it is hidden.
        hideButton();
    }

    @Override
    public void showElements() {

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void setRecipies(Recipes recipe, String actionId) {

    }

    @Override
    public void setProductSummarySettingsRecipes(final List<ProductSummarySetting> settings,
                                                 String recipeTypeName, String suffix) {

    }

    @Override
    public void setProductSummarySetting(SettingObject settingObject) {

    }

    @Override
    public void restoreSwitchState(SwitchCompat control, boolean activated) {

    }

    @Override
    public void setSwitchState(SwitchCompat control, boolean hasChanged) {

    }

    @Override
    public void setButtonState(boolean isProvisionRequired) {

    }

    @Override
    public void restoreButtonState(boolean isProvisionRequired) {

    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener listenerConfirmOtp, ProfileWidget.BottomSheetCancelListener listenerCancelOtp) {

    }

    @Override
    public void hideBottomSheet() {

    }
}
