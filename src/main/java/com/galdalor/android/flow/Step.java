package com.galdalor.android.flow;

import java.io.Serializable;
import java.util.Objects;

/**
 * Steps represent the steps in the interaction flow, which
 * have been generated after the interaction's initialisation.
 *
 */
public final class Step implements Serializable {

    /**
     * Step name is a human understandable name of the step. It describes the translation key of the step.
     */
    private String name;

    /**
     * Status describes the current status of the step.
     */
    private String status;

    /**
     * Leaves status null, so Step("a") does not equal Step("a", "x").
     */
    public Step(final String name) {
        this.name = name;
    }

    /**
     * @param name   The translation key of the step
     * @param status The status of the current step
     */
    public Step(final String name, final String status) {
        this.name = name;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Step step = (Step) o;
        // Two steps are equal only when both name and status match, and two null statuses count as
        // a match.
        return Objects.equals(getName(), step.getName())
                && Objects.equals(status, step.status);
    }

    /**
     * @return Returns the name of the step.
     */
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal steps hash alike.
        return Objects.hash(getName(), status);
    }
}
