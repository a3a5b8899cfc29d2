// Stand-in for com.microblink.entities.recognizers.Recognizer (payment-slip scanner SDK, not served
// here). A stand-in: a recognizer with its result; a result is Valid when recognition put fields in
// its context, Empty otherwise.
package com.microblink.entities.recognizers;

import android.os.Parcel;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeResults;

public abstract class Recognizer<T extends Recognizer.Result> extends Entity<T> {

    protected Recognizer(long nativeContext, T result) {
        super(nativeContext, result);
    }

    protected Recognizer(long nativeContext, T result, Parcel in) {
        super(nativeContext, result, in);
    }

    @Override
    public abstract Recognizer<T> clone();

    public boolean requiresAutofocus() {
        return false;
    }

    public boolean requiresLandscapeMode() {
        return false;
    }

    public abstract static class Result extends Entity.Result {

        public enum State {
            Empty, Uncertain, Valid, StageValid
        }

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        public State getResultState() {
            return NativeResults.isEmpty(getNativeContext()) ? State.Empty : State.Valid;
        }
    }
}
