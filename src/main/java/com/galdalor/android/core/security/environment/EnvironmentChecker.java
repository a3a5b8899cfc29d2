/*
 * Contract for a check that takes a Context and yields a result of type T, or null.
 */
package com.galdalor.android.core.security.environment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public interface EnvironmentChecker<T> {
    @Nullable
    T check(@NonNull Context context);
}
