/*
 * Saves one String per file name in app-private storage using Java serialization and reads it
 * back. Errors are logged, not thrown: a failed write gives the caller no signal, and a failed
 * read returns an empty string.
 */
package com.galdalor.android.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class FileStorage {


    public static void writeToFile(@NonNull String fileName, @NonNull String data, @NonNull Context context) {
        // MODE_PRIVATE replaces any existing content of the file rather than appending.
        try (FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(outputStream)) {
            oos.writeObject(data);
        } catch (IOException e) {
            BBLogger.error("a", e);
        }
    }

    @NonNull
    public static String readFromFile(@NonNull String fileName, @NonNull Context context) {
        try (FileInputStream inputStream = context.openFileInput(fileName);
             ObjectInputStream ois = new ObjectInputStream(inputStream)) {
            // Expects a String saved by writeToFile; any other stored object type throws
            // ClassCastException, which this catch does not handle.
            return (String) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            BBLogger.error("a", e);
            return "";
        }
    }

    private FileStorage() {

    }

}
