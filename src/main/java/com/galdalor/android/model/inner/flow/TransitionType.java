package com.galdalor.android.model.inner.flow;

/**
 * Enumeration that specifies the Transition types for a trigger.
 */
public enum TransitionType {
    /**
     * Specifies that trigger is a POP transition.
     */
    BACK(0);

    /**
     * The int argument is not stored and has no effect on the constant.
     */
    TransitionType(int value) {}
}
