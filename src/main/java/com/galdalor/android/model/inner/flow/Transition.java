package com.galdalor.android.model.inner.flow;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.io.Serializable;

/**
 * Serializable, so instances can be stored or passed as serialized values. Every field is nullable
 * because the model may omit any of them.
 */
@DoNotObfuscate
public class Transition implements Serializable {
    /**
     * The unique key that resolves an action for the rendered item.
     */
    @Nullable
    private String event;
    /**
     * The target for the transition
     */
    @Nullable
    private String target;
    /**
     * the {@link TransitionType} for the transition
     */
    @Nullable
    private String type;

    @Nullable
    public String getEvent() {
        return event;
    }

    @Nullable
    public String getTarget() {
        return target;
    }

    @Nullable
    public String getType() {
        return type;
    }


    public void setEvent(@Nullable String event) {
        this.event = event;
    }

    public void setTarget(@Nullable String target) {
        this.target = target;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }
}
