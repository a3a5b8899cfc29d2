/*
 * Shows the selectable languages as a vertical list within the profile widget framework.
 * initializeViews must run before showLanguages, since showLanguages sets an adapter on the
 * RecyclerView that initializeViews looks up. A tap on a language travels from the view holder
 * through the adapter's listener back here, where only the language name is passed to the
 * contract's changeLanguage. The other interface callbacks have empty bodies, as this view shows
 * no settings, switches, buttons, notifications or bottom sheet.
 */
package com.galdalor.model.view.widget.profile.views.selectlanguage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.LanguagesListAdapter;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.model.LanguageItem;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class SelectLanguageWidgetView extends BaseProfileWidgetView {
    /**
     * Assigned in initializeViews and null until then.
     */
    private RecyclerView languageItemsLayout;

    public SelectLanguageWidgetView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_language;
    }

    /**
     * Returns null whatever bundle is passed in, so this view contributes no saved state.
     */
    @Override
    public Bundle saveInstanceState(@Nullable Bundle bundle) {
        return null;
    }

    @Override
    public void initializeViews(View view) {
        languageItemsLayout = view.findViewById(R.id.languageItemsLayout);
        // LinearLayoutManager defaults to vertical orientation, so languages stack one per row.
        languageItemsLayout.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showLanguages(List<LanguageItem> languageItems) {
        // Each call builds a new adapter over the given list and replaces any previous one, so
        // showing a refreshed list means calling this again with the new items.
        LanguagesListAdapter languagesListAdapter = new LanguagesListAdapter(languageItems, item -> {
            getContract().changeLanguage(item.getLanguageName());
        });
        languageItemsLayout.setAdapter(languagesListAdapter);
    }

    /**
     * This and the overrides below have empty bodies, so calls to them change nothing on this
     * screen.
     */
    @Override
    public void setProductSummarySettingsRecipes(@NonNull List<ProductSummarySetting> productSummarySettings, @Nullable String recipeId, @NonNull String recipeType) {

    }

    @Override
    public void setProductSummarySetting(@NonNull SettingObject settingObject) {

    }

    @Override
    public void setRecipies(@Nullable Recipes recipes, @NonNull String widgetName) {

    }

    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean isChecked) {

    }

    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean isChecked) {

    }

    @Override
    public void restoreButtonState(boolean buttonState) {

    }

    @Override
    public void setButtonState(boolean buttonState) {

    }

    @Override
    public void showNotification(@NonNull String notificationMessage, @NonNull String notificationType) {

    }


    @Override
    public void showElements() {

    }

    @Override
    public void hideElements() {

    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener, ProfileWidget.BottomSheetCancelListener changePasswordCancelListener) {

    }

    @Override
    public void hideBottomSheet() {

    }
}
