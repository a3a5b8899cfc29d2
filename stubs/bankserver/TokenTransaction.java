/*
 * Stand-in for the bank's back end, which cannot be had here: the soft token's offline transaction
 * signing. The bank puts a payment to be signed into the token's launch link (action=trans): the
 * transaction JSON (summary, txnid, transactioninfo [{n, v}]) gzipped and AES-128-CBC encrypted under
 * keys derived from the token's seed (PBKDF2-HMAC-SHA256, 1000 rounds, 64 bytes, salt = the first 8
 * bytes of enc: AES key 0..15, MAC key 16..47, IV 48..63), with a MAC (first 12 bytes of
 * HMAC-SHA256, Base64) over "action=trans&sn=<12345-67890>&enc=<url-encoded enc>&v=<v>". The
 * token shows the transaction and answers with the OCRA code (OCRA-1:HOTP-SHA256-6:QA08) of its
 * signing text "txnid:name:value:...:" (':' and '\' escaped), which checkOcra verifies.
 */
package bankserver;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class TokenTransaction {

    static final String SUITE = "OCRA-1:HOTP-SHA256-6:QA08";

    private TokenTransaction() {
    }

    /** The token launch link that carries a transaction to sign; details are {name, value} pairs. */
    public static String challengeUrl(String serial, String activationCode, String txnId, String summary,
            List<String[]> details) {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("summary", summary);
            json.addProperty("txnid", txnId);
            JsonArray info = new JsonArray();
            for (String[] d : details) {
                JsonObject o = new JsonObject();
                o.addProperty("n", d[0]);
                o.addProperty("v", d[1]);
                info.add(o);
            }
            json.add("transactioninfo", info);
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            byte[] salt = new byte[8];
            new SecureRandom().nextBytes(salt);
            byte[] keys = pbkdf2(TokenSeed.derive(serial, activationCode), salt, 1000, 64);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(keys, 0, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(keys, 48, 64)));
            byte[] cipher = aes.doFinal(zipped.toByteArray());
            byte[] all = new byte[8 + cipher.length];
            System.arraycopy(salt, 0, all, 0, 8);
            System.arraycopy(cipher, 0, all, 8, cipher.length);
            String enc = Base64.getEncoder().encodeToString(all);
            String sn = clean(serial);
            String macText = "action=trans&sn=" + sn.substring(0, 5) + "-" + sn.substring(5) + "&enc="
                    + URLEncoder.encode(enc, "UTF-8") + "&v=1";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Arrays.copyOfRange(keys, 16, 48), "HmacSHA256"));
            String tag = Base64.getEncoder().encodeToString(
                    Arrays.copyOf(mac.doFinal(macText.getBytes(StandardCharsets.UTF_8)), 12));
            return "etrust://transaction?action=trans&v=1&sn=" + sn + "&enc=" + URLEncoder.encode(enc, "UTF-8")
                    + "&mac=" + URLEncoder.encode(tag, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The confirmation code the token computes for the transaction (txnid, then the details). */
    public static String ocra(String serial, String activationCode, String txnId, List<String[]> details) {
        StringBuilder text = new StringBuilder(escaped(txnId));
        for (String[] d : details) {
            text.append(escaped(d[0])).append(escaped(d[1]));
        }
        try {
            byte[] question = text.toString().getBytes(StandardCharsets.UTF_8);
            if (question.length > 128) {
                question = MessageDigest.getInstance("SHA-256").digest(question);
            }
            byte[] suite = SUITE.getBytes(StandardCharsets.UTF_8);
            byte[] data = new byte[suite.length + 1 + 128];
            System.arraycopy(suite, 0, data, 0, suite.length);
            System.arraycopy(question, 0, data, suite.length + 1, question.length);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TokenSeed.derive(serial, activationCode), "HmacSHA256"));
            byte[] h = mac.doFinal(data);
            int off = h[h.length - 1] & 0xf;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the code is the user's token's confirmation code for the transaction. */
    public static boolean checkOcra(JsonObject user, String txnId, List<String[]> details, String code) {
        return code != null && code.trim().equals(ocra(BankServer.s(user, "serial"), BankServer.s(user, "activationCode"),
                txnId, details));
    }

    private static String escaped(String v) {
        return v.replace("\\", "\\\\").replace(":", "\\:") + ":";
    }

    private static String clean(String v) {
        return v.replace("-", "").replace(" ", "").trim();
    }

    /** PBKDF2 with HMAC-SHA256 over the raw password bytes (RFC 8018). */
    static byte[] pbkdf2(byte[] password, byte[] salt, int rounds, int length) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(password, "HmacSHA256"));
        byte[] out = new byte[length];
        for (int block = 1, pos = 0; pos < length; block++) {
            mac.update(salt);
            byte[] u = mac.doFinal(new byte[]{(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block});
            byte[] t = u.clone();
            for (int i = 1; i < rounds; i++) {
                u = mac.doFinal(u);
                for (int j = 0; j < t.length; j++) {
                    t[j] ^= u[j];
                }
            }
            int n = Math.min(t.length, length - pos);
            System.arraycopy(t, 0, out, pos, n);
            pos += n;
        }
        return out;
    }
}
