package com.galdalor.model.view.util;

import android.content.Context;
import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.insurances.model.UpdateUserProfileSettingsListener;
import com.galdalor.model.client.internalpayment.country.CountryRepository;
import com.galdalor.model.client.userProfileSettings.UserProfileSettingsClient;
import com.galdalor.model.client.userProfileSettings.model.Setting;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettingListener;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettings;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

import java.util.ArrayList;

/**
 * Class that should contain all non-view related methods used to help with settings screens and handling of settings.
 */
public final class SettingsUtil {

    public static final boolean DEFAULT_ANALYTICS_VALUE = false;

    public static void updateAnalyticSetting(Backbase application, boolean enableAnalytics, String screen) {
        // The no-op listener drops errors; they are still logged under `screen`.
        updateAnalyticSetting(application, enableAnalytics, screen, error -> {
            // Empty callback
        });
    }

    /**
     * Calls for change data on backed for user settings
     *
     * @param application     the application instance
     * @param enableAnalytics the value that should be set
     * @param screen          the screen name used for logging
     * @param listener        the listener that should receive the callback
     */
    public static void updateAnalyticSetting(Backbase application, boolean enableAnalytics, final String screen, final OnErrorListener listener) {
        final UserProfileSettingsClient client = application.getClient(UserProfileSettingsClient.class);
        final UserProfileSettings settings = new UserProfileSettings();
        final ArrayList<Setting> settingsList = new ArrayList<>();

        // The key must match the one read by getLocalAnalyticsSelection and written by
        // storeAnalyticsLocalChoose.
        settingsList.add(new Setting("firebaseAnalyticsEnabled", String.valueOf(enableAnalytics)));

        settings.setSettings(settingsList);

        client.updateSettings(settings, new UpdateUserProfileSettingsListener() {
            @Override
            public void onSuccess(int code) {
                // Only 2xx codes touch storage. Any other code passed to onSuccess stores nothing
                // and does not notify the listener.
                if (code >= 200 && code < 300) {

                    if (enableAnalytics) {
                        // Stores "true" or "false" as the local choice, then the "chosen" marker
                        // that isAnalyticsChooseStored checks.
                        storeAnalyticsLocalChoose(AnalyticsEnumValues.ON.toString());
                    } else {
                        storeAnalyticsLocalChoose(AnalyticsEnumValues.OFF.toString());
                    }

                    storeAnalyticsChoose(AnalyticsEnumValues.CHOSEN.toString());
                }
            }

            @Override
            public void onError(Response response) {
                BBLogger.error(screen, response.getErrorMessage());
                listener.onError(response);
            }
        });
    }

    /**
     * Interface used to trigger the onError
     */
    public interface OnErrorListener {
        void onError(Response response);
    }

    /**
     * Analytics possible values
     */
    public enum AnalyticsEnumValues {
        /**
         * toString gives the stored string, not the constant name, so ON is written as "true".
         */
        ON("true"),
        OFF("false"),
        CHOSEN("chosen");

        private final String option;

        AnalyticsEnumValues(String option) {
            this.option = option;
        }

        @Override
        public String toString() {
            return this.option;
        }
    }

    // Prevents external instantiation.
    private SettingsUtil() {
        //This is intended
    }

