package com.solrator.identityGuard.mobile.sdk;

import android.util.Base64;

import com.solrator.identityGuard.mobile.client.crypto.HmacSha256;
import com.solrator.identityGuard.mobile.client.crypto.Pbkdf2;
import com.solrator.identityGuard.mobile.sdk.exception.BadBase64EncodingException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class provides various convenience methods.
 */
public final class Utils
{
    /**
     * Cached result of the check whether the locale is right-to-left.
     */
    private static volatile Boolean      cachedRtl;
    
    /**
     * Assembles the necessary fields to form a query string in the URL of a mobile client.
     * This operation excludes the MAC field.
     *
     * @param params An instance of {@link com.solrator.identityGuard.mobile.sdk.OfflineTransactionUrlParams} representing the input parameters (from the URL).
     * @return The query string without a MAC parameter.
     */
    public static String buildOfflineUrlQuery(OfflineTransactionUrlParams params) throws IdentityGuardMobileException
    {
        // The MAC covers exactly this text, so the field order, separators and formatting must
        // match the sender's: "action=…&sn=…&enc=…&v=…". A null version is appended as the text
        // "null".
        String action = null;
        String serialNumber = null;
        String encryptedMessage = null;
        String version = null;
        try
        {
            action = "action=" + params.getAction() + "&";
            // The serial number is put into dashed form first, so "12345678" and "12345-678" both
            // produce "sn=12345-678&".
            serialNumber = "sn=" + Utils.formatSerialNumber(params.getSerialNumber()) + "&";
            // Base64 characters are URL-encoded here, e.g. '+' becomes "%2B", '/' becomes "%2F"
            // and '=' becomes "%3D". The MAC was therefore computed over the encoded form.
            encryptedMessage = "enc=" + URLEncoder.encode(params.getEncryptedMessage(), "UTF-8") + "&";
            version = "v=" + params.getVersion();
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IdentityGuardMobileException("Encoding exception while trying to verify MAC.\n" + e.getMessage());
        }

        return action + serialNumber + encryptedMessage+version;
    }
    /**
     * Assembles the necessary fields to form a query string in the URL of a mobile client.
     * This operation excludes the MAC field.
     *
     * @param params An instance of {@link SecureOfflineActivationUrlParams} representing the input parameters
     * @return The query string without a MAC parameter.
     */
    public static String buildSecureOfflineUrlQuery(SecureOfflineActivationUrlParams params) throws IdentityGuardMobileException
    {
        // Same layout as the offline transaction query, but without the sn field:
        // "action=…&enc=…&v=…".
        String action = null;
        String encryptedMessage = null;
        String version = null;
        try
        {
            action = "action=" + params.getAction() + "&";
            encryptedMessage = "enc=" + URLEncoder.encode(params.getEncryptedMessage(), "UTF-8") + "&";
            version = "v=" + params.getVersion();
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IdentityGuardMobileException("Encoding exception while trying to verify MAC." + e.getMessage());
        }

        return action + encryptedMessage+version;
    }

    /**
     * The result is computed once and then cached. Later locale changes are not reflected, and
     * isRTL(locale) returns the cached value whatever locale it is given.
     */
    public static boolean isRTL() {
    	return cachedRtl != null ? cachedRtl.booleanValue() : isRTL(Locale.getDefault());
    }
    
