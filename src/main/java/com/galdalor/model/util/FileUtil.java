package com.galdalor.model.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Utility class for file utilities.
 */
public final class FileUtil {
    /**
     * Hidden constructor.
     */
    private FileUtil() {
        // Suppress implicit
    }

    /**
     * Writes bytes to a file with the given path.
     *
     * @param filePath Path to write to.
     * @param content  Content to be written.
     * @throws IOException If there is any error writing to file.
     */
    public static void writeToFile(String filePath, byte[] content) throws IOException {
        // Overwrites any existing file at the path. The stream is closed even when write throws,
        // and a missing parent directory surfaces as an IOException.
        try (FileOutputStream fos = new FileOutputStream(new File(filePath))) {
            fos.write(content);
        }
    }
}
