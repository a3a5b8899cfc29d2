/*
 * Hosts many profile and settings pages with one renderer: start builds the view and loads just
 * the data that view type needs, while resume registers navigation receivers that read page
 * parameters from event payloads, and pause or stop removes them. Address edits and recipe
 * deletions share one confirmation path: a response that asks for SCA leads to startSca, which
 * gets the PIN by biometrics or on the PIN page, turns it into a soft-token challenge, shows the
 * transaction on a bottom sheet and submits the confirmation code. pinPurpose, set before each
 * request, decides what the PIN and the challenge result are used for. Batches of balance-alert
 * requests count what is outstanding in pendingRequests so the loader hides once.
 */
package com.galdalor.model.view.widget.profile.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.editProfile.EditProfileClient;
import com.galdalor.model.client.editProfile.model.EditProfileListener;
import com.galdalor.model.client.editProfile.model.EditProfileResponse;
import com.galdalor.model.client.editProfile.model.ElectronicAddressRequest;
import com.galdalor.model.client.editProfile.model.PhoneAddressRequest;
import com.galdalor.model.client.editProfile.model.PostalAddressRequest;
import com.galdalor.model.client.editProfileChallenge.EditProfileChallengeClient;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileRequest;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileResponse;
import com.galdalor.model.client.gdprconsent.GdprClient;
import com.galdalor.model.client.gdprconsent.GdprConsentListener;
import com.galdalor.model.client.gdprconsent.SkipGdprConsentListener;
import com.galdalor.model.client.gdprconsent.UpdateGdprConsentListener;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentRequest;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentResponse;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.insurances.model.UpdateUserProfileSettingsListener;
import com.galdalor.model.client.internalpayment.country.CountryClient;
import com.galdalor.model.client.internalpayment.country.CountryListener;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.productsummarysettings.ProductSummarySettingsClient;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySettingsListener;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.recipes.RecipesClient;
import com.galdalor.model.client.recipes.model.ActionRecipe;
import com.galdalor.model.client.recipes.model.CreateRecipeListener;
import com.galdalor.model.client.recipes.model.DeleteRecipeListener;
import com.galdalor.model.client.recipes.model.RecipeDeleteResp;
import com.galdalor.model.client.recipes.model.RecipePostReq;
import com.galdalor.model.client.recipes.model.RecipePostResp;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.client.recipes.model.RecipesListener;
import com.galdalor.model.client.recipes.model.UpdateAllRecipesReq;
import com.galdalor.model.client.recipes.model.UpdateRecipeListener;
import com.galdalor.model.client.userProfileSettings.UserProfileSettingsClient;
import com.galdalor.model.client.userProfileSettings.model.Setting;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettingListener;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettings;
import com.galdalor.model.client.userchannel.UserChannelClient;
import com.galdalor.model.client.userchannel.UserChannelProfileBankerDataListener;
import com.galdalor.model.client.userchannel.model.UserChannelMode;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;
import com.galdalor.model.client.util.ResponseCodes;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.ITokenHelper;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.util.TokenHelper;
import com.galdalor.model.util.crypto.biometric.BiometricParamsFactory;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.util.ActivityUtil;
import com.galdalor.model.view.util.SettingsUtil;
import com.galdalor.model.view.widget.profile.core.contract.ProfileContract;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;
import com.galdalor.model.view.widget.profile.core.receiver.AppSettingsOpenReceiver;
import com.galdalor.model.view.widget.profile.core.receiver.BiometricSettingsReceiver;
import com.galdalor.model.view.widget.profile.core.receiver.BlockingLoginParamsReceiver;
import com.galdalor.model.view.widget.profile.core.receiver.BlockingPaymentParamsReceiver;
import com.galdalor.model.view.widget.profile.util.AccountBalanceType;
import com.galdalor.model.view.widget.profile.util.NotificationType;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.DefaultProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.abovebelowaccountbalance.RecipePostReqWrapper;
import com.galdalor.model.view.widget.profile.views.adviserdetails.util.AdviserDetailsExtractor;
import com.galdalor.model.view.widget.profile.views.analytics.AnalyticsWidgetView;
import com.galdalor.model.view.widget.profile.views.appsettings.AppSettingsWidgetView;
import com.galdalor.model.view.widget.profile.views.biometricsettings.BiometricSettingsWidgetView;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuSelector;
import com.galdalor.model.view.widget.profile.views.notificationsettings.NotificationSettingsWidgetView;
import com.galdalor.model.view.widget.profile.views.profiledetails.ProfileDetailsWidgetView;
import com.galdalor.model.view.widget.profile.views.profiledetails.model.DataCellWithImageItem;
import com.galdalor.model.view.widget.profile.views.profileedit.ProfileEditWidgetView;
import com.galdalor.model.view.widget.profile.views.selectlanguage.SelectLanguageWidgetView;
import com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.model.LanguageItem;
import com.galdalor.model.view.widget.profile.views.userchannel.DefaultBlockMobileOrOnlineBankWidgetView;
import com.galdalor.model.view.widget.profile.views.userchannel.DefaultPaymentsAndAccountsWidgetView;
import com.google.gson.Gson;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Renderer of every profile and settings page (profile menu, details and edit, language, app
 * settings, analytics, notifications and balance alerts, privacy and security, biometrics, GDPR,
 * privacy policy, channel blocking, adviser, about). One class serves all of them: the page's view
 * decides which data is loaded on start, and the navigation events that open a page carry its
 * parameters to the receivers registered while the page is resumed.
 */
public class ProfileWidget<T extends ProfileView> extends NativeRenderer<T> implements ProfileContract {

    /**
     * Log tag for every log call in this class; it is also passed to
     * SettingsUtil.updateLanguageSetting.
     */
    public static final String TAG = "ProfileWidget";

    /** Events that open a balance-alert page; their payload is read by the receivers below. */
    public static final String EVENT_BALANCE_SETTINGS = "bb.action.account.balance.settings.open";
    /**
     * Published by openPeriodicalBalanceSettings; its receiver loads the accounts list with the
     * PERIODICAL balance type.
     */
    public static final String EVENT_PERIODICAL_SETTINGS = "bb.action.account.periodical.settings.open";
    /**
     * The payload is a SettingObject turned into JSON by FormatterJSON, which
     * BalanceSettingReceiver parses back with Gson.
     */
    public static final String EVENT_ABOVE_BELOW_SETTING = "bb.action.above.below.balance.open";
    /**
     * Handled by the same receiver class as the above/below event, so both kinds of single-account
     * page load the same way.
     */
    public static final String EVENT_PERIODICAL_SETTING = "bb.action.periodical.balance.open";
    /**
     * Listened for by registerConfirmPin; the PIN arrives through in-memory storage under
     * KEY_PASSCODE, not in the event itself.
     */
    static final String EVENT_CONFIRM_PIN = "bb.action.edit.profile.confirm.pin";
    /**
     * Setting id of the alert channel; the stored value is the text of NotificationType.SMS or
     * NotificationType.PUSH.
     */
    static final String SETTING_NOTIFICATION_TYPE = "notificationType";
    /**
     * Setting id of the marketing push toggle, read by loadMarketingPush.
     */
    static final String SETTING_PUSH = "pushNotification";
    /**
     * Setting id of the analytics toggle, written by setAnalyticsValue and read by
     * AnalyticsReceiver.
     */
    static final String SETTING_ANALYTICS = "firebaseAnalyticsEnabled";
    /**
     * In-memory key holding the PIN typed on the PIN page; the confirm-pin receiver removes it
     * right after reading it.
     */
    static final String KEY_PASSCODE = "bb.key.passcode.passcode";
    /**
     * In-memory key read after a biometric success; when it is empty the PIN saved in the soft
     * token is used instead.
     */
    static final String KEY_BIOMETRIC = "bb.key.biometric.value";
    /**
     * Persistent key holding the privacy policy version the user confirmed.
     */
    static final String KEY_PRIVACY_POLICY = "bb.key.privacy.policy.value";
    /**
     * In-memory key written by openEditProfileScreen and read when the edit page starts; the value
     * must parse as an int.
     */
    static final String KEY_EDIT_ID = "bb.key.profile.edit.id";
    /**
     * Languages offered on the language page, in this order.
     */
    static final List<String> LANGUAGES = Arrays.asList("sl", "en");

