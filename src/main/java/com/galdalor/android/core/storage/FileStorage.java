/*
 * Stores strings as files in the app's private internal storage, through the Context given to the
 * constructor, as its Storage implementation. write creates or overwrites the named file with the
 * string's bytes in the default charset. read opens the same name and turns its stream into a
 * string with StringUtils.getString. Both log the data at info level.
 */
package com.galdalor.android.core.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileStorage implements com.galdalor.android.core.storage.Storage {

    private static final String TAG = FileStorage.class.getSimpleName();
    private final Context context;

    public FileStorage(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public void write(@NonNull final String filename, @NonNull final String data) throws IOException {
        // MODE_PRIVATE without MODE_APPEND replaces existing content; try-with-resources closes
        // the stream even when the write fails.
        try (final FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            fos.write(data.getBytes());
            BBLogger.info(TAG, "Data: " + data + " stored on " + filename);
        } catch (IOException e) {
            BBLogger.error(TAG, e, "ResponseCodes writing in the cache ");
            // Rethrows a new IOException with the original message appended, but not chained as
            // its cause.
            throw new IOException("ResponseCodes writing in the cache " + e.getMessage());
        }
    }

    @Nullable
    @Override
    public String read(@NonNull final String filename) throws IOException {
        // openFileInput throws FileNotFoundException, an IOException, when no file has this name.
        final String result = StringUtils.getString(context.openFileInput(filename));
        BBLogger.info(TAG, "Data: " + result + " retrieved from " + filename);
        return result;
    }
}
