package com.galdalor.model.view.bottomnavigation;

/**
 * Callback invoked whenever a bottom menu item is selected.
 */
public interface BottomNavigationDelegate {

    /**
     * BottomNavigationMenuListener passes the first comma-separated navigation event of the
     * selected page here.
     */
    void onBottomMenuItemSelected(String menuItemId);
}
