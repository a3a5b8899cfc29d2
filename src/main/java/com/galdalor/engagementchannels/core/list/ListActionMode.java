/*
 * A contract for a list screen that switches between a normal toolbar and an action toolbar. In
 * DefaultImpls, starting sets the flag true and then sets up the action toolbar. Ending sets it
 * false and then restores the normal toolbar.
 */
package com.galdalor.engagementchannels.core.list;

import org.jetbrains.annotations.NotNull;

public interface ListActionMode {
    void setActionMode(boolean actionMode);

    boolean getActionMode();

    void endActionMode();

    void startActionMode();

    void setupToolbar();

    void setupActionToolbar();


    public abstract class DefaultImpls {
        public static void startActionMode(@NotNull ListActionMode mode) {
            mode.setActionMode(true);
            mode.setupActionToolbar();
        }

        public static void endActionMode(@NotNull ListActionMode mode) {
            mode.setActionMode(false);
            mode.setupToolbar();
        }
    }
}
