/*
 * Reads and writes files in the app's private storage in two formats that cannot be mixed. The
 * object methods use Java serialization; with a key, the file holds two serialized byte arrays,
 * the IV and then the AES/CBC ciphertext of a serialized object. The string methods write UTF-8
 * text; with a key, 16 raw IV bytes come first and the ciphertext follows as a stream. The JSON
 * and byte-array helpers sit on the string path. readDataFromFile and writeDataToFile store byte
 * arrays as a JSON array of ByteCodec strings, always without a key.
 */
package com.solrator.identityGuard.mobile.crypto.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.solrator.identityGuard.mobile.client.crypto.ByteCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility class for reading and writing encrypted files.
 */
public final class FileUtils {

    /**
     * Read an object from a file.
     * 
     * @param context The Activity context, to access IO streams.
     * @param fileName The file to read.
     * @return The object read from the file.
     * @throws FileNotFoundException The file is not present.
     * @throws StreamCorruptedException File is corrupted.
     */
    public static Object readObjectFromFile(Context context, String fileName)
            throws FileNotFoundException, StreamCorruptedException, IOException,
            ClassNotFoundException {
        // Stays null until the ObjectInputStream is built, so the finally block closes only a
        // stream that exists; closing it also closes the file stream under it.
        ObjectInputStream dataFileStream = null;
        Object result;
        // read data from file
        try {
            FileInputStream fileInput = context.openFileInput(fileName);
            dataFileStream = new ObjectInputStream(fileInput);
            // Only the first object in the file is read and anything after it is ignored; the
            // caller must cast the result.
            result = dataFileStream.readObject();
        } finally {
            if (dataFileStream != null) {
                dataFileStream.close();
            }
        }
        return result;
    }

