/*
 * Singleton with a private constructor, so INSTANCE is the only instance created.
 */
package com.galdalor.engagementchannels.messages.messagelist;

public final class Margin {
    public static final Margin INSTANCE = new Margin();

    private Margin() {}
}
