package com.galdalor.model.view.controller;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.galdalor.model.util.EventHelper;

/**
 * This is an util class you can use to add options menu items.
 */
public final class ActivityOptionsMenuControllerUtil {

    /**
     * Throwing also stops instantiation through reflection.
     */
    private ActivityOptionsMenuControllerUtil() {
        throw new UnsupportedOperationException("Util class should not be instantiated");
    }

    /**
     * Add an Options Item to the Options Menu with associated action and icon.
     *
     * @param iconDrawableRes    drawable resource used as menu item icon.
     * @param titleStringRes     String resource id to be used as menu title. <bold>Note:</bold> null content description must be
     *                           handled while using iconDrawableRes.
     * @param callbackEventName  EventName to be published when menu item is clicked.
     */
    public static void addItemInOptionsMenu(@DrawableRes int iconDrawableRes, @StringRes int titleStringRes,
            @NonNull String callbackEventName) {
        // The action flags keep the payload default of always showing the item as an action.
        final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload payload = new ActivityOptionsMenuController$OptionsMenuAddItemActionPayload();
        payload.setTitleStringRes(titleStringRes);
        payload.setIconDrawableRes(iconDrawableRes);
        payload.setCallbackEventName(callbackEventName);
        EventHelper.publish("bb.action.options.menu.add.item", payload);
    }

    /**
     * Add an Options Item to the Options Menu with associated action and icon.
     *
     * @param iconDrawableRes    drawable resource used as menu item icon.
     * @param titleStringRes     String resource id to be used as menu title.
     * @param showAsActionFlag   MenuItem show-as-action flags defining how the item is shown in the ActionBar.
     * @param callbackEventName  EventName to be published when menu item is clicked.
     */
    public static void addItemInOptionsMenu(@DrawableRes int iconDrawableRes, @StringRes int titleStringRes, int showAsActionFlag,
            String callbackEventName) {
        final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload payload = new ActivityOptionsMenuController$OptionsMenuAddItemActionPayload();
        payload.setTitleStringRes(titleStringRes);
        payload.setIconDrawableRes(iconDrawableRes);
        payload.setCallbackEventName(callbackEventName);
        payload.setActionFlags(showAsActionFlag);
        EventHelper.publish("bb.action.options.menu.add.item", payload);
    }

    /**
     * Add an Options Menu item with associated action.
     *
     * @param titleStringRes     String resource id to be used as menu title.
     * @param callbackEventName  EventName to be published when menu item is clicked.
     */
    public static void addItemInOptionsMenu(@StringRes int titleStringRes, String callbackEventName) {
        // The icon stays 0, so the item shows only its title.
        final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload payload = new ActivityOptionsMenuController$OptionsMenuAddItemActionPayload();
        payload.setTitleStringRes(titleStringRes);
        payload.setCallbackEventName(callbackEventName);
        EventHelper.publish("bb.action.options.menu.add.item", payload);
    }

    /**
     * Add a search view item to the Options Menu with an icon.
     *
     * @param iconDrawableRes    drawable resource used as menu item icon.
     * @param titleStringRes     String resource id to be used as menu title.
     * @param callbackEventName  text handed to the search bar controller for this item.
     */
    public static void addSearchViewItemInOptionsMenu(@DrawableRes int iconDrawableRes, @StringRes int titleStringRes,
            String callbackEventName) {
        // The given text is prefixed, so "accounts" becomes the search prefix followed by
        // "accounts". The controller then hands "accounts" to the search bar. To enable or disable
        // such an item, pass the prefixed name, not the raw text.
        addItemInOptionsMenu(iconDrawableRes, titleStringRes,
                ActivityOptionsMenuController.encodeSearchActionCallbackEventName(callbackEventName));
    }

    /**
     * Add a search view item to the Options Menu with an icon.
     *
     * @param iconDrawableRes    drawable resource used as menu item icon.
     * @param titleStringRes     String resource id to be used as menu title.
     * @param showAsActionFlag   MenuItem show-as-action flags defining how the item is shown in the ActionBar.
     * @param callbackEventName  text handed to the search bar controller for this item.
     */
    public static void addSearchViewItemInOptionsMenu(@DrawableRes int iconDrawableRes, @StringRes int titleStringRes,
            int showAsActionFlag, String callbackEventName) {
        addItemInOptionsMenu(iconDrawableRes, titleStringRes, showAsActionFlag,
                ActivityOptionsMenuController.encodeSearchActionCallbackEventName(callbackEventName));
    }

    /**
     * Disables the menu item added with the given callback event name.
     */
    public static void disableItemWithCallbackEventName(String callbackEventName) {
        // The receiver reads only the name, and an unknown name changes nothing.
        final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload payload = new ActivityOptionsMenuController$OptionsMenuAddItemActionPayload();
        payload.setCallbackEventName(callbackEventName);
        EventHelper.publish("bb.action.options.menu.item.disable", payload);
    }

    /**
     * Enables the menu item added with the given callback event name.
     */
    public static void enableItemWithCallbackEventName(String callbackEventName) {
        final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload payload = new ActivityOptionsMenuController$OptionsMenuAddItemActionPayload();
        payload.setCallbackEventName(callbackEventName);
        EventHelper.publish("bb.action.options.menu.item.enable", payload);
    }

    /**
     * Removes all items from the options menu.
     */
    public static void removeAllMenuItems() {
        // Drops every stored item; unlike removeOptionsMenu it leaves no empty item behind.
        EventHelper.publish("bb.action.options.menu.clear.all");
    }

    /**
     * Clears the options menu items added before this call and puts an empty item in their place.
     */
    public static void removeOptionsMenu() {
        // A -1 title makes the next build clear everything before this entry. Repeated calls share
        // one callback name, so they replace this single entry and keep its first position.
        final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload payload = new ActivityOptionsMenuController$OptionsMenuAddItemActionPayload();
        payload.setTitleStringRes(-1);
        payload.setIconDrawableRes(0);
        payload.setCallbackEventName("");
        EventHelper.publish("bb.action.options.menu.add.item", payload);
    }

    /**
     * Requests are counted: each true needs a matching false before the menu returns. Extra false
     * calls are ignored.
     */
    public static void setProgressVisibleInPlaceOfOptionsMenu(boolean isVisible) {
        if (isVisible) {
            EventHelper.publish("bb.action.options.menu.show.progress");
        } else {
            EventHelper.publish("bb.action.options.menu.hide.progress");
        }
    }

}
