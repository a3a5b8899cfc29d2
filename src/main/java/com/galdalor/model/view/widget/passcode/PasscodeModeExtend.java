package com.galdalor.model.view.widget.passcode;

import androidx.annotation.Nullable;

/**
 * Extended prompt modes, separate from the SDK's PasscodeMode. getMode returns the SDK mode and
 * getModeExtend returns this one.
 */
public enum PasscodeModeExtend {

    /**
     * Indicates the passcode widget to prompt the user to set a new passcode.
     */
    SETUP,

    /**
     * Indicates the passcode widget to prompt the user to reenter in setup mode.
     */
    CONFIRM,


    /**
     * Indicates the passcode widget to prompt the user to enter an existing passcode in authentication mode.
     */
    AUTHENTICATE,


    /**
     * Indicates the passcode widget to prompt the user to enter the pin.
     */
    ENTER_PIN,

    /**
     * Indicates the passcode widget to prompt the user to reenter in re-enter pin mode.
     */
    RE_ENTER,


    /**
     * Indicates the passcode widget to prompt the user to reenter in confirm payment mode.
     */
    CONFIRM_PAYMENT,

    /**
     * Indicates the passcode widget to prompt the user to set edit profile.
     */
    EDIT_PROFILE,

    /**
     * Indicates the passcode widget to prompt the user for an e-invoice subscription.
     */
    EINVOICE_SUBSCRIBE,


    /**
     * Indicates the passcode widget to prompt the user to set change biometric.
     */
    CHANGE_BIOMETRIC;


    /**
     * Matching ignores case. A null or unrecognised prompt falls back to AUTHENTICATE, so a
     * misspelt value is treated as authentication without any error.
     */
    public static PasscodeModeExtend getEnum(@Nullable String credentialsPrompt) {
        if (credentialsPrompt == null) {
            return AUTHENTICATE;
        }

        if (credentialsPrompt.equalsIgnoreCase("setup")) {
            return SETUP;
        }

        if (credentialsPrompt.equalsIgnoreCase("confirm")) {
            return CONFIRM;
        }

        if (credentialsPrompt.equalsIgnoreCase("authenticate")) {
            return AUTHENTICATE;
        }


        if (credentialsPrompt.equalsIgnoreCase("enter_pin")) {
            return ENTER_PIN;
        }

        if (credentialsPrompt.equalsIgnoreCase("re_enter")) {
            return RE_ENTER;
        }


        // "confirm_pin" maps to CONFIRM_PAYMENT; only the plain "confirm" gives CONFIRM.
        if (credentialsPrompt.equalsIgnoreCase("confirm_pin")) {
            return CONFIRM_PAYMENT;
        }

        // Only the exact string maps to EDIT_PROFILE; "edit_profile" alone falls through to
        // AUTHENTICATE.
        if (credentialsPrompt.equalsIgnoreCase("edit_profile_confirm_pin")) {
            return EDIT_PROFILE;
        }

        if (credentialsPrompt.equalsIgnoreCase("einvoice_subscribe")) {
            return EINVOICE_SUBSCRIBE;
        }

        // "biometric" yields CHANGE_BIOMETRIC, the only value that switches the base view to the
        // change-biometric listener.
        if (credentialsPrompt.equalsIgnoreCase("biometric")) {
            return CHANGE_BIOMETRIC;
        }


        return AUTHENTICATE;
    }
}
