/*
 * Contract for storing and fetching strings by file name; read may return null, and both may throw
 * IOException.
 */
package com.galdalor.android.core.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface Storage {

    @Nullable
    String read(@NonNull String filename) throws IOException;

    void write(@NonNull String filename, @NonNull String data) throws IOException;
}
