/*
 * Holds an optional string-to-string map that Gson can fill from the "additions" JSON key, and
 * carries it across Android Parcels. The map starts null; add creates a HashMap only when first
 * needed, and clear sets it back to null, so "no pairs" is normally a null map rather than an
 * empty one. writeToParcel writes a size (-1 for null) followed by key/value pairs, and the Parcel
 * constructor reads them back in that order through add.
 */
package com.galdalor.android.common.utils.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds additional name-value pairs of an API object, available using the getAdditions() method.
 */
public class Additions implements MutableDbsDto, Parcelable {

    @SerializedName("additions")
    @Expose
    @Nullable
    private Map<String, String> additions;

    public Additions() {}

    /**
     * @return additions, a name-value Map that includes the additional name value pairs, or null
     * if there are none.
     *
     * @see MutableDbsDto#getAdditions()
     */
    @Override
    @Nullable
    public Map<String, String> getAdditions() {
        return additions;
    }

    /**
     * Sets the additions.
     *
     * @param additions the name-value Map of additional values
     */
    @Override
    public void setAdditions(@Nullable Map<String, String> additions) {
        this.additions = additions;
    }

    @Override
    @NonNull
    public String toString() {
        return "Additions{"
                + "additions=" + additions
                + '}';
    }

    /**
     * Creates the map on first use; adding an existing key overwrites its earlier value.
     */
    public void add(String key, String value) {
        if (additions == null) {
            additions = new HashMap<>();
        }
        additions.put(key, value);
    }

    /**
     * Empties the map before dropping it, so any map earlier returned by getAdditions or passed to
     * setAdditions (the same object) is emptied too; afterwards getAdditions returns null.
     */
    public void clear() {
        if (additions != null) {
            additions.clear();
            additions = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        if (additions == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(additions.size());
            for (Map.Entry<String, String> entry : additions.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    public static final Parcelable.Creator<Additions> CREATOR =
            new Parcelable.Creator<Additions>() {
                @Override
                public Additions createFromParcel(@NonNull Parcel in) {
                    return new Additions(in);
                }

                @Override
                public Additions[] newArray(int size) {
                    return new Additions[size];
                }
            };

    /**
     * Must read in exactly the order writeToParcel writes; subclasses call this first and then
     * read their own fields. A size of 0 leaves the map null, the same as -1.
     */
    public Additions(@NonNull Parcel in) {
        int mapSize = in.readInt();
        // -1 marks a null map
        if (mapSize > -1) {
            for (int i = 0; i < mapSize; i++) {
                add(in.readString(), in.readString());
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Additions)) {
            return false;
        }

        Additions that = (Additions) o;

        // True when both maps are null, or when this map is non-null and Map.equals the other;
        // this null with the other non-null gives false from the first clause.
        return (additions != null || that.additions == null)
                && (additions == null || additions.equals(that.additions));
    }

    @Override
    public int hashCode() {
        return Objects.hash(additions);
    }
}
