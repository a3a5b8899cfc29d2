/*
 * Shared parent page for authenticator renderables, with a fixed id.
 */
package com.galdalor.android.identity;

final class BBLeanAuthParent extends BBLeanAuthRenderable {
    @Override
    public final String getId() {
        return "Authenticators";
    }
}
