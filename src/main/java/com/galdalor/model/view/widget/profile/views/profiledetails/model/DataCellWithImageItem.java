/*
 * Mutable value holder for one details cell: a numeric id that the widget view uses to decide what
 * a tap does, a title, a subtitle shown as the value text, and a drawable resource id for the
 * icon.
 */
package com.galdalor.model.view.widget.profile.views.profiledetails.model;

public final class DataCellWithImageItem {

  private int id;
  private String title;
  private String subtitle;
  private int imageRes;

  public DataCellWithImageItem(int id, String title, String subtitle, int imageRes) {
    this.id = id;
    this.title = title;
    this.subtitle = subtitle;
    this.imageRes = imageRes;
  }

  public int getId() {
    return id;
  }

  public int getImageRes() {
    return imageRes;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImageRes(int imageRes) {
    this.imageRes = imageRes;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
