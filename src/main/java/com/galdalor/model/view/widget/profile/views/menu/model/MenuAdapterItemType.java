/*
 * Row kinds for the menu list, whose ordinals the adapter uses as RecyclerView view types.
 */
package com.galdalor.model.view.widget.profile.views.menu.model;

public enum MenuAdapterItemType {
  HEADER,
  ITEM
}
