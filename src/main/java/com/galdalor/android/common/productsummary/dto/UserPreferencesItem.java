/*
 * Holds a user's display preferences for one arrangement: a fixed arrangementId, an optional
 * alias, and optional visible and favorite flags. Each flag is a Boolean so that null can mean no
 * preference, apart from true or false. The Parcel constructor reads the superclass state and then
 * the fields in the order writeToParcel writes them. equals and hashCode cover the same four
 * fields plus the superclass state.
 */
package com.galdalor.android.common.productsummary.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.Objects;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class UserPreferencesItem extends Additions {

    // Set once in the constructor and never changed afterwards. equals treats it as part of the
    // item's identity, together with the other fields.
    @NonNull
    private final String arrangementId;
    @Nullable
    private String alias;
    // Tri-state: null means not set, which is distinct from false.
    @Nullable
    private Boolean visible;
    @Nullable
    private Boolean favorite;

    public UserPreferencesItem(@NonNull String arrangementId) {
        this.arrangementId = arrangementId;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof UserPreferencesItem)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        UserPreferencesItem other = (UserPreferencesItem) obj;
        // arrangementId is compared with equals directly, which relies on it being non-null. The
        // nullable fields go through Objects.equals instead.
        if (!this.arrangementId.equals(other.arrangementId)
                || !Objects.equals(this.alias, other.alias)
                || !Objects.equals(this.visible, other.visible)
                || !Objects.equals(this.favorite, other.favorite)) {

            return false;
        }
        return true;
    }

    @Nullable
    public String getAlias() {

        return this.alias;
    }

    @NonNull
    public String getArrangementId() {

        return this.arrangementId;
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), this.arrangementId, this.alias, this.visible, this.favorite);
    }

    @Nullable
    public Boolean isFavorite() {

        return this.favorite;
    }

    @Nullable
    public Boolean isVisible() {

        return this.visible;
    }

    public void setAlias(@Nullable String alias) {

        this.alias = alias;
    }

    public void setFavorite(@Nullable Boolean favorite) {

        this.favorite = favorite;
    }

    public void setVisible(@Nullable Boolean visible) {

        this.visible = visible;
    }

    @Override
    public String toString() {

        return "UserPreferencesItem{" +
                "arrangementId='" + this.arrangementId + '\'' +
                ", alias='" + this.alias + '\'' +
                ", visible=" + this.visible +
                ", favorite=" + this.favorite +
                "} " + super.toString();
    }

    public UserPreferencesItem(Parcel in) {
        super(in);
        // The order here must match writeToParcel exactly: superclass, arrangementId, alias,
        // visible, favorite.
        this.arrangementId = in.readString();
        this.alias = in.readString();
        // readSerializable returns null when null was written, so the unset state of each flag
        // survives the round trip.
        this.visible = (Boolean) in.readSerializable();
        this.favorite = (Boolean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(arrangementId);
        dest.writeString(alias);
        // Written as Serializable rather than as a primitive boolean, so a null flag is not turned
        // into false.
        dest.writeSerializable(visible);
        dest.writeSerializable(favorite);
    }

    public static final Parcelable.Creator<UserPreferencesItem> CREATOR = new Parcelable.Creator<UserPreferencesItem>() {
        @Override
        public UserPreferencesItem createFromParcel(Parcel source) {
            return new UserPreferencesItem(source);
        }

        @Override
        public UserPreferencesItem[] newArray(int size) {
            return new UserPreferencesItem[size];
        }
    };

}
