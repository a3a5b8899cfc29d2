/*
 * Maps a menu position or a menu item ID to its NavController, and selects a menu item by its
 * position.
 */
package com.galdalor.android.retail.journey.app.common.menu;

import androidx.annotation.IdRes;
import androidx.navigation.NavController;

import org.jetbrains.annotations.NotNull;

public interface NavMenu {
    @NotNull
    NavController findNavControllerByIndex(int position);

    @NotNull
    NavController findNavControllerById(@IdRes int menuId);

    void selectMenuItemByIndex(int position);
}
