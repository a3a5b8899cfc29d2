/*
 * A single shared marker object; the private constructor keeps INSTANCE the only one.
 */
package com.galdalor.engagementchannels.core.list;

import org.jetbrains.annotations.NotNull;

public final class EndOfList {
    @NotNull
    public static final EndOfList INSTANCE = new EndOfList();

    private EndOfList() {

    }
}
