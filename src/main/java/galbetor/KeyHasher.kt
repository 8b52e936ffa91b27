package galbetor

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

/**
 * A one-way HMAC-SHA256 of a text under a key phrase, Base64 without line breaks, so a space
 * folder named after its password cannot be decrypted back to it. The result depends only on the
 * two inputs.
 */
object KeyHasher {

    @JvmStatic
    @Throws(
        NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class,
        InvalidAlgorithmParameterException::class, IllegalBlockSizeException::class, BadPaddingException::class
    )
    fun hash(key: String, text: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
