package com.galdalor.model.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lokalise.sdk.Lokalise;
import com.lokalise.sdk.api.poko.LokaliseCallback;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's language: English ("en") or Slovenian ("sl"), kept in the app's preferences and applied
 * to every activity's context. It also tells whether the translations (Lokalise) have been updated
 * in this process; the splash waits for that before it leaves.
 */
public final class LanguageUtil {

    public static final String ENGLISH = "en";
    public static final String SLOVENIAN = "sl";
    private static final String PREFERENCES = "app_language";
    private static final String KEY_LANGUAGE = "language";

    private static final LanguageUtil INSTANCE = new LanguageUtil();
    @Nullable
    private static Context appContext;

    private final List<LokaliseUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean lokaliseUpdated;

    /** Told once the translations of this process are up to date. */
    public interface LokaliseUpdateListener {
        void onLokaliseUpdate();
    }

    private LanguageUtil() {
        Lokalise.addCallback(new LokaliseCallback() {
            @Override
            public void onUpdated(long oldBundleId, long newBundleId) {
                setLokaliseUpdated();
            }

            @Override
            public void onUpdateFailed(String error) {
                // The bundled translations stay in use.
                setLokaliseUpdated();
            }

            @Override
            public void onUpdateNotNeeded() {
                setLokaliseUpdated();
            }
        });
    }

    @NonNull
    public static LanguageUtil getInstance() {
        return INSTANCE;
    }

    /** Starts the update of the translations; called once by the application. */
    public static void init(@NonNull Context context) {
        appContext = context.getApplicationContext();
        getInstance();
        Lokalise.setLocale(appContext, getLanguage());
        Lokalise.updateTranslations();
    }

    public boolean isLokaliseUpdated() {
        return lokaliseUpdated;
    }

    public void addUpdateListener(@NonNull LokaliseUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeUpdateListener(@NonNull LokaliseUpdateListener listener) {
        listeners.remove(listener);
    }

    private void setLokaliseUpdated() {
        lokaliseUpdated = true;
        for (LokaliseUpdateListener listener : listeners) {
            listener.onLokaliseUpdate();
        }
    }

    /** The chosen language; before any choice, the device's if it is English, else Slovenian. */
    @NonNull
    public static String getLanguage() {
        String language = appContext == null ? null : prefs(appContext).getString(KEY_LANGUAGE, null);
        if (language == null) {
            language = ENGLISH.equals(Locale.getDefault().getLanguage()) ? ENGLISH : SLOVENIAN;
        }
        return language;
    }

    /** The language code sent to the back end. */
    @NonNull
    public static String getLanguageCode() {
        return getLanguage();
    }

    @NonNull
    public static Locale gelLanguageLocale() {
        return new Locale(getLanguage());
    }

    public static void setLanguage(@NonNull String language) {
        if (appContext != null) {
            prefs(appContext).edit().putString(KEY_LANGUAGE, language).apply();
            Lokalise.setLocale(appContext, language);
            applyLocale(appContext, language);
        }
    }

    /** Applies the chosen language to a new activity's base context. */
    public static void setLanguageOnInit(@NonNull Context context) {
        if (appContext == null || context.getApplicationContext() != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        applyLocale(context, getLanguage());
    }

    /** The name of the current language, in that language. */
    @NonNull
    public static String getLanguageText(@NonNull Context context) {
        return getLanguageText(context, getLanguage());
    }

    @NonNull
    public static String getLanguageText(@NonNull Context context, @Nullable String language) {
        return ENGLISH.equalsIgnoreCase(language) ? "English" : "Slovenščina";
    }

    private static void applyLocale(@NonNull Context context, @NonNull String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
