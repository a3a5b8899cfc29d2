/*
 * A singleton with no members; the private constructor makes INSTANCE the only instance.
 */
package com.galdalor.engagementchannels.core.list;

import org.jetbrains.annotations.NotNull;

public final class PageLoader {
    @NotNull
    public static final PageLoader INSTANCE = new PageLoader();

    private PageLoader() {

    }
}
