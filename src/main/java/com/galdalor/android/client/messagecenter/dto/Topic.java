/*
 * Describes one topic by its id and name, on top of the data Additions keeps, and makes it
 * Parcelable. The Additions part is written first through super and read back first by the Parcel
 * constructor, followed by the id and then the name. Two topics are equal only when they have the
 * same class, equal Additions parts, and an equal id and name.
 */
package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.Objects;

/**
 * A message-center topic as the server lists it: {id, name, additions}.
 */
public class Topic extends Additions {

    @Nullable
    private String id;

    @Nullable
    private String name;

    /**
     * Both fields stay null until the setters assign them.
     */
    public Topic() {
    }

    public Topic(@Nullable String id, @Nullable String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Mirrors writeToParcel exactly: the Additions part, then the id, then the name. Any change
     * here must be made there too.
     */
    protected Topic(Parcel in) {
        super(in);
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a subclass of Topic never compares equal to a plain Topic.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        Topic that = (Topic) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Combines the Additions hash with the id and the name, matching what equals compares.
        return Objects.hash(super.hashCode(), id, name);
    }

    @NonNull
    @Override
    public String toString() {
        // The additions are not printed, so matching text does not imply equality.
        return "Topic{id=" + id + ", name=" + name + '}';
    }
}
