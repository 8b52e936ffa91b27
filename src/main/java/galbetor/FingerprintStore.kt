package galbetor

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The key that fingerprint unlock is tied to, kept in the AndroidKeyStore, and the switch that
 * turns fingerprint unlock on. A key made with invalidation on stops working when a new
 * fingerprint is enrolled, which isKeyValid then reports.
 */
object FingerprintStore {

    private const val KEY_STORE = "AndroidKeyStore"
    private const val KEY_ALIAS = "velrevel_fingerprint_key"
    private const val PREFS_NAME = "fingerprint_store"
    private const val KEY_ENABLED = "fingerprint_enabled"
    private const val TRANSFORMATION =
        KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7

    @JvmStatic
    fun getInstance(): FingerprintStore = this

    /** The stored key, or null when none was made or the key store can't be read. */
    @JvmStatic
    fun getStoredKey(): SecretKey? = try {
        val keyStore = KeyStore.getInstance(KEY_STORE)
        keyStore.load(null)
        keyStore.getKey(KEY_ALIAS, null) as? SecretKey
    } catch (e: Exception) {
        null
    }

    /** Makes (or replaces) the key; with invalidatedByEnrollment a new fingerprint voids it. */
    @JvmStatic
    fun createKey(context: Context, invalidatedByEnrollment: Boolean): SecretKey {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
        val builder = KeyGenParameterSpec.Builder(
            KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(invalidatedByEnrollment)
        }
        generator.init(builder.build())
        return generator.generateKey()
    }

    /** False for a missing key and for one voided by a new enrollment. */
    @JvmStatic
    fun isKeyValid(key: SecretKey?): Boolean {
        if (key == null) return false
        return try {
            Cipher.getInstance(TRANSFORMATION).init(Cipher.ENCRYPT_MODE, key)
            true
        } catch (e: KeyPermanentlyInvalidatedException) {
            false
        } catch (e: Exception) {
            false
        }
    }

    /** Turning it on makes a fresh key for the fingerprints enrolled now. */
    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_ENABLED, enabled).apply()
        if (enabled) {
            try {
                createKey(context, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
