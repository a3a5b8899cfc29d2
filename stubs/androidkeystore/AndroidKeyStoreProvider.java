/*
 * Stand-in for the device's Android keystore ("AndroidKeyStore" JCA provider), which the JVM under
 * Robolectric does not have: a software provider keeping keys in memory for the life of the
 * process. It is installed by the start command and by the tests (install()), never by app code;
 * the app keeps asking for "AndroidKeyStore". Key specs (KeyGenParameterSpec, KeyPairGeneratorSpec)
 * are read through their getters by reflection, so one installed provider serves every Robolectric
 * sandbox.
 */
package androidkeystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** The keys of the "device", by alias. */
    static final Map<String, KeyStore.Entry> ENTRIES = new ConcurrentHashMap<>();
    static final Map<String, Date> CREATED = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Software stand-in for the Android keystore");
        put("KeyStore." + NAME, SoftKeyStore.class.getName());
        put("KeyGenerator.AES", SoftKeyGenerator.Aes.class.getName());
        put("KeyGenerator.HmacSHA256", SoftKeyGenerator.HmacSha256.class.getName());
        put("KeyPairGenerator.RSA", SoftKeyPairGenerator.Rsa.class.getName());
        put("KeyPairGenerator.EC", SoftKeyPairGenerator.Ec.class.getName());
    }

    /** Installs the provider (again, when a provider of another class loader holds the name). */
    public static synchronized void install() {
        Provider current = Security.getProvider(NAME);
        if (current != null && current.getClass() == AndroidKeyStoreProvider.class) {
            return;
        }
        if (current != null) {
            Security.removeProvider(NAME);
        }
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    /** Forgets every key, as a wiped device would. */
    public static void wipe() {
        ENTRIES.clear();
        CREATED.clear();
    }

    static void store(String alias, KeyStore.Entry entry) {
        ENTRIES.put(alias, entry);
        CREATED.put(alias, new Date());
    }

    /** Reads a getter of an Android key spec (KeyGenParameterSpec or KeyPairGeneratorSpec). */
    static Object spec(AlgorithmParameterSpec spec, String getter) throws InvalidAlgorithmParameterException {
        try {
            return spec.getClass().getMethod(getter).invoke(spec);
        } catch (ReflectiveOperationException e) {
            throw new InvalidAlgorithmParameterException("Not an Android key spec: " + spec.getClass().getName());
        }
    }

    /** The keystore: entries live in memory; load(null) is the only load. */
    public static final class SoftKeyStore extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.Entry e = ENTRIES.get(alias);
            if (e instanceof KeyStore.PrivateKeyEntry) {
                return ((KeyStore.PrivateKeyEntry) e).getPrivateKey();
            }
            if (e instanceof KeyStore.SecretKeyEntry) {
                return ((KeyStore.SecretKeyEntry) e).getSecretKey();
            }
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.Entry e = ENTRIES.get(alias);
            return e instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) e).getCertificateChain() : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyStore.Entry e = ENTRIES.get(alias);
            if (e instanceof KeyStore.PrivateKeyEntry) {
                return ((KeyStore.PrivateKeyEntry) e).getCertificate();
            }
            if (e instanceof KeyStore.TrustedCertificateEntry) {
                return ((KeyStore.TrustedCertificateEntry) e).getTrustedCertificate();
            }
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return CREATED.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            if (key instanceof PrivateKey) {
                store(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
            } else if (key instanceof SecretKey) {
                store(alias, new KeyStore.SecretKeyEntry((SecretKey) key));
            } else {
                throw new IllegalArgumentException("Unsupported key " + key);
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Encoded keys cannot be imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            store(alias, new KeyStore.TrustedCertificateEntry(cert));
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
            CREATED.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            KeyStore.Entry e = ENTRIES.get(alias);
            return e instanceof KeyStore.PrivateKeyEntry || e instanceof KeyStore.SecretKeyEntry;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return ENTRIES.get(alias) instanceof KeyStore.TrustedCertificateEntry;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, KeyStore.Entry> e : ENTRIES.entrySet()) {
                if (cert.equals(engineGetCertificate(e.getKey()))) {
                    return e.getKey();
                }
            }
            return null;
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            return ENTRIES.get(alias);
        }

        @Override
        public boolean engineEntryInstanceOf(String alias, Class<? extends KeyStore.Entry> entryClass) {
            KeyStore.Entry e = ENTRIES.get(alias);
            return e != null && entryClass.isInstance(e);
        }

        @Override
        public void engineStore(java.io.OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The device keystore cannot be exported");
        }

        @Override
        public void engineLoad(java.io.InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("The device keystore loads with null only");
            }
        }
    }

    /** Secret keys made on the "device" and kept under the spec's alias. */
    public abstract static class SoftKeyGenerator extends KeyGeneratorSpi {
        private final String algorithm;
        private final int defaultSize;
        private String alias;
        private int size;
        private SecureRandom random;

        SoftKeyGenerator(String algorithm, int defaultSize) {
            this.algorithm = algorithm;
            this.defaultSize = defaultSize;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("Initialise with a key spec that names the alias");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            // Only the alias and the key size are read from the spec. Purposes, block modes,
            // paddings and user-authentication requirements are ignored, so a key made in this
            // stub can be used in any way. The Android keystore refuses any use the spec did not
            // allow.
            alias = (String) spec(params, "getKeystoreAlias");
            int s = (Integer) spec(params, "getKeySize");
            size = s > 0 ? s : defaultSize;
            this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("Initialise with a key spec that names the alias");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator g = KeyGenerator.getInstance(algorithm);
                if (random != null) {
                    g.init(size, random);
                } else {
                    g.init(size);
                }
                // The key comes from the JVM's own software generator, so its material can be
                // read: getEncoded gives its bytes. A secret key of the Android keystore gives
                // null from getEncoded.
                SecretKey key = g.generateKey();
                store(alias, new KeyStore.SecretKeyEntry(key));
                return key;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        public static final class Aes extends SoftKeyGenerator {
            public Aes() {
                super("AES", 256);
            }
        }

        public static final class HmacSha256 extends SoftKeyGenerator {
            public HmacSha256() {
                super("HmacSHA256", 256);
            }
        }
    }

    /** Key pairs made on the "device"; the public key is kept in a certificate of the entry. */
    public abstract static class SoftKeyPairGenerator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private String alias;
        private int size;
        private SecureRandom random;

        SoftKeyPairGenerator(String algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalStateException("Initialise with a key spec that names the alias");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            alias = (String) spec(params, "getKeystoreAlias");
            size = (Integer) spec(params, "getKeySize");
            this.random = random == null ? new SecureRandom() : random;
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance(algorithm);
                if ("EC".equals(algorithm)) {
                    // This stub always uses the secp256r1 curve, whatever key size or curve the
                    // spec names. The Android keystore makes the EC key the spec asks for.
                    g.initialize(new ECGenParameterSpec("secp256r1"), random);
                } else {
                    // The stub does not read the spec's RSA public exponent; only the key size
                    // counts, with 2048 when the spec leaves it unset.
                    g.initialize(size > 0 ? size : 2048, random);
                }
                KeyPair pair = g.generateKeyPair();
                // The chain holds one SoftCertificate, not a real X.509 certificate. Its encoding
                // is only the public key's encoding, and its verify only compares keys. The
                // Android keystore gives a self-signed X.509 certificate built from the spec's
                // subject, serial and validity dates.
                store(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                        new Certificate[]{new SoftCertificate(pair.getPublic())}));
                return pair;
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                throw new IllegalStateException(e);
            }
        }

        public static final class Rsa extends SoftKeyPairGenerator {
            public Rsa() {
                super("RSA");
            }
        }

        public static final class Ec extends SoftKeyPairGenerator {
            public Ec() {
                super("EC");
            }
        }
    }

    /** The certificate of a generated pair: it carries the public key. */
    static final class SoftCertificate extends Certificate {
        private final PublicKey publicKey;

        SoftCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) throws InvalidKeyException {
            if (!publicKey.equals(key)) {
                throw new InvalidKeyException("Not signed by this key");
            }
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws InvalidKeyException {
            verify(key);
        }

        @Override
        public String toString() {
            return "SoftCertificate[" + publicKey.getAlgorithm() + "]";
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }
}
