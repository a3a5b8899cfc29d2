/*
 * Shows the privacy-and-security profile menu as a vertical list whose entries depend on three
 * device and user flags. These are: no biometric hardware, biometrics switched on in the soft
 * token, and biometrics available. initializeViews only stores the RecyclerView and gives it a
 * layout manager; the adapter is built in onResume, so onResume must run after initializeViews.
 * Taps go to onMenuItemClick, a listener inherited from the base view. Instance state is not kept,
 * and the remaining widget callbacks are empty.
 */
package com.galdalor.model.view.widget.profile.views.privacyandsecurity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.menu.adapter.MenuAdapter;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.repository.MenuRepository;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class DefaultPrivacyAndSecurityWidgetView extends BaseProfileWidgetView {
    /**
     * Kept as a field because the adapter is attached later, in onResume, rather than in
     * initializeViews.
     */
    private RecyclerView rvContainer;

    public DefaultPrivacyAndSecurityWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_privacy_and_security_layout;
    }

    @Override
    public void initializeViews(View rootView) {
        rvContainer = rootView.findViewById(R.id.rvContainer);
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public List<MenuItemList> getMenuItems() {
        // The soft token's biometric flag is read on every call, so a flag changed while away from
        // this screen is reflected when the list is rebuilt.
        boolean status = ETSoftTokenWrapper.getInstance(getContext()).isBiometricEnabled();
        // The three booleans go in a fixed order: no hardware, token flag, available. Swapping two
        // of them would still compile but would pick the wrong entries.
        return MenuRepository.getSecurityAndPrivacy(BiometricUtil.isBiometricNoHW(getContext()), status, BiometricUtil.isBiometricAvailable(getContext()));
    }

    @Override
    public void onResume() {
        // A new adapter is built on each resume so the list follows the current biometric state.
        // rvContainer is null until initializeViews runs, so reaching this first would throw.
        MenuAdapter adapter = new MenuAdapter(getMenuItems(), onMenuItemClick);
        rvContainer.setAdapter(adapter);
    }


    @Override
    public Bundle saveInstanceState(final Bundle outState) {
        // Returns null instead of a bundle, so nothing from this view is carried across
        // recreation.
        return null;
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
    public void showNotification(final String title, final String text) {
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
