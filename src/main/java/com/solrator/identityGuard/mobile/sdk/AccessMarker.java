package com.solrator.identityGuard.mobile.sdk;

/**
 * Marker type passed to constructors of package classes.
 */
public final class AccessMarker {
}
