/*
 * Shows the app-settings page, which holds one language row with the current language value.
 * Tapping the row asks the widget contract to open the language-selection menu item, and the
 * contract later sends the chosen language back through showAppLanguage. The page registers itself
 * as the row's click listener. Every other profile-view callback does nothing on this page.
 */
package com.galdalor.model.view.widget.profile.views.appsettings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuSelector;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class AppSettingsWidgetView extends BaseProfileWidgetView implements View.OnClickListener {

    /**
     * Stays null until initializeViews runs, so showAppLanguage must not be called before the
     * layout is bound.
     */
    private TextView textViewLanguageValue;

    public AppSettingsWidgetView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_settings_layout;
    }

    @Override
    public void initializeViews(final View v) {
        textViewLanguageValue = (TextView) v.findViewById(R.id.textViewLanguageValue);
        ((LinearLayout) v.findViewById(R.id.languageLayout)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the language row is registered, but the id check keeps other views from starting
        // navigation if they are ever wired to this listener.
        if (v.getId() == R.id.languageLayout) {
            // A new MenuItemList is built for SELECT_LANGUAGE on each tap, so no menu state is
            // kept between taps.
            getContract().openMenuItem(new MenuItemList(MenuSelector.SELECT_LANGUAGE));
        }
    }

    @Override
    public void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener confirmListener,
                                ProfileWidget.BottomSheetCancelListener cancelListener) {
        //do nothing
    }

    @Override
    public void hideBottomSheet() {
        //do nothing
    }

    @Override
    public void setButtonState(boolean success) {
        //do nothing
    }

    @Override
    public void showNotification(String message, String text) {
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
    public void showAppLanguage(String language) {
        // Displays the text exactly as the caller passes it, with no lookup or formatting.
        textViewLanguageValue.setText(language);
    }

    /**
     * Like the other empty overrides, these two element-visibility callbacks have nothing to show
     * or hide on this page.
     */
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
