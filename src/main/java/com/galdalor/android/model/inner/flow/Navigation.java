/*
 * Holds an item's nullable list of Transition entries; the getter returns and the setter stores
 * the same list reference, without copying.
 */
package com.galdalor.android.model.inner.flow;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.List;

@DoNotObfuscate
public class Navigation {

    @Nullable
    List<Transition> transitions;

    @Nullable
    public List<Transition> getTransitions() {
        return transitions;
    }

    public void setTransitions(@Nullable List<Transition> transitions) {
        this.transitions = transitions;
    }
}
