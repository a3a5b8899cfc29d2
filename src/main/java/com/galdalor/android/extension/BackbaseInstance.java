/*
 * Singleton helper whose require() returns Backbase.getInstance() or throws IllegalStateException
 * when that is null, so callers either get an instance or fail at once.
 */
package com.galdalor.android.extension;

import com.galdalor.android.Backbase;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class BackbaseInstance {
    public static final BackbaseInstance INSTANCE = new BackbaseInstance();

    private BackbaseInstance() {
    }

    @JvmStatic
    @NotNull
    public static final Backbase require() {
        Backbase backbase = Backbase.getInstance();
        if (backbase == null) throw new IllegalStateException("Backbase must be initialized".toString());
        return backbase;
    }
}
