/*
 * Builds fixed lists of menu entries for the profile screens, returning a new mutable ArrayList on
 * each call so callers may change it freely. getMenuItemsFor maps a section selector to its list,
 * and getSecurityAndPrivacy builds the one list whose contents depend on the caller's flags. The
 * class holds no state and cannot be instantiated.
 */
package com.galdalor.model.view.widget.profile.views.repository;

import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuSelector;

import java.util.ArrayList;
import java.util.List;

public final class MenuRepository {

    /**
     * Private so the class is used only through its static methods.
     */
    private MenuRepository() {
    }

    private static List<MenuItemList> getAboutList() {
        List<MenuItemList> aboutList = new ArrayList<>();
        aboutList.add(new MenuItemList(MenuSelector.TERMS_AND_CONDITIONS));
        aboutList.add(new MenuItemList(MenuSelector.APP_VERSION));
        aboutList.add(new MenuItemList(MenuSelector.LICENCES));
        return aboutList;
    }

    /**
     * Reachable directly and through the LICENCES case of getMenuItemsFor; it returns a
     * single-entry list.
     */
    public static List<MenuItemList> getLicences() {
        List<MenuItemList> licence = new ArrayList<>();
        licence.add(new MenuItemList(MenuSelector.LICENCES));
        return licence;
    }

    /**
     * Selectors without a case here, such as BLOCK_PAYMENT or USER_PROFILE, get a new empty list
     * rather than null, so callers can iterate without a check. A null selector throws
     * NullPointerException at the enum switch.
     */
    public static List<MenuItemList> getMenuItemsFor(MenuSelector selector) {
        switch (selector) {
            case PAYMENT_AND_ACCOUNTS:
                return getPaymentAndAccountsList();
            case ABOUT_APPLICATION:
                return getAboutList();
            case PROFILE:
                return getProfileList();
            case LICENCES:
                return getLicences();
            default:
                return new ArrayList<>();
        }
    }

    private static List<MenuItemList> getPaymentAndAccountsList() {
        List<MenuItemList> paymentList = new ArrayList<>();
        paymentList.add(new MenuItemList(MenuSelector.BLOCK_PAYMENT));
        return paymentList;
    }

    private static List<MenuItemList> getProfileList() {
        List<MenuItemList> profileList = new ArrayList<>();
        profileList.add(new MenuItemList(MenuSelector.SECURITY_AND_PRIVACY));
        profileList.add(new MenuItemList(MenuSelector.PAYMENT_AND_ACCOUNTS));
        profileList.add(new MenuItemList(MenuSelector.NOTIFICATION));
        profileList.add(new MenuItemList(MenuSelector.USER_PROFILE));
        profileList.add(new MenuItemList(MenuSelector.APPLICATION_SETTINGS));
        profileList.add(new MenuItemList(MenuSelector.ABOUT_APPLICATION));
        return profileList;
    }

    public static List<MenuItemList> getSecurityAndPrivacy(boolean isBlocked, boolean isBiometricEnabled, boolean shouldShowBiometricEnabledOption) {
        List<MenuItemList> security = new ArrayList<>();
        // The SECURITY_TEXT and PRIVACY_TEXT rows use the three-argument constructor, unlike every
        // other row in this list.
        security.add(new MenuItemList(MenuSelector.SECURITY_TEXT, null, true));
        security.add(new MenuItemList(MenuSelector.BLOCK_MOBILE));
        security.add(new MenuItemList(MenuSelector.EVENT_ACCESS_TO_ACCOUNTS));
        // At most one biometric row is added, and none when blocked. Example: isBlocked false,
        // isBiometricEnabled false, shouldShow true gives eight rows with BIOMETRIC_ENABLE after
        // EVENT_ACCESS_TO_ACCOUNTS; isBlocked true gives seven rows whatever the other flags are.
        if (!isBlocked) {
            // Disable wins: when biometrics are on, BIOMETRIC_ENABLE is never added, whatever
            // shouldShowBiometricEnabledOption says.
            if (isBiometricEnabled) {
                security.add(new MenuItemList(MenuSelector.BIOMETRIC_DISABLE));
            }
            else if (shouldShowBiometricEnabledOption) {
                security.add(new MenuItemList(MenuSelector.BIOMETRIC_ENABLE));
            }
        }

        security.add(new MenuItemList(MenuSelector.ANALYTIC));
        security.add(new MenuItemList(MenuSelector.PRIVACY_TEXT, null, true));
        security.add(new MenuItemList(MenuSelector.CONSENT_MANAGEMENT));
        security.add(new MenuItemList(MenuSelector.PRIVACY_POLICY));
        return security;
    }
}
