package com.galdalor.model.view.util;

import android.content.Context;

import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.util.LanguageUtil;

/**
 * Fills placeholders in a template URL. Each method replaces every occurrence of "key=" with
 * "key=value", so the template must carry each key with an empty value. Only spaces in names are
 * encoded, as "+".
 */
public final class VideoChatUrlUtil {

    /**
     * Add callerDisplayName query param to the URL String,
     * the required format is: "callerDisplayName=John+Doe"
     * When no name is found, an empty display name would be added
     *
     * @param context   context whose application holds the user profile
     * @param urlString the url to fill in
     * @return The new url string
     */
    public static String addDisplayNameTOUrl(Context context, String urlString) {
        // The application context must be a BackbaseApplication, or this cast throws
        // ClassCastException.
        BackbaseApplication app = (BackbaseApplication) context.getApplicationContext();
        // Only the full name may be null here. The profile and its additions are dereferenced
        // directly.
        String fullName = app.getUserRepository().getUserProfile().getAdditions().getFullName();
        if (fullName == null) {
            fullName = "";
        }
        // For example, "John Doe" gives "callerDisplayName=John+Doe". Other characters go in as
        // they are.
        return urlString.replace("callerDisplayName=", "callerDisplayName=" + fullName.replace(" ", "+"));
    }

    /**
     * Add name query param to the URL String,
     * the required formats is: "name=John+Doe"
     * When no name is found, an empty name would be added
     *
     * @param profile   the user profile
     * @param urlString the url to fill in
     * @return The new url string
     */
    public static String addNameToUrl(Profile profile, String urlString) {
        String fullName = profile.getAdditions().getFullName();
        if (fullName == null) {
            fullName = "";
        }
        // Matching is case-sensitive, so "callerDisplayName=" is not hit. Any longer key ending in
        // lowercase "name=" is filled too.
        return urlString.replace("name=", "name=" + fullName.replace(" ", "+"));
    }

    /**
     * Add phoneNumber query param to the URL String,
     * the required format is: "phoneNumber=0012345678"
     * All "+" are replaced by the equivalent "00"
     * When no number is found, an empty number would be added
     *
     * @param profile   the user profile
     * @param urlString the url to fill in
     * @return The new url string
     */
    public static String addPhoneNumberToURL(Profile profile, String urlString) {
        // Only the first phone entry is used. For example, "+3120" becomes "003120". A null number
        // on that entry would throw.
        String number = profile.getPhoneAddress().isEmpty() ? "" : profile.getPhoneAddress().get(0).getNumber().replace("+", "00");
        return urlString.replace("phoneNumber=", "phoneNumber=" + number);
    }

    /**
     * Add eMail query param to the URL String,
     * the required format is: "eMail=email@example.com"
     * When no address is found, an empty address would be added
     *
     * @param profile   the user profile
     * @param urlString the url to fill in
     * @return The new url string
     */
    public static String addEmailToUrl(Profile profile, String urlString) {
        // Only the first electronic address is used, inserted without encoding.
        String email = profile.getElectronicAddresses().isEmpty() ? "" : profile.getElectronicAddresses().get(0).getAddress();
        return urlString.replace("eMail=", "eMail=" + email);
    }

    /**
     * Add extToken query param to the URL String,
     * the token is inserted as given.
     *
     * @param urlString the url to fill in
     * @param extToken  the token to add
     * @return The new url string
     */
    public static String addExtTokenToUrl(String urlString, String extToken) {
        // A null token is concatenated as the text "null".
        return urlString.replace("extToken=", "extToken=" + extToken);
    }

    /**
     * Formats the data for an authorized Voice request.
     *
     * @param profile   the user profile
     * @param urlString the url to fill in
     * @param extToken  the token to add
     * @return The actual url used to make the Voice request
     */
    public static String formatUrlForAuthorizedVoice(Profile profile, String urlString, String extToken) {
        // Language goes in before the profile fields. Each later step scans the whole URL, so a
        // value containing a later key, e.g. a name with "eMail=", would be filled again.
        urlString = addLangToURL(urlString);

        urlString = addNameToUrl(profile, urlString);
        urlString = addEmailToUrl(profile, urlString);
        urlString = addPhoneNumberToURL(profile, urlString);

        urlString = addExtTokenToUrl(urlString, extToken);
        return urlString;
    }

    /**
     * Formats the data for an authorized Video request.
     *
     * @param profile   the user profile
     * @param urlString the url to fill in
     * @param extToken  the token to add
     * @return The actual url used to make the Video request
     */
    public static String formatUrlForAuthorizedVideo(Profile profile, String urlString, String extToken) {
        // Same steps and order as formatUrlForAuthorizedVoice.
        urlString = addLangToURL(urlString);

        urlString = addNameToUrl(profile, urlString);
        urlString = addEmailToUrl(profile, urlString);
        urlString = addPhoneNumberToURL(profile, urlString);

        urlString = addExtTokenToUrl(urlString, extToken);
        return urlString;
    }

    /**
     * Add lang query param to the URL String,
     * the current language is used, with "sl" sent as "si".
     *
     * @param urlString the url to fill in
     * @return The new url string
     */
    public static String addLangToURL(String urlString) {
        String language = LanguageUtil.getLanguage();

        // Case-sensitive. Only exactly "sl" is rewritten, and every other code passes through
        // unchanged.
        if (language.equals("sl")) {
            language = "si";
        }

        return urlString.replace("lang=", "lang=" + language);
    }
}
