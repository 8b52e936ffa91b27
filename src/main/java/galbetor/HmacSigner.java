/*
 * Computes an HMAC-SHA256 of the content, keyed with the string from TikTokBusinessSdk.OooO0O0(),
 * and returns it Base64-encoded on one line.
 */
package galbetor;

import android.util.Base64;

import com.tiktok.TikTokBusinessSdk;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HmacSigner {
    public static String sign(String content) {
        try {
            String secret = TikTokBusinessSdk.OooO0O0();
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] encryptedBytes = mac.doFinal(content.getBytes());
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Throwable t) {
            // Any failure, including a null key or null content, yields an empty string instead of
            // an exception.
            return  "";
        }
    }
}
