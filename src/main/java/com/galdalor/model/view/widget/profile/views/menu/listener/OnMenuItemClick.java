/*
 * Callback the adapter gives to each item row; it receives the clicked menu entry.
 */
package com.galdalor.model.view.widget.profile.views.menu.listener;

import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;

public interface OnMenuItemClick {

  void onItem(MenuItemList item);
}
