/*
 * Shows a single button that turns biometric sign-in on or off through the widget contract. The
 * caller reports the current state with setBiometricEnabled. That stores the flag and sets the
 * button's text and colour: red "disable" when enabled, green "enable" when not. A tap reads the
 * same flag to choose removeBiometric or setupBiometric. The flag is never changed here, so the
 * button updates only when setBiometricEnabled is called again. The other profile-view callbacks
 * do nothing.
 */
package com.galdalor.model.view.widget.profile.views.biometricsettings;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class BiometricSettingsWidgetView extends BaseProfileWidgetView implements View.OnClickListener {

    private CustomButton btnChangeBiometric;
    /**
     * Starts as false, so a tap made before setBiometricEnabled is first called goes to
     * setupBiometric.
     */
    private boolean isBiometricEnabled;

    public BiometricSettingsWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.biometric_settings_layout;
    }

    @Override
    public void initializeViews(final View v) {
        btnChangeBiometric = (CustomButton) v.findViewById(R.id.btnChangeBiometric);
        btnChangeBiometric.setOnClickListener(this);
    }

    /**
     * Must come after initializeViews, because setButtonText writes to btnChangeBiometric, which
     * is null until then.
     */
    @Override
    public void setBiometricEnabled(boolean biometricEnabled) {
        isBiometricEnabled = biometricEnabled;

        setButtonText();
    }

    /**
     * For example, true gives the red disable label and false gives the green enable label; the
     * label always names the action a tap would take.
     */
    public void setButtonText() {
        if (isBiometricEnabled) {
            setButtonTextDisabled();
        } else {
            setButtonTextEnabled();
        }
    }

    public void setButtonTextEnabled() {
        final String activeText = getContext().getString(R.string.biometric_settings_enable_button);
        btnChangeBiometric.setEnabledText(activeText);
        btnChangeBiometric.colorButton(CustomButton.COLOR_GREEN);
    }

    public void setButtonTextDisabled() {
        final String activeText = getContext().getString(R.string.biometric_settings_disable_button);
        btnChangeBiometric.setEnabledText(activeText);
        btnChangeBiometric.colorButton(CustomButton.COLOR_RED);
    }

    /**
     * Tapping only asks the contract to add or remove biometrics. The stored flag and the button
     * stay as they are until the contract reports the new state back.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnChangeBiometric) {
            if (isBiometricEnabled) {
                getContract().removeBiometric();
            } else {
                getContract().setupBiometric();
            }
        }
    }

    /**
     * These callbacks from the shared profile contract are empty, because this page has no bottom
     * sheet, notifications, switches or recipes to handle.
     */
    @Override
    public void hideBottomSheet() {
        //do nothing
    }

    @Override
    public void setButtonState(boolean success) {
        //do nothing
    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener confirmListener,
                                ProfileWidget.BottomSheetCancelListener cancelListener) {
        //do nothing
    }

    @Override
    public void showNotification(String title, String text) {
        //do nothing
    }

    @Override
    public void setSwitchState(SwitchCompat switchButton, boolean status) {
        //do nothing
    }

    @Override
    public void restoreSwitchState(SwitchCompat switchButton, boolean defaultStatus) {
        //do nothing
    }

    @Override
    public void restoreButtonState(boolean showTryAgain) {
        //do nothing
    }

    @Override
    public void hideElements() {
        //do nothing
    }

    @Override
    public void showElements() {
        //do nothing
    }

    @Override
    public void setRecipies(Recipes arrayList, String key) {
        //do nothing
    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettings, String id, String recipeKey) {
        //do nothing
    }

    @Override
    public void setProductSummarySetting(SettingObject productSummarySetting) {
        //do nothing
    }
}