    /** What the PIN asked for through the confirm-pin page is used for. */
    enum PinPurpose { EDIT_PROFILE, DELETE_RECIPE, SETUP_BIOMETRIC }

    /** Receives the soft-token transaction the user confirmed on the bottom sheet. */
    public interface BottomSheetConfirmListener {
        void onBottomSheetConfirm(Transaction transaction);
    }

    /**
     * Counterpart of the confirm listener, for a bottom sheet the user dismissed without
     * confirming.
     */
    public interface BottomSheetCancelListener {
        void onBottomSheetCancel();
    }

    /**
     * Source of the service clients and storage plugins, and the bus on which every receiver here
     * is registered.
     */
    private final Backbase backbase;
    private final ProfileClient profileClient;
    private final EditProfileClient editProfileClient;
    private final EditProfileChallengeClient editProfileChallengeClient;
    private final UserChannelClient userChannelClient;
    private final UserProfileSettingsClient userProfileSettingsClient;
    private final RecipesClient recipesClient;
    private final ProductSummarySettingsClient productSummarySettingsClient;
    private final GdprClient gdprClient;
    private final CountryClient countryClient;
    private final GenerateOtpClient generateOtpClient;
    /**
     * Used only by openVideoCallAlert.
     */
    private final TokenHelper tokenHelper = new TokenHelper();
    /**
     * Receivers registered for the resumed page, keyed by event name; registerObservers fills it
     * and unregisterObservers empties it.
     */
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    /**
     * Last alert list loaded by getActionRecipes; switchChannel copies from it, so it moves
     * nothing until a load has succeeded.
     */
    Recipes recipes;
    /**
     * Alert channel passed to the view with the recipes; starts as SMS until a stored setting or
     * an event payload replaces it.
     */
    String notificationTypeMain = NotificationType.SMS.getText();
    /**
     * Kept as it was when the server answers with a null list.
     */
    List<ProductSummarySetting> productSummarySettings = new ArrayList<>();
    /**
     * Set by deleteRecipe only when the response has additions; onPinEntered reads its id and
     * challenge for DELETE_RECIPE.
     */
    RecipeDeleteResp recipeDeleteResp;
    /**
     * Latest address-change response, stored even when null, so onPinEntered works on the change
     * that was just sent.
     */
    EditProfileResponse editProfileResponse;
    /**
     * Button of the latest edit; it goes back to ENABLED on success, error, a wrong PIN or a
     * cancelled bottom sheet.
     */
    CustomButton applyButtonEditProfile;
    /**
     * Request of a GSM change, kept while it runs and cleared when the request fails.
     */
    PhoneAddressRequest phoneAddressRequestGSM;
    /**
     * One of "email", "phone", "gsm" or "postal", set by startEdit for the change in progress.
     */
    String typeOfChange;
    /**
     * Channel-blocking mode passed to changeAccess; LOGIN until setMode changes it.
     */
    private UserChannelMode mode = UserChannelMode.LOGIN;
    /**
     * Must be set before the request that may ask for SCA, because both the PIN handler and
     * finishChallengeProcess branch on it.
     */
    private PinPurpose pinPurpose = PinPurpose.EDIT_PROFILE;
    /**
     * Number of recipe requests still unanswered; checkLoaderState counts it down.
     */
    private int pendingRequests;
    /**
     * At most one of these two receivers is registered at a time, since each registration first
     * removes both.
     */
    private BroadcastReceiver confirmPinReceiver;
    private BroadcastReceiver biometricSuccessReceiver;

    public ProfileWidget(@NonNull Context context) {
        // Uses the shared platform instance; the second constructor takes the instance as a
        // parameter.
        this(Backbase.getInstance(), context);
    }

