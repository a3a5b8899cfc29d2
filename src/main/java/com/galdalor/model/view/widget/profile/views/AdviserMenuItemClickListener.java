/*
 * Handles taps in the adviser popup menu that the profile view opens. The call item shows a phone
 * dialog for the adviser's work phone, and the email item publishes an event that opens the
 * message list. The adviser data is read from the view's field at tap time, so it is whatever
 * fillViewUser stored last.
 */
package com.galdalor.model.view.widget.profile.views;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PhoneUtils;

public final class AdviserMenuItemClickListener implements PopupMenu.OnMenuItemClickListener  {
    final DefaultProfileWidgetView widgetView;

    public AdviserMenuItemClickListener(DefaultProfileWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.btnCall) {
            // No dialog is shown when no adviser data is stored or its work phone is null or
            // empty. Unlike the card text, this does not fall back to the work mobile.
            if (widgetView.userProfileBankerData != null && !TextUtils.isEmpty(widgetView.userProfileBankerData.getWorkPhone()))
                PhoneUtils.showPhoneDialog(widgetView.getContext(), widgetView.userProfileBankerData.getWorkPhone());
        } else if (itemId == R.id.btnEmail) {
            EventHelper.publish("bb.action.messages-list.open");
        }
        // Returns false for every item, the handled ones included, so the click is never reported
        // as consumed.
        return false;
    }
}
