/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * Base of the parameters a push notification carries.
 */
package com.solrator.identityGuard.mobile.sdk;

public abstract class NotificationParams {
}
