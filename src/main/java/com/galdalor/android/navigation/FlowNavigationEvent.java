package com.galdalor.android.navigation;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Extends abstract base class {@link NavigationEvent}.
 */

@DoNotObfuscate
public class FlowNavigationEvent extends NavigationEvent {

    /**
     * Held as a free-form string, so a flow event can carry any transition type name, not only the
     * values of NavType.
     */
    private final @NonNull String relationship;

    /**
     * Flow transition event with relationship between two pages as string
     * @param targetPageId [String] target identifier
     * @param originPageId [String] origin identifier
     * @param relationship [String] relationship between the two identifier
     */
    public FlowNavigationEvent(final @NonNull String targetPageId,
                               final @NonNull String originPageId,
                               final @NonNull String relationship) {
        super(targetPageId, originPageId);
        this.relationship = relationship;
    }

    /**
     * As the enum NavType is not available anymore an exception is thrown when invoking this.
     * Use {@link NavigationEvent#getRelationshipAsString()} instead.
     * @return throws a {@link UnsupportedOperationException} exception.
     */
    @NonNull
    @Override
    public NavType getRelationship() {
        throw new UnsupportedOperationException("For flow there is no NavType enum anymore");
    }

    @NonNull
    @Override
    public String getRelationshipAsString() {
        // This is the only way to read the relationship of a flow event; code that handles both
        // event kinds should call this instead of getRelationship.
        return this.relationship;
    }
}