    /**
     * Create a file and write an object.
     */
    public static void writeObjectToFile(Context context, String fileName,
            Object data) throws FileNotFoundException, IOException {
        ObjectOutputStream dataFileStream = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE, so any existing file of this name is replaced, not
            // appended to.
            FileOutputStream fileOutput = context.openFileOutput(fileName, 0);
            dataFileStream = new ObjectOutputStream(fileOutput);
            // The object must be Serializable, or writeObject throws NotSerializableException, an
            // IOException.
            dataFileStream.writeObject(data);
        } finally {
            if (dataFileStream != null) {
                dataFileStream.close();
            }
        }
    }

    /**
     * Read an object from a file.
     * 
     * @param context The Activity context, to access IO streams.
     * @param fileName The file to read.
     * @return The decrypted object read from the file.
     * @throws FileNotFoundException The file is not present.
     * @throws StreamCorruptedException File is corrupted.
     */
    public static Object readObjectFromFile(Context context, String fileName,
            SecretKey key) throws FileNotFoundException,
            StreamCorruptedException, IOException, ClassNotFoundException {
        ObjectInputStream dataFileStream = null;
        Object result;
        // read data from file
        try {
            FileInputStream fileInput = context.openFileInput(fileName);
            dataFileStream = new ObjectInputStream(fileInput);

            // The first object must be the IV that the keyed writeObjectToFile wrote; any other
            // type throws ClassCastException here.
            byte[] iv = (byte[]) dataFileStream.readObject(); // The IV must
                                                              // be a byte array
            Cipher cipher = null;
            try {
                // Checked cipher errors are rethrown as RuntimeException, so callers see only the
                // declared IO and class exceptions.
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (NoSuchAlgorithmException nsax) {
                throw new RuntimeException(
                        "AES/CBC/PKCS5Padding cipher algorithm not supported");
            } catch (NoSuchPaddingException nspx) {
                throw new RuntimeException(
                        "AES/CBC/PKCS5Padding cipher padding not supported");
            }
            try {
                // CBC needs a 16-byte IV, and the key must be a valid AES length; otherwise the
                // init failure is rethrown as RuntimeException.
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            } catch (InvalidKeyException iv2) {
                throw new RuntimeException("Cipher key not supported: "
                        + iv2.toString());
            } catch (InvalidAlgorithmParameterException iap2) {
                throw new RuntimeException(
                        "IV parameter for cipher not supported: "
                                + iap2.toString());
            }

            // The second object must be the ciphertext byte array, written in this order by the
            // keyed writeObjectToFile.
            byte[] encrypted_data = (byte[]) dataFileStream.readObject(); // An
                                                                          // object
                                                                          // read
                                                                          // after
                                                                          // IV
                                                                          // must
                                                                          // be a
                                                                          // byte
                                                                          // array
            byte[] data;
            try {
                // A wrong key usually shows up here as BadPaddingException, which reaches the
                // caller as RuntimeException, not IOException.
                data = cipher.doFinal(encrypted_data);
            } catch (BadPaddingException bp) {
                throw new RuntimeException("Cipher padding not supported: "
                        + bp.toString());
            } catch (IllegalBlockSizeException ibs) {
                throw new RuntimeException("Cipher block size not supported: "
                        + ibs.toString());
            }

            // The decrypted bytes form a complete serialization stream with its own header, so a
            // second ObjectInputStream is needed to parse them.
            ByteArrayInputStream dataInputStream = new ByteArrayInputStream(
                    data);
            ObjectInputStream daisObjectIn = new ObjectInputStream(
                    dataInputStream);
            result = daisObjectIn.readObject();

        } finally {
            if (dataFileStream != null) {
                dataFileStream.close();
            }
        }
        return result;
    }

    /**
     * Create an encrypted file and write an object.
     */
    public static void writeObjectToFile(Context context, String fileName,
            Object data, SecretKey key) throws FileNotFoundException,
            IOException {
        ObjectOutputStream dataFileStream = null;
        try {
            // 16 bytes, one AES block, which is the IV length CBC requires.
            byte[] iv = new byte[16]; // AES blocksize
            try {
                // A new random IV on each write makes the same object encrypt to different bytes
                // every time.
                SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            } catch (NoSuchAlgorithmException nsax) {
                throw new RuntimeException(
                        "SHA1PRNG secure random algorithm not supported");
            }

            FileOutputStream fileOutput = context.openFileOutput(fileName, 0);
            dataFileStream = new ObjectOutputStream(fileOutput);
            // The IV is stored unencrypted as the first serialized object; the keyed
            // readObjectFromFile reads it back first.
            dataFileStream.writeObject(iv);

            // write the object to file in an encrypted form
            Cipher cipher = null;
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (NoSuchAlgorithmException nsax) {
                throw new RuntimeException(
                        "AES/CBC/PKCS5Padding cipher algorithm not supported");
            } catch (NoSuchPaddingException nspx) {
                throw new RuntimeException(
                        "AES/CBC/PKCS5Padding cipher padding not supported");
            }

            try {
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            } catch (InvalidKeyException iv2) {
                throw new RuntimeException("Cipher key not supported: "
                        + iv2.toString());
            } catch (InvalidAlgorithmParameterException iap2) {
                throw new RuntimeException(
                        "IV parameter for cipher not supported: "
                                + iap2.toString());
            }

            // The object is serialized to memory first, because doFinal needs the whole plaintext
            // in one array.
            ByteArrayOutputStream dataOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream daosObjectOut = new ObjectOutputStream(
                    dataOutputStream);
            daosObjectOut.writeObject(data);
            byte[] data_page = dataOutputStream.toByteArray();
            byte[] encrypted_data;
            try {
                // PKCS5 padding rounds the length up to the next multiple of 16 and always adds at
                // least one byte; 100 plaintext bytes give 112, and 96 give 112 as well.
                encrypted_data = cipher.doFinal(data_page);
            } catch (BadPaddingException bp) {
                throw new RuntimeException("Cipher padding not supported: "
                        + bp.toString());
            } catch (IllegalBlockSizeException ibs) {
                throw new RuntimeException("Cipher block size not supported: "
                        + ibs.toString());
            }
            // Written as a second serialized object after the IV, which is the order the reader
            // expects.
            dataFileStream.writeObject(encrypted_data);

        } finally {
            if (dataFileStream != null) {
                dataFileStream.close();
            }
        }
    }

    /**
     * Delete the specified file.
     * 
     * @param context The application context.
     * @param fileName The file to delete.
     * @return True if the file was deleted, false otherwise.
     */
    public static boolean deleteFile(Context context, String fileName) {
        // Returns false when no file of that name exists, as well as when deletion fails.
        return context.deleteFile(fileName);
    }

    /**
     * Check whether the device has network access.
     * 
     * @param context The Activity context, to access IO streams.
     * @return True if the device has network access, false otherwise.
     */
    public static boolean hasNetworkAccess(Context context) {
        // don't even try to check for the emulator
        if ("sdk".equals(Build.PRODUCT)) {
            // When Build.PRODUCT is "sdk", the method returns true without asking
            // ConnectivityManager.
            return true;
        }

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // any interface that is available and connected will suffice.
        NetworkInfo[] netInfo = connManager.getAllNetworkInfo();
        // Stops at the first interface that is both available and connected; with none, or an
        // empty array, the result is false.
        for (int k = 0; k < netInfo.length; k++) {
            if (netInfo[k].isAvailable() && netInfo[k].isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static byte[][] readDataFromFile(Context context, String fileName,
            int n) throws Exception {
        // A null key means the file is read as plain UTF-8 JSON text, matching writeDataToFile.
        JSONArray daFile = readJSONArrayFromFile(context, fileName, null);
        // The entry count must match exactly; DeviceKeyManager passes n = 5 for its key file, one
        // usage record and four key parts, so a file with 4 or 6 entries throws.
        if (daFile.length() != n) {
            throw new Exception("Invalid number of data items in file "
                    + daFile.length());
        }
        byte[][] data = new byte[n][];
        for (int i = 0; i < n; i++) {
            // Each entry must be a string that ByteCodec.decode accepts; a missing or non-string
            // entry makes org.json throw.
            data[i] = ByteCodec.decode(daFile.getString(i));
        }
        return data;
    }

    public static JSONArray readJSONArrayFromFile(Context context,
            String fileName, SecretKey key) throws Exception {
        // Decrypts when a key is given, then parses the text as a JSON array; malformed text
        // throws JSONException.
        String fileContents = readStringFromFile(context, fileName, key);
        return new JSONArray(fileContents);
    }

    public static JSONObject readJSONObjectFromFile(Context context,
            String fileName, SecretKey key) throws Exception {
        // Same path as readJSONArrayFromFile, except that the text must be a JSON object.
        String fileContents = readStringFromFile(context, fileName, key);
        return new JSONObject(fileContents);
    }

    public static JSONArray readOrgJSONArrayFromFile(Context context,
            String fileName, SecretKey key) throws Exception {
        // Does the same as readJSONArrayFromFile: reads the same text and uses the same org.json
        // parser.
        String fileContents = readStringFromFile(context, fileName, key);
        return new JSONArray(fileContents);
    }

    public static JSONObject readOrgJSONObjectFromFile(Context context,
            String fileName, SecretKey key) throws Exception {
        // Does the same as readJSONObjectFromFile.
        String fileContents = readStringFromFile(context, fileName, key);
        return new JSONObject(fileContents);
    }

    public static String readStringFromFile(Context context, String fileName,
            SecretKey key) throws Exception {
        String result;
        InputStream dataFileStream = null;
        InputStream in = null;
        // read data from file
        try {
            // A missing file throws FileNotFoundException, which reaches the caller;
            // DeviceKeyManager treats any such failure as "no key yet".
            dataFileStream = context.openFileInput(fileName);

            if (key != null) {
                byte[] iv = new byte[16]; // AES blocksize
                int iv_read_count = 0;
                int iv_count;
                // read may return fewer bytes than asked for, so the loop keeps going until 16
                // bytes are in or read returns -1, which fails the >= 0 test.
                while (iv_read_count < iv.length
                        && ((iv_count = dataFileStream.read(iv, iv_read_count,
                                iv.length - iv_read_count)) >= 0)) {
                    iv_read_count += iv_count;
                }
                // The file is shorter than one IV; for example, a 10-byte file leaves 10 bytes
                // read and throws.
                if (iv_read_count < iv.length) { // EOF
                    throw new IOException(
                            "Could not completely read IV from file "
                                    + fileName);
                }

                Cipher cipher = null;
                // Unlike the object methods, cipher setup errors are not wrapped and reach the
                // caller as checked exceptions, through throws Exception.
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                in = new CipherInputStream(dataFileStream, cipher);
            } else {
                in = dataFileStream;
            }

            // Reads the whole stream into memory in 1 KB chunks; with a key, the bytes are already
            // decrypted at this point.
            ByteArrayOutputStream content = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int readCount;
            while ((readCount = in.read(buffer)) != -1) {
                content.write(buffer, 0, readCount);
            }
            // Decoded as UTF-8, the same charset that writeStringToFile encodes with.
            result = new String(content.toByteArray(), "UTF-8");
        } finally {
            // Closing the CipherInputStream also closes dataFileStream; the second close is
            // harmless. Close errors are swallowed so they cannot replace an exception from the
            // try block.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            if (dataFileStream != null) {
                try {
                    dataFileStream.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    public static void writeDataToFile(Context context, String fileName,
            byte[][] data) throws Exception {
        JSONArray toWrite = new JSONArray();
        for (int i = 0; i < data.length; i++) {
            // Each array becomes one JSON string entry, which readDataFromFile turns back into
            // bytes with ByteCodec.decode.
            toWrite.put(ByteCodec.encode(data[i], false, 75));
        }
        // Null key, so the array is stored as plain JSON text with no IV prefix.
        writeJSONArrayToFile(context, fileName, null, toWrite);
    }

    public static void writeJSONArrayToFile(Context context, String fileName,
            SecretKey key, JSONArray toWrite) throws Exception {
        writeStringToFile(context, fileName, key, toWrite.toString());
    }

    public static void writeJSONObjectToFile(Context context, String fileName,
            SecretKey key, JSONObject toWrite) throws Exception {
        writeStringToFile(context, fileName, key, toWrite.toString());
    }

    public static void writeStringToFile(Context context, String fileName,
            SecretKey key, String content) throws Exception {
        OutputStream dataFileStream = null;
        OutputStream out = null;
        try {
            // MODE_PRIVATE truncates any earlier content, so a failed write can leave a partial
            // file.
            dataFileStream = context.openFileOutput(fileName, 0);

            if (key != null) {
                byte[] iv = new byte[16]; // AES blocksize
                // Unlike writeObjectToFile, the IV is written as 16 raw bytes at the start of the
                // file, which is where readStringFromFile looks for it.
                SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
                dataFileStream.write(iv);
                // The IV bytes are written straight to the file stream before the cipher stream
                // wraps it, so they stay unencrypted.
                dataFileStream.flush();

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                out = new CipherOutputStream(dataFileStream, cipher);
            } else {
                out = dataFileStream;
            }

            // The text is encoded as UTF-8; readStringFromFile decodes it with the same charset.
            out.write(content.getBytes("UTF-8"));
            out.flush();
            // Closing the CipherOutputStream runs doFinal and writes the last padded block; flush
            // alone does not, so without the close the file would lose its final block.
            out.close();
            // Cleared after a successful close so the finally block does not close it a second
            // time.
            out = null;
        } finally {
            // Reached only when the try block threw before the explicit close; close errors here
            // are ignored so the original exception is the one that propagates.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
            if (dataFileStream != null) {
                try {
                    dataFileStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

}
