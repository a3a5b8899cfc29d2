/*
 * Holds a notification's message, severity, title, link, validity window, routing and keyed
 * translations, and carries them across processes as an Android Parcel. writeToParcel and the
 * parcel constructor must stay in lockstep: the superclass data comes first, then each field in
 * one fixed order, with -1 marking a null level or a null translations map. equals and hashCode
 * cover the same fields plus the inherited state. CREATOR rebuilds instances through the parcel
 * constructor.
 */
package com.galdalor.android.client.notifications.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Base notification model.
 *
 * @deprecated use {@link Notification} instead, this class does not contain all of its fields.
 */
@Deprecated
public class BaseNotification extends Additions {

    private Routing routing;

    /**
     * In the parcel, null and empty are kept distinct: a null map is written as a count of -1 and
     * an empty map as 0.
     */
    private Map<String, LegacyNotificationProperties> translations;

    protected String message;

    protected Level level;

    protected String title;

    protected String link;

    protected String validFrom;

    protected String expiresOn;

    public BaseNotification() {}

    public BaseNotification(@NonNull final Parcel parcel) {
        // The superclass reads its data first because writeToParcel writes it first; reading any
        // field before this would shift every later value.
        super(parcel);
        message = parcel.readString();
        final int level = parcel.readInt();
        // -1 stands for a null level; any other value is an enum ordinal, so reordering Level's
        // constants changes what parcelled values decode to, and a value outside 0..3 throws
        // ArrayIndexOutOfBoundsException. Example: WARNING is written as 1 and read back as
        // Level.values()[1].
        this.level = level == -1 ? null : Level.values()[level];
        title = parcel.readString();
        link = parcel.readString();
        validFrom = parcel.readString();
        expiresOn = parcel.readString();
        // Routing's own class loader is passed so the nested Parcelable can be instantiated.
        routing = parcel.readParcelable(Routing.class.getClassLoader());
        final int translationsSize = parcel.readInt();
        // A count of 0 yields an empty map, while -1 restores null.
        if (translationsSize > -1) {
            translations = new HashMap<>();
            for (int i = 0; i < translationsSize; i++) {
                // Entries follow the count as key, value pairs; a null key or value read here
                // throws NullPointerException, so a map holding null entries cannot be read back.
                translations.put(
                        Objects.requireNonNull(parcel.readString()),
                        Objects.requireNonNull(
                                parcel.readParcelable(
                                        LegacyNotificationProperties.class.getClassLoader())));
            }
        } else {
            translations = null;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseNotification)) return false;
        // Inherited state must match as well, which mirrors hashCode's use of super.hashCode().
        if (!super.equals(o)) return false;
        final BaseNotification that = (BaseNotification) o;
        return Objects.equals(message, that.message)
                && level == that.level
                && Objects.equals(title, that.title)
                && Objects.equals(link, that.link)
                && Objects.equals(validFrom, that.validFrom)
                && Objects.equals(expiresOn, that.expiresOn)
                && Objects.equals(routing, that.routing)
                && Objects.equals(translations, that.translations);
    }

    /** @return {@link #expiresOn} */
    @Nullable
    public String getExpiresOn() {
        return expiresOn;
    }

    /** @return {@link #level} */
    @Nullable
    public Level getLevel() {
        return level;
    }

    /** @return {@link #link} */
    @Nullable
    public String getLink() {
        return link;
    }

    /** @return {@link #message} */
    @Nullable
    public String getMessage() {
        return message;
    }

    /** @return {@link #routing} */
    @Nullable
    public Routing getRouting() {
        return routing;
    }

    /** @return {@link #title} */
    @Nullable
    public String getTitle() {
        return title;
    }

    /** @return {@link #translations} */
    @Nullable
    public Map<String, LegacyNotificationProperties> getTranslations() {
        return translations;
    }

    /** @return {@link #validFrom} */
    @Nullable
    public String getValidFrom() {
        return validFrom;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, plus the superclass hash, so equal objects
        // hash alike.
        return Objects.hash(
                super.hashCode(),
                message,
                level,
                title,
                link,
                validFrom,
                expiresOn,
                routing,
                translations);
    }

    /** @param expiresOn {@link #expiresOn} */
    public void setExpiresOn(@Nullable final String expiresOn) {
        this.expiresOn = expiresOn;
    }

    /** @param level {@link #level} */
    public void setLevel(@Nullable final Level level) {
        this.level = level;
    }

    /** @param link {@link #link} */
    public void setLink(@Nullable final String link) {
        this.link = link;
    }

    /** @param message {@link #message} */
    public void setMessage(@Nullable final String message) {
        this.message = message;
    }

    /** @param routing {@link #routing} */
    public void setRouting(@Nullable final Routing routing) {
        this.routing = routing;
    }

    /** @param title {@link #title} */
    public void setTitle(@Nullable final String title) {
        this.title = title;
    }

    /** @param translations {@link #translations} */
    public void setTranslations(@Nullable final Map<String, LegacyNotificationProperties> translations) {
        this.translations = translations;
    }

    /** @param validFrom {@link #validFrom} */
    public void setValidFrom(@Nullable final String validFrom) {
        this.validFrom = validFrom;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // Superclass data goes first, then the fields in the exact order the parcel constructor
        // reads them; any change here must be mirrored there.
        super.writeToParcel(parcel, flags);
        parcel.writeString(message);
        parcel.writeInt(level == null ? -1 : level.ordinal());
        parcel.writeString(title);
        parcel.writeString(link);
        parcel.writeString(validFrom);
        parcel.writeString(expiresOn);
        parcel.writeParcelable(routing, flags);
        // Writes -1 for a null map, otherwise the entry count. For example, a two-entry map is
        // written as 2, key1, value1, key2, value2.
        parcel.writeInt(translations != null ? translations.size() : -1);
        if (translations != null) {
            for (Map.Entry<String, LegacyNotificationProperties> entry : translations.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeParcelable(entry.getValue(), flags);
            }
        }
    }

    /**
     * Required by Parcelable; createFromParcel always builds a BaseNotification through the parcel
     * constructor.
     */
    public static final Parcelable.Creator<BaseNotification> CREATOR =
            new Parcelable.Creator<BaseNotification>() {
                /** {@inheritDoc} */
                @Override
                public BaseNotification createFromParcel(final Parcel in) {
                    return new BaseNotification(in);
                }

                /** {@inheritDoc} */
                @Override
                public BaseNotification[] newArray(final int size) {
                    return new BaseNotification[size];
                }
            };
}