    /**
     * Every client is looked up once here; the context goes into the inherited field used by all
     * dialogs and strings.
     */
    public ProfileWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        this.profileClient = backbase.getClient(ProfileClient.class);
        this.editProfileClient = backbase.getClient(EditProfileClient.class);
        this.editProfileChallengeClient = backbase.getClient(EditProfileChallengeClient.class);
        this.userChannelClient = backbase.getClient(UserChannelClient.class);
        this.userProfileSettingsClient = backbase.getClient(UserProfileSettingsClient.class);
        this.recipesClient = backbase.getClient(RecipesClient.class);
        this.productSummarySettingsClient = backbase.getClient(ProductSummarySettingsClient.class);
        this.gdprClient = backbase.getClient(GdprClient.class);
        this.countryClient = backbase.getClient(CountryClient.class);
        this.generateOtpClient = backbase.getClient(GenerateOtpClient.class);
    }

    // ---- life cycle -------------------------------------------------------------------------

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        // The view must exist before loading, because loadForView decides what to fetch from the
        // view's type.
        this.view = initializeView(context, renderable, container, this);
        loadForView();
    }

    /** Loads what the hosted view shows; pages that need parameters wait for their event. */
    private void loadForView() {
        // Only the first matching branch runs; a view type not listed loads nothing and waits for
        // its events.
        T v = getView();
        if (v instanceof DefaultProfileWidgetView) {
            // The loader is hidden in both callbacks, so the page never stays on the loader after
            // this request answers.
            v.showLoader();
            userChannelClient.getUserProfileBankerData(new UserChannelProfileBankerDataListener() {
                @Override
                public void onSuccess(UserProfileBankerData data) {
                    // The view is checked again because the answer arrives later, after start has
                    // returned.
                    if (view != null) {
                        view.fillViewUser(data);
                        view.hideLoader();
                    }
                }

                @Override
                public void onError(Response error) {
                    if (view != null) {
                        // On error the view still gets fillViewUser, with null, so it renders
                        // without banker data.
                        view.fillViewUser(null);
                        view.hideLoader();
                    }
                }
            });
        } else if (v instanceof ProfileDetailsWidgetView) {
            getProfileData();
        } else if (v instanceof ProfileEditWidgetView) {
            // An empty or missing id leaves the edit page without an id; otherwise the stored
            // string is parsed, e.g. "12" becomes 12.
            String id = backbase.getRegisteredPlugin(InMemoryStorage.class).getStorageComponent().getItem(KEY_EDIT_ID);
            if (!TextUtils.isEmpty(id)) {
                v.setEditProfileId(Integer.parseInt(id));
            }
        } else if (v instanceof SelectLanguageWidgetView) {
            List<LanguageItem> items = new ArrayList<>();
            for (String language : LANGUAGES) {
                // An item is selected when it matches the current language ignoring case, e.g.
                // current "EN" selects "en" and not "sl".
                items.add(new LanguageItem(language, language.equalsIgnoreCase(LanguageUtil.getLanguage())));
            }
            v.showLanguages(items);
        } else if (v instanceof AppSettingsWidgetView) {
            // These receivers are called directly with a null intent, so the page loads as if its
            // event had arrived without a payload.
            new AppSettingsOpenReceiver(v).onReceive(context, null);
        } else if (v instanceof AnalyticsWidgetView) {
            new AnalyticsReceiver(this).onReceive(context, null);
        } else if (v instanceof BiometricSettingsWidgetView) {
            new BiometricSettingsReceiver(v).onReceive(context, null);
        } else if (v instanceof DefaultBlockMobileOrOnlineBankWidgetView) {
            new BlockingLoginParamsReceiver(userChannelClient, this, v).onReceive(context, null);
        } else if (v instanceof DefaultPaymentsAndAccountsWidgetView) {
            new BlockingPaymentParamsReceiver(userChannelClient, this, v).onReceive(context, null);
        } else if (v instanceof NotificationSettingsWidgetView) {
            // The channel and the marketing toggle load in parallel; getActionRecipes, reached
            // from loadNotificationType, hides the loader.
            v.showLoader();
            loadNotificationType();
            loadMarketingPush();
        }
    }

    @Override
    public void resume() {
        // Unregistering first matters on a repeated resume: registerObservers replaces the map
        // entries, and receivers dropped from the map could no longer be unregistered.
        unregisterObservers();
        super.resume();
        registerObservers();
        // Sent after the receivers are registered, so a payload event published from then on
        // reaches a listener.
        sendItemLoadedEvent(renderable);
    }

    @Override
    public void pause() {
        super.pause();
        // Page receivers live only while the page is resumed; the PIN receivers are left alone
        // here.
        unregisterObservers();
    }

    private void registerObservers() {
        // Both lists use the same receiver class and differ only in the balance type handed to the
        // view.
        receivers.put(EVENT_BALANCE_SETTINGS, new BalanceSettingsReceiver(AccountBalanceType.BELOWABOVE));
        receivers.put(EVENT_PERIODICAL_SETTINGS, new BalanceSettingsReceiver(AccountBalanceType.PERIODICAL));
        // The two single-account events are handled the same way; only the payload differs.
        receivers.put(EVENT_ABOVE_BELOW_SETTING, new BalanceSettingReceiver());
        receivers.put(EVENT_PERIODICAL_SETTING, new BalanceSettingReceiver());
        receivers.put("bb.event.adviser.details.open", new AdviserDetailsReceiver());
        receivers.put("bb.action.gdpr.consent.skip", new SkipGdprConsentReceiver(this));
        for (Map.Entry<String, BroadcastReceiver> e : receivers.entrySet()) {
            // Each map entry is registered under its own event name.
            backbase.registerObserver(e.getKey(), e.getValue());
        }
    }

    private void unregisterObservers() {
        for (BroadcastReceiver r : receivers.values()) {
            backbase.unregisterObserver(r);
        }
        // Clearing keeps the map equal to what is registered, so a second call, as from pause then
        // stop, does nothing.
        receivers.clear();
    }

    @Override
    public void stop() {
        super.stop();
        // Repeats the unregistering done in pause; with the map already empty it has no effect.
        unregisterObservers();
    }

    /** The PIN receivers outlive stop(): the PIN page opens over this page and answers while it is stopped. */
    @Override
    public void destroy() {
        super.destroy();
        // PIN and biometric receivers are removed only here or when one of them answers.
        unregisterPinObservers();
    }

    // ---- profile ----------------------------------------------------------------------------

    @Override
    public void getProfileData() {
        // The loader is hidden in both callbacks; on error the details stay empty and the failure
        // is only logged.
        getView().showLoader();
        profileClient.getProfile(new ProfileListener() {
            @Override
            public void onSuccess(Profile profile) {
                view.hideLoader();
                view.showProfileDetails(profile);
            }

            @Override
            public void onError(Response error) {
                view.hideLoader();
                BBLogger.error(TAG, error.getErrorMessage());
            }
        });
    }

    @Override
    public void loadCountries() {
        countryClient.getCountryList(new CountryListener() {
            @Override
            public void onSuccess(List<Country> countries) {
                // The view gets its own ArrayList copy of the countries.
                view.setCountryList(new ArrayList<>(countries));
            }

            @Override
            public void onError(Response error) {
                BBLogger.error(TAG, error.getErrorMessage());
            }
        });
    }

    @Override
    public void openEditProfileScreen(DataCellWithImageItem item) {
        // The edit page reads the item id when it starts, before its profile request answers.
        BBStorage storage = backbase.getRegisteredPlugin(InMemoryStorage.class);
        // Stored as text; the edit page parses it back to an int when it starts.
        storage.getStorageComponent().setItem(KEY_EDIT_ID, String.valueOf(item.getId()));
        // The tapped item travels to the edit page as the JSON payload of the navigation event.
        EventHelper.publishNavigationEvent("bb.action.profile.edit.open", getRenderable().getId(),
                new FormatterJSON(item).formatterJSONObject());
    }

    @Override
    public void changeEmailAddress(ElectronicAddressRequest request, String addressId, CustomButton button) {
        // startEdit runs before the request so the button shows loading and pinPurpose is
        // EDIT_PROFILE when the answer arrives.
        startEdit(button, "email");
        editProfileClient.changeEmailAddress(request, addressId, new EditProfileResultListener());
    }

    @Override
    public void changePhoneAddress(PhoneAddressRequest request, String addressId, CustomButton button) {
        startEdit(button, "phone");
        editProfileClient.changePhoneAddress(request, addressId, new EditProfileResultListener());
    }

    @Override
    public void changeGSMAddress(PhoneAddressRequest request, String addressId, CustomButton button) {
        startEdit(button, "gsm");
        // Held until the request answers; the failure branch below clears it.
        phoneAddressRequestGSM = request;
        editProfileClient.changePhoneAddress(request, addressId, new EditProfileResultListener() {
            @Override
            public void onError(Response error) {
                // The shared error handling runs first (button back to enabled, dialog), then the
                // pending GSM state is cleared.
                super.onError(error);
                _$$Nest$fputphoneAddressRequestGSM(ProfileWidget.this);
                _$$Nest$fputtypeOfChange(ProfileWidget.this);
            }
        });
    }

    @Override
    public void changePostalAddress(PostalAddressRequest request, String addressId, CustomButton button) {
        startEdit(button, "postal");
        editProfileClient.changePostalAddress(request, addressId, new EditProfileResultListener());
    }

    /**
     * Sets the state every edit request needs before it is sent; a null button is allowed and
     * skipped.
     */
    private void startEdit(CustomButton button, String change) {
        applyButtonEditProfile = button;
        typeOfChange = change;
        pinPurpose = PinPurpose.EDIT_PROFILE;
        if (button != null) {
            button.setState(ButtonState.LOADING);
        }
    }

    /** Clears the pending GSM change after a failed request (the decompiled callers' name). */
    static void _$$Nest$fputphoneAddressRequestGSM(ProfileWidget<?> widget) {
        widget.phoneAddressRequestGSM = null;
    }

    /**
     * Sets typeOfChange to null; called together with the GSM helper after a failed GSM change.
     */
    static void _$$Nest$fputtypeOfChange(ProfileWidget<?> widget) {
        widget.typeOfChange = null;
    }

    /** Result of an address change: done, or confirmation by biometrics or PIN when SCA applies. */
    class EditProfileResultListener implements EditProfileListener {
        @Override
        public void onSuccess(EditProfileResponse response) {
            // Stored before any check so onPinEntered reads this response's id and challenge.
            editProfileResponse = response;
            // Only a response with additions leads to SCA or to the success path.
            if (response != null && response.getAdditions() != null) {
                // parseBoolean is true only for "true" in any case, e.g. "TRUE"; null or "yes"
                // take the success path instead.
                if (Boolean.parseBoolean(response.getAdditions().getScaRequired())) {
                    startSca();
                    return;
                }
                // The form-finish event goes out before the success notification is shown.
                EventHelper.publish("bb.event.shared.form.finish");
                showSuccessNotification();
            }
        }

        @Override
        public void onError(Response error) {
            // The user can press apply again after a failed request.
            if (applyButtonEditProfile != null) {
                applyButtonEditProfile.setState(ButtonState.ENABLED);
            }
            BBLogger.error(TAG, error.getErrorMessage());
            AlertDialogError.showErrorDialog(context, error);
        }
    }

    /** Asks for the PIN, by biometrics when enabled and available, otherwise on the PIN page. */
    void startSca() {
        // Both checks must pass; with biometrics enabled but no usable sensor, the PIN page is
        // used.
        if (ETSoftTokenWrapper.getInstance(context).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(context)) {
            startBiometric();
            return;
        }
        // The receiver is registered before navigating, so the PIN page's answer cannot arrive
        // unheard.
        registerConfirmPin();
        EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin", getRenderable().getId(), null);
    }

    void showSuccessNotification() {
        // The button returns to ENABLED before the notification, even when the view is gone.
        if (applyButtonEditProfile != null) {
            applyButtonEditProfile.setState(ButtonState.ENABLED);
        }
        if (view != null) {
            view.showNotification(context.getString(R.string.profile_edit_success_message), context.getString(R.string.success));
        }
    }

    /** Runs after the server accepted the OTP of a confirmed change. */
    void finishChallengeProcess() {
        // The bottom sheet holding the confirmed transaction closes first.
        if (view != null) {
            view.hideBottomSheet();
        }
        // A confirmed deletion reloads the alert list instead of showing the profile success
        // message.
        if (pinPurpose == PinPurpose.DELETE_RECIPE) {
            getActionRecipes();
        } else {
            EventHelper.publish("bb.event.shared.form.finish");
            showSuccessNotification();
        }
    }

    // ---- PIN, biometrics and the soft-token challenge ------------------------------------------

    void registerConfirmPin() {
        // Drops any earlier PIN or biometric receiver so only one answer is handled.
        unregisterPinObservers();
        confirmPinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // The PIN is read and removed in one go, so it does not stay in memory storage or
                // serve a later request.
                BBStorage storage = backbase.getRegisteredPlugin(InMemoryStorage.class);
                String pin = storage.getStorageComponent().getItem(KEY_PASSCODE);
                storage.getStorageComponent().removeItem(KEY_PASSCODE);
                // One-shot: the receiver removes itself before handling the PIN.
                unregisterPinObservers();
                // An empty PIN ends the flow without any message.
                if (!TextUtils.isEmpty(pin)) {
                    onPinEntered(pin.toCharArray());
                }
            }
        };
        backbase.registerObserver(EVENT_CONFIRM_PIN, confirmPinReceiver);
    }

    void startBiometric() {
        unregisterPinObservers();
        biometricSuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                BBStorage storage = backbase.getRegisteredPlugin(InMemoryStorage.class);
                // Unlike the passcode, this key is read without being removed.
                String pin = storage.getStorageComponent().getItem(KEY_BIOMETRIC);
                unregisterPinObservers();
                if (TextUtils.isEmpty(pin)) {
                    // Falls back to the PIN that enableBiometric saved in the soft token.
                    pin = ETSoftTokenWrapper.getInstance(context).getPin();
                }
                if (!TextUtils.isEmpty(pin)) {
                    onPinEntered(pin.toCharArray());
                }
            }
        };
        // Registered before the biometric page opens so its success event is not missed.
        backbase.registerObserver("bb.event.shared.biometric.success", biometricSuccessReceiver);
        EventHelper.publishNavigationEvent("bb.event.shared.biometric", getRenderable().getId(),
                BiometricParamsFactory.getBiometricParams(context, BiometricParamsType.EDIT_PROFILE_DATA));
    }

    private void unregisterPinObservers() {
        // Each receiver is unregistered and its field cleared, so calling this twice is harmless.
        if (confirmPinReceiver != null) {
            backbase.unregisterObserver(confirmPinReceiver);
            confirmPinReceiver = null;
        }
        if (biometricSuccessReceiver != null) {
            backbase.unregisterObserver(biometricSuccessReceiver);
            biometricSuccessReceiver = null;
        }
    }

    private void onPinEntered(char[] pin) {
        // When setting up biometrics the PIN only unlocks the soft token; no challenge is sent.
        if (pinPurpose == PinPurpose.SETUP_BIOMETRIC) {
            enableBiometric(pin);
            return;
        }
        // The response is picked by purpose; e.g. DELETE_RECIPE with recipeDeleteResp still null
        // gives null additions and the method returns.
        com.galdalor.model.client.editProfile.model.Additions additions = pinPurpose == PinPurpose.DELETE_RECIPE
                ? (recipeDeleteResp == null ? null : recipeDeleteResp.getAdditions())
                : (editProfileResponse == null ? null : editProfileResponse.getAdditions());
        final String entityId = pinPurpose == PinPurpose.DELETE_RECIPE
                ? (recipeDeleteResp == null ? null : recipeDeleteResp.getId())
                : (editProfileResponse == null ? null : editProfileResponse.getId());
        // Without additions there is no challenge to answer, so nothing happens.
        if (additions == null) {
            return;
        }
        // A missing user id is sent as an empty string.
        final String userId = additions.getEigUserId() == null ? "" : additions.getEigUserId();
        try {
            // generateChallenge answers asynchronously with a transaction, or with null when the
            // PIN did not open the token.
            ETSoftTokenWrapper.getInstance(context).generateChallenge(context, pin, additions.getEigChallenge(), transaction -> {
                if (transaction == null) {
                    // A wrong PIN: the server counts the attempt and tells how many are left.
                    editProfileChallengeClient.sendToken(new SubmitEditProfileRequest(userId, entityId, ""), new WrongPinListener());
                    return;
                }
                // Confirming submits the code built from this same PIN; cancelling re-enables the
                // button and closes the sheet.
                view.showBottomSheet(transaction, confirmed -> submitChallenge(pin, confirmed, userId, entityId),
                        () -> {
                            if (applyButtonEditProfile != null) {
                                applyButtonEditProfile.setState(ButtonState.ENABLED);
                            }
                            view.hideBottomSheet();
                        });
            });
        } catch (Exception e) {
            // Any failure while building the challenge shows the generic error dialog.
            BBLogger.error(TAG, e);
            AlertDialogError.showErrorDialog(context, context.getString(R.string.error), context.getString(R.string.shared_alert_generic_error_message));
        }
    }

    private void submitChallenge(char[] pin, Transaction transaction, String userId, String entityId) {
        try {
            // The OTP is derived from the PIN and the transaction the user confirmed on the bottom
            // sheet.
            String otp = ETSoftTokenWrapper.getInstance(context).getConfirmationCode(pin, transaction);
            editProfileChallengeClient.sendToken(new SubmitEditProfileRequest(userId, entityId, otp), new EditProfileChallengeListener() {
                @Override
                public void onSuccess(SubmitEditProfileResponse response) {
                    try {
                        // A response that is not authenticated is handled as a wrong PIN; a null
                        // response reaches finishChallengeProcess.
                        if (response != null && !response.isAuthenticated()) {
                            new WrongPinListener().onSuccess(response);
                            return;
                        }
                        finishChallengeProcess();
                    } catch (Exception e) {
                        BBLogger.error(TAG, e);
                    }
                }

                @Override
                public void onError(Response error) {
                    AlertDialogError.showErrorDialog(context, error);
                }
            });
        } catch (Exception e) {
            // Failure before the request is sent: button back to enabled and the generic error
            // dialog.
            BBLogger.error(TAG, e);
            if (applyButtonEditProfile != null) {
                applyButtonEditProfile.setState(ButtonState.ENABLED);
            }
            AlertDialogError.showErrorDialog(context, context.getString(R.string.error), context.getString(R.string.shared_alert_generic_error_message));
        }
    }

    /** Shows how many attempts are left after a rejected confirmation code. */
    class WrongPinListener implements EditProfileChallengeListener {
        @Override
        public void onSuccess(SubmitEditProfileResponse response) {
            // The button is re-enabled in both branches so the user can try again.
            if (applyButtonEditProfile != null) {
                applyButtonEditProfile.setState(ButtonState.ENABLED);
            }
            // Without a remaining-attempts value the generic error is shown instead of the count.
            if (response == null || response.getAdditions() == null || TextUtils.isEmpty(response.getAdditions().getRemainingPaymentAttempts())) {
                AlertDialogError.showErrorDialog(context, context.getString(R.string.error), context.getString(R.string.shared_alert_generic_error_message));
                return;
            }
            // The remaining count is put into the message text, e.g. "2" attempts left.
            AlertDialogError.showErrorDialog(context, context.getString(R.string.passcode_alert_error_401_title),
                    String.format(context.getString(R.string.passcode_alert_error_attempts_remaining), response.getAdditions().getRemainingPaymentAttempts()));
        }

        @Override
        public void onError(Response error) {
            AlertDialogError.showErrorDialog(context, error);
        }
    }

    @Override
    public void setupBiometric() {
        // The purpose is set before registering, so the PIN that comes back goes to
        // enableBiometric.
        pinPurpose = PinPurpose.SETUP_BIOMETRIC;
        registerConfirmPin();
        EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin", getRenderable().getId(), null);
    }

    /** The PIN must open the stored soft-token identity before biometrics may stand in for it. */
    private void enableBiometric(char[] pin) {
        // A PIN that opens no stored identity is turned into an exception, so it ends in the
        // failure notification.
        ETSoftTokenWrapper token = ETSoftTokenWrapper.getInstance(context);
        try {
            if (token.getIdentity(new String(pin)) == null) {
                throw new IllegalStateException("no identity");
            }
            // The PIN is saved before the flag is set; the biometric receiver later reads this
            // saved PIN.
            token.savePin(new String(pin));
            token.setBiometricEnabled(true);
            view.setBiometricEnabled(true);
            view.showNotification(context.getString(R.string.biometric_settings_enabled_message), context.getString(R.string.biometric_settings_enabled_title));
        } catch (Exception e) {
            BBLogger.error(TAG, e);
            view.showNotification(context.getString(R.string.biometric_settings_failed_message), context.getString(R.string.biometric_settings_failed_title));
        }
    }

    @Override
    public void removeBiometric() {
        // Clears biometrics in the soft token, then updates the toggle and tells the user.
        ETSoftTokenWrapper.getInstance(context).removeBiometric();
        view.setBiometricEnabled(false);
        view.showNotification(context.getString(R.string.biometric_settings_disabled_message), context.getString(R.string.biometric_settings_disabled_title));
    }

    // ---- settings -----------------------------------------------------------------------------

    @Override
    public void changeLanguage(String tag) {
        // An empty tag or the language already in use, compared ignoring case, just goes back
        // without saving.
        if (TextUtils.isEmpty(tag) || tag.equalsIgnoreCase(LanguageUtil.getLanguage())) {
            EventHelper.publish("bb.action.go.back");
            return;
        }
        // The language is applied locally first, then stored as the user's setting.
        LanguageUtil.setLanguage(tag);
        SettingsUtil.updateLanguageSetting(backbase, context, tag, TAG, true);
    }

    @Override
    public void setAnalyticsValue(boolean value) {
        // The loader stays until SettingsUpdateListener gets a 2xx answer or an error.
        view.showLoader();
        // !value is the toggle's state before the change, restored if the request fails.
        userProfileSettingsClient.updateSettings(settings(SETTING_ANALYTICS, String.valueOf(value)), new SettingsUpdateListener(!value) {
            @Override
            public void onSuccess(int code) {
                super.onSuccess(code);
                // Analytics are configured and the choice is recorded locally only after a 2xx
                // answer.
                if (code >= 200 && code < 300) {
                    SettingsUtil.configureFirebaseAnalytics(value, context);
                    SettingsUtil.storeAnalyticsLocalChoose(SettingsUtil.AnalyticsEnumValues.CHOSEN.toString());
                }
            }
        });
    }

    @Override
    public void setMarketingPushNotifValue(UserProfileSettings value) {
        // The first setting decides the new value; an empty or null list counts as false, e.g.
        // "true" gives true and a failure restores false.
        boolean newValue = value.getSettings() != null && !value.getSettings().isEmpty()
                && Boolean.parseBoolean(value.getSettings().get(0).getValue());
        view.showLoader();
        userProfileSettingsClient.updateSettings(value, new SettingsUpdateListener(!newValue));
    }

    /** Saves a toggle; on failure the toggle goes back to where it was before the change. */
    class SettingsUpdateListener implements UpdateUserProfileSettingsListener {
        /**
         * Toggle state the view returns to when the request fails.
         */
        private final Boolean beforeAPIChangeState;

        SettingsUpdateListener(Boolean beforeAPIChangeState) {
            this.beforeAPIChangeState = beforeAPIChangeState;
        }

        @Override
        public void onSuccess(int code) {
            // Only a 2xx code hides the loader and shows the page elements.
            if (code >= 200 && code < 300) {
                view.hideLoader();
                view.showElements();
            }
        }

        @Override
        public void onError(Response error) {
            // On error the page is shown again, the dialog explains the failure and the toggle
            // goes back.
            view.hideLoader();
            view.showElements();
            BBLogger.error(TAG, error.getErrorMessage());
            AlertDialogError.showErrorDialog(context, error);
            view.restoreButtonState(beforeAPIChangeState);
        }
    }

    @Override
    public void setNotificationChannelValue(UserProfileSettings value) {
        // The channel is saved without showing a loader of its own.
        userProfileSettingsClient.updateSettings(value, new UpdateUserProfileSettingsListener() {
            @Override
            public void onSuccess(int code) {
                if (code >= 200 && code < 300) {
                    // The first setting's value becomes the current channel, and the alerts reload
                    // so the view shows them with it.
                    notificationTypeMain = value.getSettings().get(0).getValue();
                    getActionRecipes();
                }
            }

            @Override
            public void onError(Response error) {
                // A failure closes the form before the error dialog.
                EventHelper.publish("bb.event.shared.form.finish");
                BBLogger.error(TAG, error.getErrorMessage());
                AlertDialogError.showErrorDialog(context, error);
            }
        });
    }

    /** Moves every alert to the new channel, then stores the channel as the user's choice. */
    @Override
    public void switchChannel(String channelName) throws InterruptedException {
        // The loader stays until the alerts reload after the channel is saved.
        view.showLoader();
        List<RecipePostReq> moved = new ArrayList<>();
        if (recipes != null && recipes.getActionRecipes() != null) {
            for (ActionRecipe recipe : recipes.getActionRecipes()) {
                // Each alert keeps its id so the server updates it; the amount becomes text, and a
                // null amount stays null.
                RecipePostReq req = new RecipePostReq(recipe.getId(), recipe.getUserId(), recipe.getName(), recipe.getSpecificationId(),
                        recipe.getActive(), recipe.getActions(), recipe.getAmount() == null ? null : String.valueOf(recipe.getAmount()), recipe.getArrangementId(), recipe.getAdditions());
                if (req.getActions() != null) {
                    // Every action of the alert is moved to the new channel.
                    req.getActions().forEach(a -> a.setType(channelName));
                }
                moved.add(req);
            }
        }
        // With no alerts there is nothing to move, so only the channel is saved.
        if (moved.isEmpty()) {
            saveNotificationChannel(channelName);
            return;
        }
        // The whole list goes in one request, so one answer is counted.
        pendingRequests = 1;
        recipesClient.updateAllRecipes(new UpdateAllRecipesReq(moved), new UpdateRecipeListener() {
            @Override
            public void onSuccess(int code) {
                if (code >= 200 && code < 300) {
                    // A 2xx answer counts down to zero and then saves the channel, which reloads
                    // the alerts.
                    checkLoaderState();
                    saveNotificationChannel(channelName);
                }
            }

            @Override
            public void onError(Response error) {
                // On error the channel is not saved and the loader is hidden.
                BBLogger.error(TAG, error.getErrorMessage());
                AlertDialogError.showErrorDialog(context, error);
                checkLoaderState();
            }
        });
    }

    void saveNotificationChannel(String channel) {
        // Wraps the channel into a one-setting list for the shared save path.
        setNotificationChannelValue(settings(SETTING_NOTIFICATION_TYPE, channel));
    }

    void createDefaultNotificationTypeSMS() {
        // The default written when the stored channel is missing, unreadable or fails to load.
        saveNotificationChannel(NotificationType.SMS.getText());
    }

    private void loadNotificationType() {
        // A valid answer sets the channel and loads the alerts; anything else writes SMS first.
        userProfileSettingsClient.getSetting(SETTING_NOTIFICATION_TYPE, new UserProfileSettingListener() {
            @Override
            public void onSuccess(Setting setting) {
                // Only the SMS or PUSH text, compared ignoring case, is accepted; e.g. an empty or
                // unknown value is replaced by SMS.
                if (setting == null || TextUtils.isEmpty(setting.getValue())
                        || !(setting.getValue().equalsIgnoreCase(NotificationType.SMS.getText())
                        || setting.getValue().equalsIgnoreCase(NotificationType.PUSH.getText()))) {
                    createDefaultNotificationTypeSMS();
                    return;
                }
                notificationTypeMain = setting.getValue();
                getActionRecipes();
            }

            @Override
            public void onError(Response error) {
                // A failed read also falls back to saving SMS.
                createDefaultNotificationTypeSMS();
            }
        });
    }

    private void loadMarketingPush() {
        userProfileSettingsClient.getSetting(SETTING_PUSH, new UserProfileSettingListener() {
            @Override
            public void onSuccess(Setting setting) {
                // The toggle is on only for a stored "true" in any case; a missing value turns it
                // off.
                view.restoreButtonState(setting != null && !TextUtils.isEmpty(setting.getValue()) && Boolean.parseBoolean(setting.getValue()));
            }

            @Override
            public void onError(Response error) {
                BBLogger.error(TAG, error.getErrorMessage());
                // NOT_FOUND means nothing is stored yet, so the toggle is set off without an error
                // dialog.
                if (error.getResponseCode() == ResponseCodes.NOT_FOUND.getCode()) {
                    view.restoreButtonState(false);
                    return;
                }
                // Other errors close the form and show the error before the loader is hidden.
                EventHelper.publish("bb.event.shared.form.finish");
                AlertDialogError.showErrorDialog(context, error);
                view.hideLoader();
            }
        });
    }

    /**
     * Builds a UserProfileSettings holding exactly one setting with the given id and value.
     */
    private static UserProfileSettings settings(String id, String value) {
        UserProfileSettings settings = new UserProfileSettings();
        ArrayList<Setting> list = new ArrayList<>();
        list.add(new Setting(id, value));
        settings.setSettings(list);
        return settings;
    }

    // ---- balance alerts (action recipes) ------------------------------------------------------

    void getActionRecipes() {
        // Success stores the list, passes it to the view with the current channel and shows the
        // page.
        recipesClient.getActionRecipes(new RecipesListener() {
            @Override
            public void onSuccess(Recipes result) {
                // A null result leaves the stored list and the view as they were.
                if (result != null) {
                    recipes = result;
                    view.setRecipies(recipes, notificationTypeMain);
                    view.hideLoader();
                    view.showElements();
                }
            }

            @Override
            public void onError(Response error) {
                view.hideLoader();
                BBLogger.error(TAG, error.getErrorMessage());
                // A failed load closes the form before the error dialog.
                EventHelper.publish("bb.event.shared.form.finish");
                AlertDialogError.showErrorDialog(context, error);
            }
        });
    }

    /** Hides the loader once the last of the requests sent together has answered. */
    void checkLoaderState() {
        // Counts one answer; e.g. three requests go 3, 2, 1, 0, and the loader hides at zero.
        pendingRequests--;
        if (pendingRequests <= 0) {
            // Reset to zero so extra calls cannot push the count below zero for the next batch.
            pendingRequests = 0;
            view.hideLoader();
            view.showElements();
        }
    }

    @Override
    public void createRecipe(RecipePostReq recipe) {
        // The list reloads after success and after failure, so the page shows what the server
        // holds.
        recipesClient.createRecipe(recipe, new CreateRecipeListener() {
            @Override
            public void onSuccess(RecipePostResp resp) {
                getActionRecipes();
            }

            @Override
            public void onError(Response error) {
                BBLogger.error(TAG, error.getErrorMessage());
                AlertDialogError.showErrorDialog(context, error);
                getActionRecipes();
            }
        });
    }

    @Override
    public void updateRecipe(ActionRecipe actionRecipe) {
        // As with creation, the alerts reload whatever the answer.
        recipesClient.updateRecipe(actionRecipe, new UpdateRecipeListener() {
            @Override
            public void onSuccess(int code) {
                getActionRecipes();
            }

            @Override
            public void onError(Response error) {
                BBLogger.error(TAG, error.getErrorMessage());
                AlertDialogError.showErrorDialog(context, error);
                getActionRecipes();
            }
        });
    }

    @Override
    public void deleteRecipe(String recipeId) {
        // Set before the request so an SCA answer is confirmed as a deletion.
        pinPurpose = PinPurpose.DELETE_RECIPE;
        recipesClient.deleteRecipe(recipeId, new DeleteRecipeListener() {
            @Override
            public void onSuccess(RecipeDeleteResp resp) {
                // The response is kept only when it has additions, since its id and challenge are
                // needed for SCA.
                if (resp != null && resp.getAdditions() != null) {
                    recipeDeleteResp = resp;
                    if (Boolean.parseBoolean(resp.getAdditions().getScaRequired())) {
                        startSca();
                        return;
                    }
                    // Without SCA the deletion is done and the list reloads.
                    getActionRecipes();
                }
            }

            @Override
            public void onError(Response error) {
                BBLogger.error(TAG, error.getErrorMessage());
                AlertDialogError.showErrorDialog(context, error);
                // A failed deletion reloads the list so the removed row comes back.
                getActionRecipes();
            }
        });
    }

    /**
     * One shared listener for all quiet creations: each answer, success or error, counts down
     * once.
     */
    private final CreateRecipeListener createdQuietly = new CreateRecipeListener() {
        @Override
        public void onSuccess(RecipePostResp resp) {
            checkLoaderState();
        }

        @Override
        public void onError(Response error) {
            BBLogger.error(TAG, error.getErrorMessage());
            AlertDialogError.showErrorDialog(context, error);
            checkLoaderState();
        }
    };

    /**
     * Same counting as createdQuietly, for updates.
     */
    private final UpdateRecipeListener updatedQuietly = new UpdateRecipeListener() {
        @Override
        public void onSuccess(int code) {
            checkLoaderState();
        }

        @Override
        public void onError(Response error) {
            BBLogger.error(TAG, error.getErrorMessage());
            AlertDialogError.showErrorDialog(context, error);
            checkLoaderState();
        }
    };

    @Override
    public void createBalanceRecipe(RecipePostReq request) {
        view.showLoader();
        // A single request, so one answer hides the loader.
        pendingRequests = 1;
        recipesClient.createRecipe(request, createdQuietly);
    }

    @Override
    public void updateBalanceRecipe(RecipePostReq request) {
        view.showLoader();
        pendingRequests = 1;
        recipesClient.updateRecipe(request, updatedQuietly);
    }

    @Override
    public void createBalanceRecipes(List<RecipePostReq> postReq) {
        view.showLoader();
        // The count equals the list size, e.g. three requests need three answers before the loader
        // hides.
        pendingRequests = postReq.size();
        for (RecipePostReq r : postReq) {
            recipesClient.createRecipe(r, createdQuietly);
        }
    }

    @Override
    public void updateBalanceRecipes(List<RecipePostReq> putReq) {
        view.showLoader();
        // Same counting as createBalanceRecipes, for updates.
        pendingRequests = putReq.size();
        for (RecipePostReq r : putReq) {
            recipesClient.updateRecipe(r, updatedQuietly);
        }
    }

    @Override
    public void updateAllRecipes(UpdateAllRecipesReq updateReq, String type) {
        view.showLoader();
        // One batch request; after a 2xx answer the chosen channel is saved too.
        pendingRequests = 1;
        recipesClient.updateAllRecipes(updateReq, new UpdateRecipeListener() {
            @Override
            public void onSuccess(int code) {
                if (code >= 200 && code < 300) {
                    // The count goes down only on a 2xx code here, then the channel is saved.
                    checkLoaderState();
                    saveNotificationChannel(type);
                }
            }

            @Override
            public void onError(Response error) {
                BBLogger.error(TAG, error.getErrorMessage());
                AlertDialogError.showErrorDialog(context, error);
                checkLoaderState();
            }
        });
    }

    /** Saves each wrapped request (create when it has no id yet, else update), then reports once. */
    @Override
    public void saveRecipe(List<RecipePostReqWrapper> list, SaveRecipeListener listener) {
        // One-element arrays so the lambdas and listeners can change the shared counter and flag.
        final int[] left = {list.size()};
        final boolean[] failed = {false};
        for (RecipePostReqWrapper w : list) {
            Runnable done = () -> {
                // The listener is called only when the last answer arrives and no request failed;
                // e.g. two saves go 2, 1, 0, then success.
                if (--left[0] == 0 && !failed[0]) {
                    listener.success();
                }
            };
            RecipePostReq r = w.getRecipePostReq();
            // An empty id means the alert is new and is created; otherwise it is updated.
            if (TextUtils.isEmpty(r.getId())) {
                recipesClient.createRecipe(r, new CreateRecipeListener() {
                    @Override
                    public void onSuccess(RecipePostResp resp) {
                        done.run();
                    }

                    @Override
                    public void onError(Response error) {
                        // A failure marks the batch as failed and does not count down.
                        failed[0] = true;
                        BBLogger.error(TAG, error.getErrorMessage());
                        AlertDialogError.showErrorDialog(context, error);
                    }
                });
            } else {
                recipesClient.updateRecipe(r, new UpdateRecipeListener() {
                    @Override
                    public void onSuccess(int code) {
                        done.run();
                    }

                    @Override
                    public void onError(Response error) {
                        failed[0] = true;
                        BBLogger.error(TAG, error.getErrorMessage());
                        AlertDialogError.showErrorDialog(context, error);
                    }
                });
            }
        }
    }

    @Override
    public void openBalanceSettings(String notificationType) {
        // The channel goes into the payload so the list page can read it.
        EventHelper.publishNavigationEvent(EVENT_BALANCE_SETTINGS, getRenderable().getId(), typePayload(notificationType));
    }

    @Override
    public void openPeriodicalBalanceSettings(String notificationType) {
        EventHelper.publishNavigationEvent(EVENT_PERIODICAL_SETTINGS, getRenderable().getId(), typePayload(notificationType));
    }

    @Override
    public void openAboveBelowBalanceSetting(ProductSummarySetting setting, String notificationType) {
        // The setting and channel travel together as a JSON SettingObject.
        EventHelper.publishNavigationEvent(EVENT_ABOVE_BELOW_SETTING, getRenderable().getId(),
                new FormatterJSON(new SettingObject(setting, notificationType)).formatterJSONObject());
    }

    @Override
    public void openPeriodicalBalanceSetting(ProductSummarySetting setting, String notificationType) {
        EventHelper.publishNavigationEvent(EVENT_PERIODICAL_SETTING, getRenderable().getId(),
                new FormatterJSON(new SettingObject(setting, notificationType)).formatterJSONObject());
    }

    /**
     * Builds a JSON object with the one field notificationType that BalanceSettingsReceiver reads.
     */
    private static Object typePayload(String notificationType) {
        Map<String, String> m = new HashMap<>();
        m.put("notificationType", notificationType);
        return new FormatterJSON(m).formatterJSONObject();
    }

    /** The accounts list of a balance-alert kind, opened with the notification channel. */
    final class BalanceSettingsReceiver extends BroadcastReceiver {
        /**
         * Balance type whose text is handed to the view with the accounts list.
         */
        private final AccountBalanceType type;

        BalanceSettingsReceiver(AccountBalanceType type) {
            this.type = type;
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The current channel is the default, used when there is no payload or it cannot be
            // parsed.
            String notificationType = notificationTypeMain;
            try {
                String data = PubSubConverter.getPubSubDataFromIntent(intent);
                if (!TextUtils.isEmpty(data)) {
                    // optString keeps the default when the field is missing, e.g. a payload
                    // without notificationType keeps SMS.
                    notificationType = new org.json.JSONObject(data).optString("notificationType", notificationType);
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
            // Final copy so the callback can use the chosen channel.
            final String channel = notificationType;
            view.showLoader();
            productSummarySettingsClient.getProductSummarySettingsRecipies(new ProductSummarySettingsListener() {
                @Override
                public void onSuccess(List<ProductSummarySetting> list) {
                    // A null list keeps the accounts loaded earlier.
                    if (list != null) {
                        productSummarySettings = list;
                    }
                    view.setProductSummarySettingsRecipes(productSummarySettings, type.getText(), channel);
                }

                @Override
                public void onError(Response error) {
                    // A failed load closes the form after the loader hides.
                    view.hideLoader();
                    BBLogger.error(TAG, error.getErrorMessage());
                    EventHelper.publish("bb.event.shared.form.finish");
                    AlertDialogError.showErrorDialog(context, error);
                }
            });
        }
    }

    /** One account's balance alert: the setting goes to the view, then the current alerts load. */
    final class BalanceSettingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Without a payload there is no setting to show, so nothing happens.
            String data = PubSubConverter.getPubSubDataFromIntent(intent);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            try {
                // A payload Gson cannot parse is logged and the page stays as it is.
                SettingObject setting = new Gson().fromJson(data, SettingObject.class);
                if (setting != null) {
                    // The payload's channel replaces the current one before the alerts load.
                    notificationTypeMain = setting.getNotificationType();
                    view.setProductSummarySetting(setting);
                    view.showLoader();
                    // The view has the setting before the alerts arrive.
                    getActionRecipes();
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    final class AdviserDetailsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String data = PubSubConverter.getPubSubDataFromIntent(intent);
            try {
                // An empty payload gives null banker data, which the extractor still receives.
                UserProfileBankerData banker = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, UserProfileBankerData.class);
                view.fillAdviserDetails(AdviserDetailsExtractor.extract(context, banker));
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    // ---- channel blocking -------------------------------------------------------------------------

    @Override
    public UserChannelMode getMode() {
        // Read by changeAccessFor for each access change.
        return mode;
    }

    @Override
    public void setMode(UserChannelMode mode) {
        this.mode = mode;
    }

    @Override
    public void changeAccessFor(boolean isMobile, boolean enabled) {
        // The client gets the view so it can update the page with the result.
        userChannelClient.changeAccess(context, enabled, isMobile, mode, view);
    }

    // ---- GDPR and privacy policy ----------------------------------------------------------------

    @Override
    public void getGdprConsent() {
        // Errors are only logged; the page shows no consent data.
        gdprClient.getGdprConsent(new GdprConsentListener() {
            @Override
            public void onSuccess(GdprConsentResponse response) {
                view.showGdprConsent(response);
            }

            @Override
            public void onError(@NonNull Response error) {
                BBLogger.error(TAG, error.getErrorMessage());
            }
        });
    }

    @Override
    public void updateGdprConsent(GdprConsentRequest request) {
        gdprClient.sendGdprConsent(request, new UpdateGdprConsentListener() {
            @Override
            public void onSuccess(int code) {
                // Only a 2xx code shows the confirmation dialog.
                if (code >= 200 && code < 300) {
                    AlertDialog alert = new AlertDialog.Builder(context, R.style.AlertDialogTheme).create();
                    alert.setTitle(context.getString(R.string.gdpr_consent_given_dialog_title));
                    alert.setMessage(context.getString(R.string.gdpr_consent_given_dialog_text));
                    // Its button goes back and then closes the consent flow.
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.gdpr_consent_given_dialog_button_text), (d, w) -> {
                        EventHelper.publish("bb.action.go.back");
                        EventHelper.publish("bb.action.gdpr.consent.close");
                    });
                    // Not cancelable, so the button is the only way out of the dialog.
                    alert.setCancelable(false);
                    alert.show();
                }
            }

            @Override
            public void onError(@NonNull Response error) {
                BBLogger.error(TAG, error.getErrorMessage());
            }
        });
    }

    @Override
    public String getPrivacyPolicyText() {
        // Text and version both come from resources for the current language.
        return context.getString(R.string.privacy_policy_text);
    }

    @Override
    public String getPrivacyPolicyVersion() {
        return context.getString(R.string.privacy_policy_version);
    }

    @Override
    public void confirmPrivacyPolicy(String consentedVersion) {
        // Persistent storage keeps the confirmed version across app restarts.
        BBStorage storage = backbase.getRegisteredPlugin(PersistentStorage.class);
        storage.getStorageComponent().setItem(KEY_PRIVACY_POLICY, consentedVersion);
        EventHelper.publish("bb.action.go.back");
    }

    @Override
    public void openGdprPdf() {
        // Opened through openExternalLink, which ignores an empty URL.
        openExternalLink(context.getString(R.string.gdpr_general_info_url));
    }

    @Override
    public void openGeneralTermsUrl() {
        openExternalLink(context.getString(R.string.general_terms_url));
    }

    @Override
    public void openGeneralTermsPdf() {
        openExternalLink(context.getString(R.string.general_terms_url));
    }

    @Override
    public void openSendEmailScreen() {
        // ACTION_SENDTO with a mailto address opens an email app addressed to the contact from
        // resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.gdpr_contact_email)));
        // NEW_TASK is needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without an app able to handle the intent, the exception is logged and nothing else
        // happens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public void openExternalLink(String url) {
        // An empty URL does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    // ---- menu, logout, video call -----------------------------------------------------------------

    @Override
    public void openMenuItem(MenuItemList item) {
        // The terms item opens its URL before the event check, whatever event it carries.
        if (item != null && item.getId() == MenuSelector.TERMS_AND_CONDITIONS) {
            openGeneralTermsUrl();
            return;
        }
        // A missing item, id or event shows the coming-soon event instead of navigating.
        if (item == null || item.getId() == null || TextUtils.isEmpty(item.getId().getEvent())) {
            EventHelper.publishComingSoonEvent();
            return;
        }
        // The item's event and payload drive the navigation.
        EventHelper.publishNavigationEvent(item.getId().getEvent(), getRenderable().getId(), item.getPayload());
    }

    @Override
    public void clickOnLogOut() {
        ActivityUtil.logout(context);
    }

    @Override
    public void openVideoCallAlert() {
        // The helper reports progress through these callbacks, which show and hide the page
        // loader.
        tokenHelper.startAuthorizedVideoCall(context, generateOtpClient, new ITokenHelper() {
            @Override
            public void showLoader() {
                getView().showLoader();
            }

            @Override
            public void hideLoader() {
                getView().hideLoader();
            }
        });
    }

    // ---- receivers with their own page ----------------------------------------------------------

    /** Restores the analytics toggle from the stored setting and applies it to analytics. */
    public static final class AnalyticsReceiver extends BroadcastReceiver {
        /**
         * Widget whose settings client, view and context the receiver uses.
         */
        final ProfileWidget<?> widget;

        public AnalyticsReceiver(ProfileWidget<?> widget) {
            this.widget = widget;
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The stored value sets both the toggle and the analytics configuration.
            widget.userProfileSettingsClient.getSetting(SETTING_ANALYTICS, new UserProfileSettingListener() {
                @Override
                public void onSuccess(Setting setting) {
                    // No stored value means analytics off, and no choice is recorded.
                    if (setting == null || TextUtils.isEmpty(setting.getValue())) {
                        widget.getView().restoreButtonState(false);
                        SettingsUtil.configureFirebaseAnalytics(false, widget.context);
                        return;
                    }
                    // A stored value, "true" in any case, turns analytics on, and the choice is
                    // recorded as made.
                    widget.getView().restoreButtonState(Boolean.parseBoolean(setting.getValue()));
                    SettingsUtil.configureFirebaseAnalytics(Boolean.parseBoolean(setting.getValue()), widget.context);
                    SettingsUtil.storeAnalyticsLocalChoose(SettingsUtil.AnalyticsEnumValues.CHOSEN.toString());
                }

                @Override
                public void onError(Response error) {
                    BBLogger.error(TAG, error.getErrorMessage());
                    // NOT_FOUND means no choice yet, so analytics are off without an error dialog.
                    if (error.getResponseCode() == ResponseCodes.NOT_FOUND.getCode()) {
                        widget.getView().restoreButtonState(false);
                        SettingsUtil.configureFirebaseAnalytics(false, widget.context);
                        return;
                    }
                    // Other errors show the dialog and close the form.
                    AlertDialogError.showErrorDialog(widget.context, error);
                    EventHelper.publish("bb.event.shared.form.finish");
                }
            });
        }
    }

    /** Skips the GDPR consent; on success the consent page closes. */
    public static final class SkipGdprConsentReceiver extends BroadcastReceiver {
        /**
         * Widget whose GDPR client performs the skip.
         */
        final ProfileWidget<?> widget;

        public SkipGdprConsentReceiver(ProfileWidget<?> widget) {
            this.widget = widget;
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            widget.gdprClient.skipGdprConsent(new SkipGdprConsentListener() {
                @Override
                public void onSuccess(int code) {
                    // Only a 2xx code closes the consent flow and goes back; errors are only
                    // logged.
                    if (code >= 200 && code < 300) {
                        EventHelper.publish("bb.action.gdpr.consent.close");
                        EventHelper.publish("bb.action.go.back");
                    }
                }

                @Override
                public void onError(@NonNull Response error) {
                    BBLogger.error(TAG, error.getErrorMessage());
                }
            });
        }
    }
}
