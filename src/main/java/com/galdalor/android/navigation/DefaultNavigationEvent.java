package com.galdalor.android.navigation;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Implements the {@link NavigationEvent} class by providing a {@link NavType} enumeration as a
 * relationship between 2 nodes.
 */

@DoNotObfuscate
public class DefaultNavigationEvent extends NavigationEvent {

    private final @NonNull NavType relationship;

    public DefaultNavigationEvent(final @NonNull String targetPageId, final @NonNull String originPageId, final @NonNull NavType relationship) {
        super(targetPageId, originPageId);
        this.relationship = relationship;
    }

    @NonNull
    @Override
    public NavType getRelationship() {
        return relationship;
    }

    @NonNull
    @Override
    public String getRelationshipAsString() {
        // The string form comes from the enum's toString, so getRelationship and
        // getRelationshipAsString describe the same value.
        return relationship.toString();
    }

}