    /**
     * Start or stop Firebase Analytics services depending on configuration
     *
     * @param isEnabled analytics flag
     * @param context   capturing application context
     */
    public static void configureFirebaseAnalytics(Boolean isEnabled, Context context) {
        // isEnabled is unboxed by every call here and must not be null. All three Firebase
        // collectors switch together.
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(isEnabled);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isEnabled);
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(isEnabled);
    }

    public static String getLocalAnalyticsSelection() {
        BBStorage bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        // Returns whatever string was stored, "true" or "false", or the storage's result when
        // nothing has been stored yet.
        return bbStorage.getStorageComponent().getItem("firebaseAnalyticsEnabled");
    }

    public static boolean isAnalyticsChooseStored() {
        BBStorage bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);

        // An empty or missing marker means no choice has been made.
        if (TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("firebaseAnalyticsChosen"))) {
            return false;
        }
        // Case-insensitive, so "CHOSEN" also counts as a stored choice.
        if (bbStorage.getStorageComponent().getItem("firebaseAnalyticsChosen").equalsIgnoreCase(AnalyticsEnumValues.CHOSEN.toString())) {
            return true;
        }
        return false;
    }

    /**
     * Apply the default analytics value and, for a logged in user, store it on the backend
     */
    public static void setDefaultAnalytics(boolean isLogged, Context context, String screen) {

        // Local collection always takes the default, logged in or not; only a logged-in user's
        // backend setting is updated.
        configureFirebaseAnalytics(SettingsUtil.DEFAULT_ANALYTICS_VALUE, context);
        if (isLogged) {
            SettingsUtil.updateAnalyticSetting(Backbase.getInstance(), SettingsUtil.DEFAULT_ANALYTICS_VALUE, screen);
        }
    }

    /**
     * Verify if language is correctly set on backend by retrieving data and triggering update if necessary
     *
     * @param application Application context
     * @param context     Current context
     * @param screen      Calling screen
     */
    public static void setLanguageOnBackend(final Backbase application, final Context context, final String screen) {
        final UserProfileSettingsClient client = application.getClient(UserProfileSettingsClient.class);

        client.getSetting("lang", new UserProfileSettingListener() {
            @Override
            public void onSuccess(Setting setting) {
                // The backend is updated when its value is null or empty, or when it differs from
                // the current language ignoring case.
                if (setting != null && !TextUtils.isEmpty(setting.getValue())) {
                    if (!setting.getValue().equalsIgnoreCase(LanguageUtil.getLanguage())) {
                        // Passes false, so this sync never logs the user out.
                        updateLanguageSetting(application, context, LanguageUtil.getLanguage(), screen, false);
                    }
                } else {
                    //update with the current language
                    updateLanguageSetting(application, context, LanguageUtil.getLanguage(), screen, false);
                }
            }

            @Override
            public void onError(final Response response) {
                // A failed read is treated like a missing value and triggers an update.
                BBLogger.error(screen, response.getErrorMessage());
                //update with the current language
                updateLanguageSetting(application, context, LanguageUtil.getLanguage(), screen, false);
            }
        });
    }

    public static void storeAnalyticsChoose(String choose) {
        // Empty or null values are ignored, so this cannot clear a stored choice.
        if (!TextUtils.isEmpty(choose)) {
            BBStorage bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
            bbStorage.getStorageComponent().setItem("firebaseAnalyticsChosen", choose);
        }
    }

    public static void storeAnalyticsLocalChoose(String choose) {
        if (!TextUtils.isEmpty(choose)) {
            BBStorage bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
            bbStorage.getStorageComponent().setItem("firebaseAnalyticsEnabled", choose);
        }
    }

    /**
     * Make a call to update language
     *
     * @param application  Application context
     * @param context      Current context
     * @param language     The language that we are changing into
     * @param screen       Calling screen
     * @param shouldLogOut Whether the user should be logged out after a successful update
     */
    public static void updateLanguageSetting(final Backbase application, final Context context, String language, final String screen, final Boolean shouldLogOut) {
        final UserProfileSettingsClient client = application.getClient(UserProfileSettingsClient.class);
        final UserProfileSettings settings = new UserProfileSettings();
        final ArrayList<Setting> settingsList = new ArrayList<>();

        settingsList.add(new Setting("lang", language));

        settings.setSettings(settingsList);

        client.updateSettings(settings, new UpdateUserProfileSettingsListener() {
            @Override
            public void onSuccess(int code) {
                // Logout requires both a 2xx code and shouldLogOut; the Boolean is unboxed only
                // when the code is in range, and then it must not be null.
                if (code >= 200 && code < 300 && shouldLogOut) {
                    // Clear the cached country list before logging out
                    new CountryRepository().clearCountryList();
                    ActivityUtil.logout(context);
                }

            }

            @Override
            public void onError(Response response) {
                BBLogger.error(screen, response.getErrorMessage());
                // Errors are shown to the user as well as logged, including during the silent sync
                // from setLanguageOnBackend.
                AlertDialogError.showErrorDialog(context, response);

            }
        });
    }
}
