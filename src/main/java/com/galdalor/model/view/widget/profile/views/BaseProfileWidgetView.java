/*
 * Abstract base for profile widget screens. A subclass supplies a layout id and binds its views;
 * init stores the contract, inflates that layout into the given parent, and hands the inflated
 * result to initializeViews. Button, bottom-sheet and notification methods stay abstract, while
 * the many other callbacks declared here are empty, so a subclass overrides only what its screen
 * uses. Menu taps go through onMenuItemClick to the stored contract, so the contract must be set
 * by init or setContract before a menu item is tapped.
 */
package com.galdalor.model.view.widget.profile.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.client.gdprconsent.domain.GdprConsentResponse;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.core.contract.ProfileContract;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model.AdviserDetailsAdapterItem;
import com.galdalor.model.view.widget.profile.views.menu.listener.OnMenuItemClick;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.model.LanguageItem;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseProfileWidgetView extends View implements ProfileView<ProfileContract> {

    /**
     * Shared by init, setContract and onMenuItemClick. It is null until one of the first two runs.
     */
    ProfileContract contract;

    public BaseProfileWidgetView(Context context) {
        super(context);
    }

    /**
     * Layout resource that init inflates; it must name a valid layout before init is called.
     */
    public abstract int getLayoutId();

    public abstract void initializeViews(View view);

    @Override
    public abstract void setButtonState(boolean enabled);

    @Override
    public abstract void restoreButtonState(boolean enabled);

    @Override
    public abstract void showBottomSheet(Transaction transaction, ProfileWidget.BottomSheetConfirmListener confirmListener,
            ProfileWidget.BottomSheetCancelListener cancelListener);

    @Override
    public abstract void hideBottomSheet();

    @Override
    public abstract void showNotification(String title, String message);

    /**
     * @param contract contract
     */
    @Override
    public void init(ProfileContract contract, ViewGroup view) {
        // Stored before inflation so that initializeViews can already reach the contract through
        // getContract.
        this.contract = contract;
        // With a non-null parent, View.inflate attaches the layout and returns that parent rather
        // than the layout's own root, so initializeViews should look up views within it.
        View currentView = inflate(getContext(), getLayoutId(), view);
        initializeViews(currentView);
    }

    public ProfileContract getContract() {
        return contract;
    }

    public void setContract(ProfileContract contract) {
        this.contract = contract;
    }

    /**
     * From here on the defaults are empty, so a call to any method a subclass does not override
     * has no effect.
     */
    @Override
    public void disabledMobileSwitch() {
        //EMPTY
    }

    @Override
    public void disabledWebSwitch() {
        //EMPTY
    }

    @Override
    public void enabledMobileSwitch() {
        //EMPTY
    }

    @Override
    public void enabledWebSwitch() {
        //EMPTY
    }

    @Override
    public void hideError() {
        //EMPTY
    }

    @Override
    public void hideLoader() {
        //EMPTY
    }

    @Override
    public void restoreMobileButtonState(boolean initialiseState) {
        //EMPTY
    }

    @Override
    public void restoreSwitchState(SwitchCompat switchCompat, boolean checked) {
        //EMPTY
    }

    @Override
    public void restoreWebButtonState(boolean initialiseState) {
        //EMPTY
    }

    @Override
    public void setMobileButtonState(boolean enabled) {
        //EMPTY
    }

    @Override
    public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettings, String title,
            String description) {
        //EMPTY
    }

    @Override
    public void setRecipies(Recipes recipes, String title) {
        //EMPTY
    }

    @Override
    public void setSwitchState(SwitchCompat switchCompat, boolean checked) {
        //EMPTY
    }

    @Override
    public void setWebButtonState(boolean enabled) {
        //EMPTY
    }

    @Override
    public void showError() {
        //EMPTY
    }

    @Override
    public void showLoader() {
        //EMPTY
    }

    @Override
    public void showNotificationMobileDisabled() {
        //EMPTY
    }

    @Override
    public void showNotificationMobileEnabled() {
        //EMPTY
    }

    @Override
    public void showNotificationWebDisabled() {
        //EMPTY
    }

    @Override
    public void showNotificationWebEnabled() {
        //EMPTY
    }

    /**
     * Receives a SettingObject pairing a setting with its notification type; ignored unless a
     * subclass overrides it.
     */
    @Override
    public void setProductSummarySetting(SettingObject settingObject) {
        //EMPTY
    }

    @Override
    public void fillViewUser(UserProfileBankerData response) {
        //EMPTY
    }

    @Override
    public void fillAdviserDetails(List<AdviserDetailsAdapterItem> adviser) {
        //EMPTY
    }

    @Override
    public void setCountryList(List<Country> countryList) {
        //EMPTY
    }

    @Override
    public void hideElements() {
        //EMPTY
    }

    @Override
    public void showElements() {
        //EMPTY
    }

    @Override
    public void showLanguages(List<LanguageItem> languagesItems) {
        //EMPTY
    }

    @Override
    public void showAppLanguage(String locale) {
        //EMPTY
    }

    @Override
    public void showProfileDetails(Profile profile) {
        //EMPTY
    }

    @Override
    public void setBiometricEnabled(boolean isBiometricEnabled) {
        //EMPTY
    }

    @Override
    public void showGdprConsent(GdprConsentResponse gdprConsentResponse) {
        //EMPTY
    }

    @Override
    public void showGdprSkipButton(boolean receivedSkipOption) {
        //EMPTY
    }

    @Override
    public void setEditProfileId(int profileId) {
        //EMPTY
    }

    @Override
    public void setBlockByBank(boolean isCreditCardLocked, boolean isBankLocked) {
        //EMPTY
    }

    /**
     * Forwards the tapped entry to the contract. The field is read at tap time, so a contract
     * replaced through setContract is the one used, and a null contract throws.
     */
    protected OnMenuItemClick onMenuItemClick = new OnMenuItemClick() {
        @Override
        public void onItem(MenuItemList menuItem) {
            contract.openMenuItem(menuItem);
        }
    };

    /**
     * Returns a new empty list on each call, so changes made to the returned list are not kept.
     */
    public List<MenuItemList> getMenuItems() {
        return new ArrayList<>();
    }

}
