package com.galdalor.model.view.widget.help.helplist.views.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

/**
 * This class represents a model for a card item in the help list widget.
 */
public final class CardItemModel implements Parcelable {

    /**
     * Rebuilds cards through the Parcel constructor, so that constructor and writeToParcel must
     * stay in step.
     */
    public static final Creator<CardItemModel> CREATOR = new Creator<CardItemModel>() {
        @Override
        public CardItemModel createFromParcel(Parcel in) {
            return new CardItemModel(in);
        }

        @Override
        public CardItemModel[] newArray(int size) {
            return new CardItemModel[size];
        }
    };
    private int id;
    private String title;
    private String subtitle;
    private String avatarUrl;
    @DrawableRes
    private int drawableIcon;
    /**
     * true when this model is contact and false if not
     */
    private boolean isContact;

    public CardItemModel(int id, String title, String subtitle, int drawableIcon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.drawableIcon = drawableIcon;
        this.isContact = false;
        // Starts as an empty string so getAvatarUrl does not return null for cards built with this
        // constructor.
        this.avatarUrl = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, subtitle, drawableIcon,
     * id, avatarUrl, isContact.
     */
    public CardItemModel(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.drawableIcon = in.readInt();
        this.id = in.readInt();
        this.avatarUrl = in.readString();
        this.isContact = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the {@link String} url avatar photo
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * @return the {@link DrawableRes} id resource
     */
    public int getDrawableIcon() {
        return drawableIcon;
    }

    /**
     * @return the int id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the {@link String} subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return the {@link String} title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Return boolean value whether this card is a contact or not
     *
     * @return isContact
     */
    public boolean isContact() {
        return isContact;
    }

    /**
     * @param avatarUrl {@link String} url avatar photo for card
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * @param contact boolean value whether this card is a contact
     */
    public void setContact(boolean contact) {
        isContact = contact;
    }

    /**
     * Set {@link DrawableRes} id resource
     *
     * @param drawableIcon resource
     */
    public void setDrawableIcon(int drawableIcon) {
        this.drawableIcon = drawableIcon;
    }

    /**
     * Set the id of the card
     *
     * @param id card id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param subtitle {@link String} subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * @param title {@link String} title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Adding, removing or reordering a write here needs the same change in the Parcel constructor,
     * or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeInt(drawableIcon);
        dest.writeInt(id);
        dest.writeString(this.avatarUrl);
        dest.writeByte((byte) (isContact ? 1 : 0));
    }

}
