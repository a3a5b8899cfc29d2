package com.galdalor.model.view.controller;

import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Payload class for actions options menu.
 * <p>
 * Use this to trigger items to be added in custom defined order in activity's options menu use
 * "bb.action.options.menu.add.item" as event name.
 */
public final class ActivityOptionsMenuController$OptionsMenuAddItemActionPayload {

    /**
     * 0 means the item has no icon.
     */
    @DrawableRes
    private int iconDrawableRes;

    /**
     * 0 gives an empty title with no content description. -1 clears the items built before this
     * one and adds an empty item.
     */
    @StringRes
    private int titleStringRes;

    /**
     * Also the key in the controller's item map. A value starting with the search prefix turns the
     * item into a search view.
     */
    private String callbackEventName;
    /**
     * Defaults: enabled and always shown as an action.
     */
    private boolean enabled = true;
    private int actionFlags = MenuItem.SHOW_AS_ACTION_ALWAYS;

    /**
     * Returns options menu item action flags.
     */
    public int getActionFlags() {
        return actionFlags;
    }

    /**
     * Returns Broadcast EventName.
     */
    public String getCallbackEventName() {
        return callbackEventName;
    }

    /**
     * Returns Options Menu item icon drawable Res.
     */
    public int getIconDrawableRes() {
        return iconDrawableRes;
    }

    /**
     * Returns Options Menu Item title string resource.
     */
    public int getTitleStringRes() {
        return titleStringRes;
    }

    /**
     * Returns true if the menu item should be enabled, otherwise false.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets action flags to customize menu item display behaviour.
     */
    public void setActionFlags(int actionFlags) {
        this.actionFlags = actionFlags;
    }

    /**
     * Sets Broadcast EventName to respond to MenuItem clicks.
     */
    public void setCallbackEventName(String callbackEventName) {
        this.callbackEventName = callbackEventName;
    }

    /**
     * Sets the Menu item to be enabled or disabled according to the param passed. A disabled item's icon is tinted gray.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets Options Menu item's icon drawable resource.
     */
    public void setIconDrawableRes(int iconDrawableRes) {
        this.iconDrawableRes = iconDrawableRes;
    }

    /**
     * Sets Option Menu item string resource to be used
     */
    public void setTitleStringRes(int titleStringRes) {
        this.titleStringRes = titleStringRes;
    }

}
