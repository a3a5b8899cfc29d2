package com.galdalor.android.common.utils.widget;

/**
 * Thrown when an event is added to a widget mode that was never declared.
 */
public class ModeNotFoundException extends RuntimeException {

    public ModeNotFoundException(String message) {
        super(message);
    }
}
