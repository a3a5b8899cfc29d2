// Stand-in for com.microblink.entities.Entity (payment-slip scanner SDK, not served here).
// A stand-in: the base of recognizers and their results, holding a native context number.
package com.microblink.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognition.NativeResults;

public abstract class Entity<T extends Entity.Result> implements Parcelable {

    private final long nativeContext;
    private final T result;

    protected Entity(long nativeContext, T result) {
        this.nativeContext = nativeContext == 0 ? NativeResults.allocate() : nativeContext;
        this.result = result;
    }

    protected Entity(long nativeContext, T result, Parcel in) {
        this(nativeContext, result);
        byte[] data = in.createByteArray();
        if (data != null) {
            deserialize(data);
        }
        result.readFromParcel(in);
    }

    /** The result context inside a recognizer context: one of its own. */
    public static long nativeGetNativeResultContext(long nativeContext) {
        return NativeResults.allocate();
    }

    public final long getNativeContext() {
        return nativeContext;
    }

    public T getResult() {
        return result;
    }

    public abstract Entity<T> clone();

    /** The entity's native state as bytes; none is kept here but by the subclasses that say so. */
    public byte[] serialize() {
        return null;
    }

    public void deserialize(byte[] data) {
    }

    public abstract void consumeResultFrom(Entity other);

    public abstract void destruct(long nativeContext);

    public byte[] getRawData() {
        return serialize();
    }

    public void applyRawData(byte[] rawData) {
        deserialize(rawData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(serialize());
        result.writeToParcel(dest, flags);
    }

    public abstract static class Result implements Parcelable {

        private final long nativeContext;

        protected Result(long nativeContext) {
            this.nativeContext = nativeContext <= 0 ? NativeResults.allocate() : nativeContext;
        }

        public final long getNativeContext() {
            return nativeContext;
        }

        public abstract Result clone();

        public byte[] serialize() {
            return null;
        }

        public void deserialize(byte[] data) {
        }

        public abstract void destruct(long nativeContext);

        public byte[] getRawData() {
            return serialize();
        }

        public void applyRawData(byte[] rawData) {
            deserialize(rawData);
        }

        public void readFromParcel(Parcel in) {
            byte[] data = in.createByteArray();
            if (data != null) {
                deserialize(data);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByteArray(serialize());
        }
    }
}
