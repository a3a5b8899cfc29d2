/*
 * Declares the callbacks through which a contract and broadcast receivers drive a profile screen's
 * view: showing and hiding the loader, errors and elements, rendering languages, profile details,
 * adviser data, countries, recipes and GDPR consent, and reflecting channel and biometric state in
 * switches and buttons. Through NativeView, the type parameter ties a view to a specific
 * ProfileContract subtype. Receivers in this document call showLoader, showAppLanguage and
 * setBiometricEnabled directly, and pass the view on to UserChannelStatusItemReceiver.
 */
package com.galdalor.model.view.widget.profile.core.contract;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentResponse;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model.AdviserDetailsAdapterItem;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.model.LanguageItem;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public interface ProfileView<T extends ProfileContract> extends NativeView<T> {

    void showLoader();

    void hideLoader();

    void showError();

    void showLanguages(List<LanguageItem> languageItemList);

    void showAppLanguage(String languages);

    void hideError();

    void setBlockByBank(boolean allChannelIsBlock, boolean otherChannelIsBlock);

    void setEditProfileId(int id);

    /**
     * Each set method has a matching restore method with the same argument: here for a given
     * switch, and below for the web, mobile and generic buttons.
     */
    void setSwitchState(SwitchCompat switchCompat, boolean state);

    void restoreSwitchState(SwitchCompat switchCompat, boolean state);

    void restoreWebButtonState(boolean enabled);

    void setWebButtonState(boolean isEnabled);

    void restoreMobileButtonState(boolean enabled);

    void setMobileButtonState(boolean isEnabled);

    void restoreButtonState(boolean isEnabled);

    void setButtonState(boolean isEnabled);

    void enabledMobileSwitch();

    void disabledMobileSwitch();

    void enabledWebSwitch();

    void disabledWebSwitch();

    void showNotificationMobileEnabled();

    void showNotificationMobileDisabled();

    void showNotificationWebEnabled();

    void showNotificationWebDisabled();

    void showNotification(String message, String title);

    void showProfileDetails(Profile profile);

    /**
     * Both listener types are nested in ProfileWidget, and the bottom sheet is built around the
     * given Transaction.
     */
    void showBottomSheet(Transaction authorizedTransaction, ProfileWidget.BottomSheetConfirmListener confirmListener, ProfileWidget.BottomSheetCancelListener cancelListener);

    void hideBottomSheet();

    void hideElements();

    void showElements();

    void setBiometricEnabled(boolean isEnabled);

    void fillAdviserDetails(List<AdviserDetailsAdapterItem> itemList);

    void setProductSummarySettingsRecipes(List<ProductSummarySetting> recipesSummary, String screenIds, String settingsKind);

    void setProductSummarySetting(SettingObject settingsDTO);

    void setRecipies(Recipes recipies, String type);

    void fillViewUser(UserProfileBankerData bankerData);

    void setCountryList(List<Country> countryList);

    void showGdprSkipButton(boolean show);

    void showGdprConsent(GdprConsentResponse response);

}
