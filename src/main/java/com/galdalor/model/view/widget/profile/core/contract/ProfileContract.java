/*
 * Declares the operations a profile screen can ask its native contract to perform: reading and
 * confirming the privacy policy, changing contact addresses and language, blocking channels,
 * managing biometrics, GDPR consent, notification settings and balance-alert recipes, and opening
 * links, PDFs and sub-screens. It extends NativeContract, so an implementation can be used
 * wherever that contract type is expected. In this document the blocking receivers call setMode
 * before they request channel data, so the contract is told which channel is being loaded before
 * the request is made.
 */
package com.galdalor.model.view.widget.profile.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.editProfile.model.ElectronicAddressRequest;
import com.galdalor.model.client.editProfile.model.PhoneAddressRequest;
import com.galdalor.model.client.editProfile.model.PostalAddressRequest;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentRequest;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.ActionRecipe;
import com.galdalor.model.client.recipes.model.RecipePostReq;
import com.galdalor.model.client.recipes.model.UpdateAllRecipesReq;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettings;
import com.galdalor.model.client.userchannel.model.UserChannelMode;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.profile.core.SaveRecipeListener;
import com.galdalor.model.view.widget.profile.views.abovebelowaccountbalance.RecipePostReqWrapper;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.profiledetails.model.DataCellWithImageItem;

import java.util.List;

public interface ProfileContract extends NativeContract {
    void openExternalLink(String url);

    String getPrivacyPolicyText();

    void confirmPrivacyPolicy(String consentedVersionTimestamp);

    String getPrivacyPolicyVersion();

    void clickOnLogOut();

    void changeLanguage(String tag);

    /**
     * Each change…Address method takes the request body, the id of the address being changed and
     * the button that started the change, so an implementation can act on that button while it
     * handles the request.
     */
    void changePhoneAddress(PhoneAddressRequest phoneAddress, String addressId, CustomButton phoneButton);

    void changePostalAddress(PostalAddressRequest postalAddress, String addressId, CustomButton addressButton);

    void changeGSMAddress(PhoneAddressRequest gsmNumberAddress, String addressId, CustomButton gsmNumberButton);

    void changeEmailAddress(ElectronicAddressRequest electronicAddress, String addressId, CustomButton emailButton);

    UserChannelMode getMode();

    void setMode(UserChannelMode mode);

    /**
     * Declares InterruptedException, so every caller must either catch it or declare it in turn.
     */
    void switchChannel(String channelName) throws InterruptedException;

    /**
     * isMobile selects which of the two channels is changed, and enabled is the access state
     * requested for it.
     */
    void changeAccessFor(boolean isMobile, boolean enabled);

    void setupBiometric();

    void removeBiometric();

    void loadCountries();

    void getProfileData();

    void getGdprConsent();

    void setNotificationChannelValue(UserProfileSettings value);

    void setMarketingPushNotifValue(UserProfileSettings value);

    void setAnalyticsValue(boolean value);

    void openEditProfileScreen(DataCellWithImageItem item);

    void openMenuItem(MenuItemList item);

    void openSendEmailScreen();

    void openVideoCallAlert();

    void openPeriodicalBalanceSetting(ProductSummarySetting setting, String accountId);

    /**
     * SaveRecipeListener has only a no-argument success callback, so this signature gives the
     * caller no way to receive a failure or any result data.
     */
    void saveRecipe(List<RecipePostReqWrapper> listRecipePostReq, SaveRecipeListener saveRecipeListener);

    void openPeriodicalBalanceSettings(String accountId);

    void openBalanceSettings(String accountId);

    void openAboveBelowBalanceSetting(ProductSummarySetting setting, String accountId);

    void openGdprPdf();

    void openGeneralTermsUrl();

    void openGeneralTermsPdf();


    void createRecipe(RecipePostReq recipe);

    void updateRecipe(ActionRecipe actionRecipe);

    void deleteRecipe(String recipeId);

    void updateGdprConsent(GdprConsentRequest request);

    void createBalanceRecipe(RecipePostReq request);

    void updateBalanceRecipe(RecipePostReq request);

    /**
     * Balance recipes can be created or updated one request at a time or as a list, and the two
     * forms are declared separately.
     */
    void createBalanceRecipes(List<RecipePostReq> postReq);

    void updateBalanceRecipes(List<RecipePostReq> putReq);

    void updateAllRecipes(UpdateAllRecipesReq updateReq, String type);
}