    public static boolean isRTL( final Locale locale ) {
    	if( cachedRtl == null ){
    		// Direction is judged from the first character of the locale's display name alone.
    		final byte directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
    		if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
	    		|| directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ) {
    			cachedRtl = Boolean.TRUE;
    		} else {
	    		cachedRtl = Boolean.FALSE;
    		}
    	}
    	return cachedRtl;
    }

    /**
     * Formats a serial number (e.g. 12345678 -> 12345-678).
     * @param serialNumber The serial number input.
     * @return The formatted serial number.
     */
    private static String formatSerialNumber(String serialNumber)
    {
        // A serial number that already contains a dash is left unchanged. Otherwise it is grouped
        // every 5 characters with '-'.
        return serialNumber.contains("-") ? serialNumber : IdentityProvider.formatCode(serialNumber, 5, '-');
    }

    /**
     * Unzips gzipped bytes into a string.
     *
     * @param gzippedBytes The gzipped bytes.
     * @return The gunzipped string.
     * @throws com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException When unzipping fails for any reason.
     */
    public static String gunzipToString(byte[] gzippedBytes) throws IdentityGuardMobileException
    {
        String unzippedStr = null;
        try
        {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(gzippedBytes);
            GZIPInputStream zippedInputStream = new GZIPInputStream(inputStream, 32);

            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            byte[] buf = new byte[32];
            int len = 0;
            while ((len = zippedInputStream.read(buf)) != -1)
            {
                // Each chunk of up to 32 bytes is collected, and the whole is decoded as UTF-8
                // afterwards.
                builder.write(buf, 0, len);
            }

            zippedInputStream.close();
            inputStream.close();

            unzippedStr = builder.toString("UTF-8");
        }
        catch (IOException e)
        {
            throw new IdentityGuardMobileException("Error unzipping transaction details.\n" + e.getMessage());
        }

        return unzippedStr;
    }

    /**
     * Verifies the MAC in an offline transaction  message.
     *
     * @param keys          The encryption keys.
     * @param messageToHash The message to be hashed.
     * @param mac        The MAC expected to be computed.
     * @return See description.
     * @throws com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException    When the computed "mac" does not match the provided "mac".
     * @throws IdentityGuardMobileException When the operation cannot be completed for any reason.
     */
    public static boolean verifyMac(byte[] keys, String messageToHash, String mac)
            throws IdentityGuardMobileException
    {
        // The derived 64-byte key block is laid out as bytes 0–15 for the AES key, 16–47 for the
        // HMAC key and 48–63 for the IV.
        String computedMac;

        // use "keys", bytes 16-47, as the 32-byte MAC key, to compute the MAC value of
        // the received message
        computedMac = Utils.computeMac(Arrays.copyOfRange(keys, 16, 48), messageToHash);

        if (computedMac == null)
        {
            throw new IdentityGuardMobileException("Failed to compute MAC based from encrypted URL.");
        }

        // compare the computed MAC value with the "mac" parameter value
        computedMac = computedMac.trim();
        // Base64.encode with flags 0 ends its output with a line break, so trimming and removing
        // control characters are needed for the exact comparison below. A 12-byte MAC gives 16
        // characters.
        computedMac = computedMac.replaceAll("\\p{C}", ""); //to Remove unicode control characters
        if (!computedMac.equals(mac))
        {
            throw new MacMismatchException("Computed MAC does not match the " +
                    "provided MAC.");
        }

        // This method either returns true or throws; it never returns false.
        return true;
    }

    /**
     * Derives MAC and encryption keys from a salt and password pair.
     *
     * @param password The password.
     * @param salt The salt.
     * @return See description.
     * @throws com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException When the encoding is not supported.
     * @throws com.solrator.identityGuard.mobile.sdk.exception.BadBase64EncodingException When the Base-64 encoding of "Salt" is invalid/incorrect.
     */
    public static byte[] deriveKeysFromSalt(byte[] password, String salt) throws IdentityGuardMobileException
    {
        // Other failures return null, which callers have to check for.
        byte[] keys = null;
        try
        {
            // decode the value of "Salt" to retrieve the 8-byte salt value
            keys = Utils.pbkdf2Keys(password,
                    Arrays.copyOfRange(Base64.decode(salt.getBytes("UTF-8"), 0),
                            0, 8));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IdentityGuardMobileException("Unsupported encoding for encoded data\n" + e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            throw new BadBase64EncodingException("Bad Base-64 encoding.\n" + e.getMessage());
        }
        catch(Exception e)
        {
            // any other failure yields null keys
        }

        return keys;
    }

    /**
     * Generates a byte array of encryption and MAC keys from a password and salt pair.
     *
     * @param password The password.
     * @param salt     The salt.
     * @return The byte array of keys.
     */
    public static byte[] pbkdf2Keys(byte[] password, byte[] salt)
    {
        Pbkdf2 pbkdf2 = new Pbkdf2();
        pbkdf2.setPrf(new HmacSha256());
        // 1000 iterations of PBKDF2 with HMAC-SHA256 produce 64 bytes, exactly the key block that
        // verifyMac and decryptEncryptedMessage slice. Changing either number breaks compatibility
        // with existing links.
        return pbkdf2.kdf(password, salt, 1000, 64);
    }

    /**
     * Decrypts a byte array with AES and CBC.
     *
     * @param cryptoKey The encryption key.
     * @param iv        The initialization vector.
     * @param ciphertext  The ciphertext to decrypt.
     * @return The plaintext.
     * @throws com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException When an operation cannot complete for any reason.
     */
    public static byte[] aesDecrypt(byte[] cryptoKey, byte[] iv, byte[] ciphertext) throws IdentityGuardMobileException
    {
        byte[] plaintext = null;
        try
        {
            SecretKeySpec keyspec = new SecretKeySpec(cryptoKey, "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            // A wrong key usually shows up as a padding failure in doFinal, which is reported as
            // IdentityGuardMobileException.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            plaintext = cipher.doFinal(ciphertext);
        }
        catch (Exception e)
        {
            throw new IdentityGuardMobileException("Error decrypting message.\n" + e.getMessage());
        }

        return plaintext;
    }

    /**
     * Builds an array of {@link com.solrator.identityGuard.mobile.sdk.TransactionDetail}s from a {@link org.json.JSONArray}.
     *
     * @param details The JSON array of details.
     * @return The transaction details.
     */
    public static TransactionDetail[] parseTransactionDetails(JSONArray details) throws JSONException
    {
        TransactionDetail[] transactionDetails = new TransactionDetail[details.length()];
        for (int i = 0; i < transactionDetails.length; i++)
        {
            // Each element must be an object with string fields "n" and "v"; otherwise a
            // JSONException is thrown.
            JSONObject jsonObj = details.getJSONObject(i);

            TransactionDetail currDetail = new TransactionDetail();
            currDetail.setDetail(jsonObj.getString("n"));
            currDetail.setValue(jsonObj.getString("v"));

            transactionDetails[i] = currDetail;
        }

        return transactionDetails;
    }

    /**
     * Computes a MAC from a secret and data.
     *
     * @param macKey The MAC key.
     * @param data   The data.
     * @return The MAC.
     * @throws com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException When an operation cannot be completed for any reason.
     */
    public static String computeMac(byte[] macKey, String data) throws IdentityGuardMobileException
    {
        String mac = "";
        try
        {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(macKey, "HmacSHA256"));
            // The HMAC-SHA256 output is cut to its first 12 bytes, which Base64-encode to 16
            // characters with no padding.
            byte[] macBytes = Arrays.copyOfRange(hmac.doFinal(data.getBytes("UTF-8")), 0, 12);
            mac = new String(Base64.encode(macBytes, 0));
        }
        catch (InvalidKeyException e)
        {
            throw new IdentityGuardMobileException("Invlaid HMAC key.\n" + e.getMessage());
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IdentityGuardMobileException("Invlaid algorithm.\n" + e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IdentityGuardMobileException("Unsupported encoding..\n" + e.getMessage());
        }

        return mac;
    }

    public static byte[] decryptEncryptedMessage(byte[] keys, String encryptedMessage) throws IdentityGuardMobileException
    {
        // use "keys", bytes 0-15, as the 16-byte AES encryption key to decrypt the value of "enc"
        byte[] cryptoKey = Arrays.copyOfRange(keys, 0, 16);
        byte[] iv = Arrays.copyOfRange(keys, 48, 64);	// bytes 48-63 are the IV
        try
        {
            byte[] encbytes = Base64.decode(encryptedMessage.getBytes("UTF-8"), 0);
            // The decoded message starts with the 8-byte salt, and only the bytes after it are
            // ciphertext.
            return  Utils.aesDecrypt(cryptoKey, iv, Arrays.copyOfRange(encbytes, 8, encbytes.length));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IdentityGuardMobileException("Error encoding encrypted bytes.\n" +
                    e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            throw new BadBase64EncodingException("Bad Base-64 encoding.\n" + e.getMessage());
        }
    }
}
