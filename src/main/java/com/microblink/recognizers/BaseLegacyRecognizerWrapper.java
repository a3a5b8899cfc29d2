/*
 * Adapts recognizers built on legacy settings and results to the Entity recognizer API. The
 * wrapper answers autofocus and landscape questions from its settings object, writes settings
 * ahead of the base recognizer data when parceling, and moves results between wrappers through
 * native code. Its nested Result exposes the legacy result, preferring the one native code reports
 * and falling back to a copy read from a parcel or taken while consuming, and maps it onto the
 * Empty, Valid or Uncertain states. Neither level supports raw data.
 */
package com.microblink.recognizers;

import android.annotation.SuppressLint;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognizers.settings.RecognizerSettings;

// wraps a legacy recognizer and provides it with the Entity API
@SuppressLint("UnknownNullness")
public abstract class BaseLegacyRecognizerWrapper<S extends RecognizerSettings, R extends BaseLegacyRecognizerWrapper.Result> extends Recognizer<R> {
    /**
     * Supplied at construction; the autofocus and landscape queries and parceling all read it, so
     * it must be non-null before they are called.
     */
    protected S settings;

    public BaseLegacyRecognizerWrapper(long nativeContext, S settings, R result, Parcel parcel) {
        super(nativeContext, result, parcel);
        this.settings = settings;
    }

    public BaseLegacyRecognizerWrapper(@NonNull S settings, @NonNull R result, long nativeContext) {
        super(nativeContext, result);
        this.settings = settings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Settings are written before the base data, so a reader must take the settings parcelable
        // off first and then hand the parcel to the parcel constructor.
        dest.writeParcelable(settings, flags);
        super.writeToParcel(dest, flags);
    }

    @Nullable
    @Override
    public final byte[] getRawData() {
        return null;
    }

    @Override
    public final void applyRawData(@NonNull byte[] rawData) {

    }

    @Override
    public final boolean requiresAutofocus() {
        return settings.requiresAutofocus();
    }

    @Override
    public final boolean requiresLandscapeMode() {
        return settings.requiresLandscapeMode();
    }

    @Override
    public final void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself does nothing; any entity that is not a legacy wrapper is rejected
        // with IllegalArgumentException.
        if (this == entity) {
            return;
        }
        if (!(entity instanceof BaseLegacyRecognizerWrapper)) {
            throw new IllegalArgumentException("Parameter type has to be BaseLegacyRecognizerWrapper");
        }
        BaseLegacyRecognizerWrapper<?,?> from = (BaseLegacyRecognizerWrapper)entity;
        if (from.getResult() instanceof Result) {
            // The source's legacy result is captured before the native transfer and then stored on
            // this result, where getLegacyResult returns it whenever native code reports none.
            BaseRecognitionResult legacyResult = ((Result<?>)(from.getResult())).getLegacyResult();
            nativeConsumeResult(getNativeContext(), from.getResult().getNativeContext());
            ((Result)getResult()).legacyResult = legacyResult;
        }
    }

    @Override
    public final void destruct(long ctx) {
        nativeDestruct(ctx);
    }

    public abstract static class Result<R extends BaseRecognitionResult> extends Recognizer.Result {
        R legacyResult;

        @NonNull
        @Override
        public final State getResultState() {
            // A null legacy result defers to the base state; otherwise an empty result gives
            // Empty, a valid one gives Valid, and one that is neither empty nor valid gives
            // Uncertain.
            R res = getLegacyResult();
            if (res == null) {
                return super.getResultState();
            }
            if (res.isEmpty()) {
                return State.Empty;
            } else if (res.isEmpty() || res.isValid()) {
                return State.Valid;
            } else {
                return State.Uncertain;
            }
        }

        // prefers the result held by native code, falls back to the one read from a parcel
        @Nullable
        public final R getLegacyResult() {
            // Native code is asked first; the stored field is used only when native code returns
            // null.
            R res = nativeGetLegacyResult(getNativeContext());
            return res == null ? legacyResult : res;
        }

        @SuppressLint("MissingSuperCall")
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getLegacyResult(), 0);
        }

        @SuppressLint("MissingSuperCall")
        @Override
        public final void readFromParcel(Parcel in) {
            // Restores only the fallback legacy result, matching the single parcelable that
            // writeToParcel writes.
            legacyResult = in.readParcelable(BaseRecognitionResult.class.getClassLoader());
        }

        @Nullable
        @Override
        public final byte[] getRawData() {
            return null;
        }

        @Override
        public final void applyRawData(@NonNull byte[] rawData) {
        }

        @Override
        public void destruct(long ctx) {
            nativeDestruct(getNativeContext());
        }

        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Nullable
        private static native <R extends BaseRecognitionResult> R nativeGetLegacyResult(long nativeContext);
        private static native void nativeDestruct(long nativeContext);
        public static native long nativeCopy(long nativeContext);
    }

    public static native long nativeConstruct(long rc);
    private static native void nativeDestruct(long recognizerContext);
    private static native void nativeConsumeResult(long recognizerContext, long resultContext);
}
