/*
 * Empty final class with no fields or methods; instances differ only by identity.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

public final class Header {}
