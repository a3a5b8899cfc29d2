package com.galdalor.android.flow;

import androidx.annotation.Nullable;

/**
 * InteractionStep represents the one step in the interaction flow, which
 * has been generated after the interaction's initialisation. It describes the relationship of the step.
 *
 */
public final class InteractionStep {

    /**
     * Represents the availability of the current step.
     */
    private Boolean enabled;

    /**
     * Relationship to forward step.
     */
    @Nullable
    private String forward;

    /**
     * Relationship to backward step.
     */
    @Nullable
    private String back;

    /**
     * @param enabled The availability of the current step.
     * @param forward The relationship to forward step.
     * @param back    The relationship to backward step.
     */
    public InteractionStep(final Boolean enabled, final String forward, final String back) {
        // enabled is a boxed Boolean and may be null. Unboxing it, as in if (getEnabled()), throws
        // NullPointerException.
        this.enabled = enabled;
        this.forward = forward;
        // forward and back are null when no relationship exists in that direction.
        this.back = back;
    }

    /**
     * @return Returns the relationship to the back step, or null if it does not exist.
     */
    @Nullable
    public String getBack() {
        return back;
    }

    /**
     * @return Returns the availability of the current step.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * @return Returns the relationship to the forwarded step, or null if it does not exist.
     */
    @Nullable
    public String getForward() {
        return forward;
    }
}
