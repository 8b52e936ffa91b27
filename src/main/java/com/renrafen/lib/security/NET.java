package com.renrafen.lib.security;

import android.util.Base64;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The security module of the platform libraries: string encryption for local data and requests
 * (AES-CBC, Base64 of iv + cipher text), and request signing. The key follows the key id
 * ({@link #setDefaultId}) and the version.
 */
@Keep
public final class NET {
    private static volatile int sDefaultId = 0;

    private NET() {
    }

    public static void setDefaultId(int id) {
        sDefaultId = id;
    }

    public static String encrypt(String data, int version) {
        if (data == null) {
            return null;
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return encryptWith(data, version, sDefaultId, iv, true);
    }

    /** Deterministic form: the iv comes from {@code salt}, so equal inputs give equal output. */
    public static String encrypt(String data, int version, int id, byte[] salt) {
        if (data == null) {
            return null;
        }
        return encryptWith(data, version, id, Arrays.copyOf(digest("MD5", salt), 16), false);
    }

    public static String decrypt(String data, int version) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            byte[] all = Base64.decode(data, Base64.NO_WRAP);
            if (all.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(version, sDefaultId), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Signs name/value pairs (even index name, odd index value) and returns the pairs to add:
     * {"_sign", hex HMAC-SHA256 of the pairs sorted by name and joined as name=value with '&'}.
     */
    public static String[] getSign(Object[] params, int version) {
        Map<String, String> sorted = new TreeMap<>();
        for (int i = 0; params != null && i + 1 < params.length; i += 2) {
            sorted.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key(version, sDefaultId).getEncoded(), "HmacSHA256"));
            return new String[]{"_sign", hex(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)))};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encryptWith(String data, int version, int id, byte[] iv, boolean withIv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(version, id), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = body;
            if (withIv) {
                out = new byte[iv.length + body.length];
                System.arraycopy(iv, 0, out, 0, iv.length);
                System.arraycopy(body, 0, out, iv.length, body.length);
            }
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key(int version, int id) {
        byte[] seed = ("com.renrafen.lib.security/" + id + "/" + version).getBytes(StandardCharsets.UTF_8);
        return new SecretKeySpec(Arrays.copyOf(digest("SHA-256", seed), 16), "AES");
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data == null ? new byte[0] : data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
