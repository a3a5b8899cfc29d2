/*
 * Stateless Mark implementation that carries no data beyond its class identity.
 */
package com.galdalor.engagementchannels.notifications.common;

public final class BulletListItem implements Mark {}
