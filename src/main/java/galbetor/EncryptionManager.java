/*
 * Keeps an AES key in the Android keystore and uses it to encrypt and decrypt strings. init must
 * run before anything else. It loads the keystore, creates the key under a fixed alias if it is
 * missing, reads it back, and only then sets the key, the encryptor and the marker. Until init
 * succeeds, encrypt and decrypt return null instead of throwing. The key-generation spec is built
 * once in the constructor and is used only when the alias is absent.
 */
package galbetor;

import android.util.Pair;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class EncryptionManager {
    /**
     * Stays null until init finds a SecretKey under the alias.
     */
    public SecretKey secretKey;
    public final AlgorithmParameterSpec keySpec;
    /**
     * Non-null only after a successful init, so decrypt checks it as its readiness flag.
     */
    public UnusedMarker marker;
    /**
     * Non-null only after a successful init, so encrypt checks it as its readiness flag.
     */
    public StringEncryptor stringEncryptor;

    public EncryptionManager() {
        this.secretKey = null;
        this.keySpec = new KeySpecFactory().createSpec();
    }

    public final String decrypt(String string, byte[] iv) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        UnusedMarker unusedMarker = this.marker;
        if (unusedMarker != null) {
            // The same iv that came with the encrypted string must be passed in, together with the
            // keystore key, to build the cipher for this string.
            return CipherFactory.decrypt(CipherFactory.create(2, iv, this.secretKey), string);
        }
        return null;
    }

    public final void init() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        AppLogger.debug("%s : init", "EncryptionManager");
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A keystore must be loaded before it can be queried; AndroidKeyStore takes no load
        // parameter, so null is passed.
        keyStore.load(null);
        // Only the first call on a device generates the key. Later runs reuse the stored one, so
        // data encrypted before stays readable.
        if (!keyStore.containsAlias("dtx_ignite_service_storage")) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // generateKey stores the new key in AndroidKeyStore, so the getKey call below finds it
            // under the same alias.
            keyGenerator.init(this.keySpec);
            keyGenerator.generateKey();
        }
        Key key = keyStore.getKey("dtx_ignite_service_storage", null);
        // If the entry is missing or not a SecretKey, no field is set, and encrypt and decrypt
        // keep returning null.
        if (key instanceof SecretKey) {
            this.secretKey = (SecretKey)key;
            this.stringEncryptor = new StringEncryptor();
            this.marker = new UnusedMarker();
        }
    }

    public final Pair encrypt(String string) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        if (this.stringEncryptor != null) {
            // The Pair comes straight from StringEncryptor.encrypt with the keystore key.
            return StringEncryptor.encrypt(this.secretKey, string);
        }
        return null;
    }
}
