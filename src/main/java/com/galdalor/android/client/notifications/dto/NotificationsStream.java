package com.galdalor.android.client.notifications.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** A notification from the notifications stream. */
public class NotificationsStream implements Parcelable {

    /** Unique identifier for the notification. */
    @SerializedName("id")
    private String identifier;

    /** Date time when a notification was created. */
    private String createdOn;

    /** Message of a notification. */
    private String message;

    /**
     * Severity of a notification.
     *
     * @see Level
     */
    private Level level;

    /** Title of a notification. */
    private String title;

    /** Optional link related to the notification. */
    private String link;

    /** Date when the notification message should be displayed. */
    private String validFrom;

    /** Date up to which period the notification message should be displayed. */
    private String expiresOn;

    /**
     * Information about how to route the notification message.
     *
     * @see Routing
     */
    private Routing routing;

    /**
     * Each property describes the translated message for a given notification.
     *
     * @see LegacyNotificationProperties
     */
    private Map<String, LegacyNotificationProperties> translations;

    /** Inherit from android.os.Parcelable */
    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // This layout is Notification's without the read byte and origin, so a parcel written by
        // one type cannot be read by the other's constructor.
        parcel.writeString(identifier);
        parcel.writeString(createdOn);
        parcel.writeString(message);
        // -1 stands for a null level, otherwise the ordinal is written. Reordering Level constants
        // changes how earlier parcels decode.
        parcel.writeInt(level == null ? -1 : level.ordinal());
        parcel.writeString(title);
        parcel.writeString(link);
        parcel.writeString(validFrom);
        parcel.writeString(expiresOn);
        parcel.writeParcelable(routing, flags);
        // A size prefix of -1 marks a null map, keeping null and empty distinct. Entries follow as
        // key then value.
        parcel.writeInt(translations != null ? translations.size() : -1);
        if (translations != null) {
            for (Map.Entry<String, LegacyNotificationProperties> entry : translations.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeParcelable(entry.getValue(), flags);
            }
        }
    }

    /**
     * Parcelable requires a public static field with exactly this name to rebuild instances from a
     * parcel.
     */
    public static final Creator<NotificationsStream> CREATOR =
            new Creator<NotificationsStream>() {
                /** {@inheritDoc} */
                @Override
                public NotificationsStream createFromParcel(final Parcel in) {
                    return new NotificationsStream(in);
                }

                /** {@inheritDoc} */
                @Override
                public NotificationsStream[] newArray(final int size) {
                    return new NotificationsStream[size];
                }
            };

    /**
     * Constructor.
     *
     * @param parcel {@link Parcel}
     */
    public NotificationsStream(final Parcel parcel) {
        // Reads fields in exactly writeToParcel's order. Changing one without the other shifts
        // every later field.
        identifier = parcel.readString();
        createdOn = parcel.readString();
        message = parcel.readString();
        final int level = parcel.readInt();
        // An ordinal outside Level.values() throws ArrayIndexOutOfBoundsException. -1 restores
        // null.
        this.level = level == -1 ? null : Level.values()[level];
        title = parcel.readString();
        link = parcel.readString();
        validFrom = parcel.readString();
        expiresOn = parcel.readString();
        routing = parcel.readParcelable(Routing.class.getClassLoader());
        final int translationsSize = parcel.readInt();
        // -1 restores a null map. A count of 0 yields an empty HashMap.
        if (translationsSize > -1) {
            translations = new HashMap<>();
            for (int i = 0; i < translationsSize; i++) {
                // A null key or value read back fails with NullPointerException, so a map holding
                // nulls can be written but not rebuilt.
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

    /** Constructor. */
    public NotificationsStream() {}

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationsStream)) return false;
        final NotificationsStream that = (NotificationsStream) o;
        // Every field compared here is also hashed in hashCode. A field added to one must be added
        // to the other to keep equal objects hashing alike.
        return Objects.equals(identifier, that.identifier)
                && Objects.equals(createdOn, that.createdOn)
                && Objects.equals(message, that.message)
                && level == that.level
                && Objects.equals(title, that.title)
                && Objects.equals(link, that.link)
                && Objects.equals(validFrom, that.validFrom)
                && Objects.equals(expiresOn, that.expiresOn)
                && Objects.equals(routing, that.routing)
                && Objects.equals(translations, that.translations);
    }

    /** @return {@link #createdOn} */
    @Nullable
    public String getCreatedOn() {
        return createdOn;
    }

    /** @return {@link #expiresOn} */
    @Nullable
    public String getExpiresOn() {
        return expiresOn;
    }

    /** @return {@link #identifier} */
    @Nullable
    public String getIdentifier() {
        return identifier;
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
        return Objects.hash(
                identifier,
                createdOn,
                message,
                level,
                title,
                link,
                validFrom,
                expiresOn,
                routing,
                translations);
    }

    /**
     * (optional) Date time when a notification was created.
     *
     * @param createdOn {@link #createdOn}
     */
    public void setCreatedOn(@Nullable final String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * (optional) Date up to which period the notification message should be displayed.
     *
     * @param expiresOn {@link #expiresOn}
     */
    public void setExpiresOn(@Nullable final String expiresOn) {
        this.expiresOn = expiresOn;
    }

    /** @param identifier {@link #identifier} */
    public void setIdentifier(@Nullable final String identifier) {
        this.identifier = identifier;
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
}
