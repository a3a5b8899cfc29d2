/*
 * Mutable menu entry that pairs a selector with an optional JSON payload and a text-only flag.
 * When the flag is set, the adapter draws the entry as a header row. The shorter constructors set
 * the payload to null and the flag to false.
 */
package com.galdalor.model.view.widget.profile.views.menu.model;

import org.json.JSONObject;

public final class MenuItemList {

  private MenuSelector id;
  private JSONObject payload;
  private boolean onlyText;

  public MenuItemList(final MenuSelector id) {
    this.id = id;
    this.payload = null;
    this.onlyText = false;
  }

  public MenuItemList(final MenuSelector id, final JSONObject payload) {
    this.id = id;
    this.payload = payload;
    this.onlyText = false;
  }

  /**
   * Only this constructor can create a header entry directly; otherwise setOnlyText is needed.
   */
  public MenuItemList(final MenuSelector id, final JSONObject payload, final boolean onlyText) {
    this.id = id;
    this.payload = payload;
    this.onlyText = onlyText;
  }

  public MenuSelector getId() {
    return id;
  }

  public JSONObject getPayload() {
    return payload;
  }

  public boolean isOnlyText() {
    return onlyText;
  }

  public void setId(MenuSelector id) {
    this.id = id;
  }

  public void setOnlyText(boolean onlyText) {
    this.onlyText = onlyText;
  }

  public void setPayload(JSONObject payload) {
    this.payload = payload;
  }
}
