/*
 * Computes the MD5 hash of a string's UTF-8 bytes as lowercase hex. It uses one shared
 * MessageDigest created when the class loads.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

  public static final Md5Util INSTANCE;
  private static MessageDigest digest;

  static {
    Md5Util md5Util = new Md5Util();
    INSTANCE = md5Util;
    try {
      digest = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
  }

  private Md5Util() {
  }

  /**
   * Synchronized because the shared digest keeps state between update and digest, and digest()
   * resets it for the next call. If MD5 was unavailable, the null digest fails at the check.
   */
  public static final synchronized String md5(String str) throws Exception {
    Intrinsics.checkNotNullParameter(str, "key");
    MessageDigest messageDigest = digest;
    Intrinsics.checkNotNull(messageDigest);
    byte[] bytes = str.getBytes(Charsets.UTF_8);
    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
    messageDigest.update(bytes);
    Md5Util util = INSTANCE;
    MessageDigest messageDigest2 = digest;
    Intrinsics.checkNotNull(messageDigest2);
    byte[] bArr = messageDigest2.digest();
    Intrinsics.checkNotNullExpressionValue(bArr, "digest!!.digest()");
    return util.toHex(bArr);
  }

  private final String toHex(byte[] bArr) {
    StringBuffer stringBuffer = new StringBuffer();
    for (byte b : bArr) {
      // Masking with 255 turns signed bytes positive, so -1 becomes ff. Single digits get a
      // leading 0, so 16 bytes give 32 characters.
      String hexString = Integer.toHexString(b & 255);
      if (hexString.length() == 1) {
        stringBuffer.append("0");
      }
      stringBuffer.append(hexString);
    }
    String stringBuffer2 = stringBuffer.toString();
    Intrinsics.checkNotNullExpressionValue(stringBuffer2, "sb.toString()");
    return stringBuffer2;
  }
}
