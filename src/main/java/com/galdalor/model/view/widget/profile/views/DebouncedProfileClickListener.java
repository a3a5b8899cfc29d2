/*
 * Routes debounced clicks from the profile view's log-out button, overflow icon and adviser card,
 * telling them apart by view id. Log-out and adviser-card clicks are passed to the view's
 * contract, and the overflow click opens the adviser popup menu. Debouncing comes from the base
 * DebouncedOnClickListener.
 */
package com.galdalor.model.view.widget.profile.views;

import android.view.View;

import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuSelector;

public final class DebouncedProfileClickListener extends DebouncedOnClickListener {

    final DefaultProfileWidgetView widgetView;

    public DebouncedProfileClickListener(DefaultProfileWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onDebouncedClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBottomButtonLogOut) {
            widgetView.getContract().clickOnLogOut();
        } else if (id == R.id.overflow) {
            widgetView.showPopupMenu(v);
        } else if (id == R.id.privateBankerCard) {
            // Wraps the view's currently stored adviser data, turned into a JSON object, in a menu
            // item with the ADVISER_DETAILS_OPEN selector. The contract then opens the adviser
            // details with that payload.
            MenuItemList menuItemList = new MenuItemList(MenuSelector.ADVISER_DETAILS_OPEN, new FormatterJSON(widgetView.userProfileBankerData).formatterJSONObject());
            widgetView.getContract().openMenuItem(menuItemList);
        }
    }
}
