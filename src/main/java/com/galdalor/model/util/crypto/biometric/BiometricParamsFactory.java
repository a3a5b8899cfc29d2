/*
 * Builds biometric prompt settings for each event type from string resources and wraps them as
 * JSON. Each builder fills a BiometricParams, serialises it with Gson to a JSON string and stores
 * that string, not a nested object, under the key "biometricParamas". REGISTER and
 * CHANGE_BIOMETRIC set the activation flag to true, and the other handled types set it to false.
 * PAYMENT and STANDING_ORDER share the payment texts.
 */
package com.galdalor.model.util.crypto.biometric;

import android.content.Context;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class BiometricParamsFactory {
    public static final String TAG = BiometricParamsFactory.class.getSimpleName();

    private BiometricParamsFactory() {
    }

    /**
     * Gson writes instance fields under their Java names, so readers of the string depend on names
     * such as negativeButtonText and isBiometricActivation. If serialising or put throws, the
     * error is logged and the still-empty JSONObject is returned rather than null.
     */
    private static JSONObject biometricParamsToJSON(final BiometricParams params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            final String jsonStringObject = new Gson().toJson(params);
            jsonObject.put("biometricParamas", jsonStringObject);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
        return jsonObject;
    }

    /**
     * Builder method to return a JSONObject with the BiometricParams Parcelable Object that has all the parameters needed to initialize and trigger Biometrics
     *
     * @param context - the context passed as argument that will be used to get string resources
     * @param type    - is set according to BiometricParamsType, being the event on which the biometric is called
     * @return the JSONObject with the parameters, or null for an unsupported type
     */
    public static JSONObject getBiometricParams(final Context context, final BiometricParamsType type) {
        // A null type throws NullPointerException at the switch; OTP falls to default and yields
        // null, so the result has to be checked.
        switch (type) {
            case REGISTER:
                return getBiometricParamsRegister(context);
            case LOGIN:
                return getBiometricParamsLogin(context);
            // Both payment and standing-order confirmation get the same texts and a false
            // activation flag.
            case PAYMENT:
            case STANDING_ORDER:
                return getBiometricParamsConfirmPayment(context);
            case EDIT_PROFILE_DATA:
                return getBiometricParamsEditProfileData(context);
            case CHANGE_BIOMETRIC:
                return getBiometricParamsConfirmChangeBiometric(context);
            default:
                return null;
        }
    }

    /**
     * Builds the same JSON as biometricParamsToJSON inline, with the same key and error handling;
     * apart from REGISTER, this is the only builder with activation true.
     */
    private static JSONObject getBiometricParamsConfirmChangeBiometric(final Context context) {
        final BiometricParams params = new BiometricParams();
        params.setBiometricActivation(true);
        params.setTitle(context.getString(R.string.biometric_settings_biometric_title));
        params.setSubtitle(context.getString(R.string.biometric_settings_biometric_subtitle));
        params.setDescription(context.getString(R.string.biometric_settings_biometric_description));
        params.setNegativeButtonText(context.getString(R.string.biometric_settings_negative_button));

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            final String jsonStringObject = new Gson().toJson(params);
            jsonObject.put("biometricParamas", jsonStringObject);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
        return jsonObject;
    }

    private static JSONObject getBiometricParamsConfirmPayment(Context context) {
        final BiometricParams params = new BiometricParams();
        params.setBiometricActivation(false);
        params.setTitle(context.getString(R.string.payment_confirmation_biometric_title));
        params.setSubtitle(context.getString(R.string.payment_confirmation_biometric_subtitle));
        params.setDescription(context.getString(R.string.payment_confirmation_biometric_description));
        // Uses the login prompt's negative-button string, as the edit-profile builder also does.
        params.setNegativeButtonText(context.getString(R.string.welcome_widget_negativ_button));

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            final String jsonStringObject = new Gson().toJson(params);
            jsonObject.put("biometricParamas", jsonStringObject);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
        return jsonObject;
    }

    private static JSONObject getBiometricParamsEditProfileData(Context context) {
        final BiometricParams params = new BiometricParams();
        params.setBiometricActivation(false);
        params.setTitle(context.getString(R.string.edit_profile_confirmation_biometric_title));
        params.setSubtitle(context.getString(R.string.edit_profile_confirmation_biometric_subtitle));
        params.setDescription(context.getString(R.string.edit_profile_confirmation_biometric_description));
        params.setNegativeButtonText(context.getString(R.string.welcome_widget_negativ_button));

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            final String jsonStringObject = new Gson().toJson(params);
            jsonObject.put("biometricParamas", jsonStringObject);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
        return jsonObject;
    }

    /**
     * Combines the login title with the welcome widget subtitle, description and negative button.
     */
    private static JSONObject getBiometricParamsLogin(final Context context) {
        final BiometricParams params = new BiometricParams();
        params.setBiometricActivation(false);
        params.setTitle(context.getString(R.string.login));
        params.setSubtitle(context.getString(R.string.welcome_widget_subtitle));
        params.setDescription(context.getString(R.string.welcome_widget_description));
        params.setNegativeButtonText(context.getString(R.string.welcome_widget_negativ_button));
        return biometricParamsToJSON(params);
    }

    /**
     * Uses the passcode strings for every text, with activation true.
     */
    private static JSONObject getBiometricParamsRegister(final Context context) {
        final BiometricParams params = new BiometricParams();
        params.setBiometricActivation(true);
        params.setTitle(context.getString(R.string.passcode_biometric_title));
        params.setSubtitle(context.getString(R.string.passcode_biometric_subtitle));
        params.setDescription(context.getString(R.string.passcode_biometric_description));
        params.setNegativeButtonText(context.getString(R.string.passcode_biometric_negative_button_text));
        return biometricParamsToJSON(params);
    }
}
