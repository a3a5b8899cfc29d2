/*
 * Holds one row of a language selection list: the name to display and whether it is marked
 * selected. Both fields are mutable, so the same item can be updated in place rather than
 * replaced.
 */
package com.galdalor.model.view.widget.profile.views.selectlanguage.adapter.model;

public final class LanguageItem {

  private String languageName;

  private boolean isSelected;

  /**
   * @param languageName language to be shown in the adapter.
   */
  public LanguageItem(final String languageName, final boolean isSelected) {
    this.languageName = languageName;
    this.isSelected = isSelected;
  }

  public String getLanguageName() {
    return languageName;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setLanguageName(final String languageName) {
    this.languageName = languageName;
  }

  public void setSelected(final boolean selected) {
    isSelected = selected;
  }
}
