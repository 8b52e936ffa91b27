/*
 * Encrypts a string with a SecretKey and a fresh 12-byte nonce using a cipher from CipherFactory,
 * returning a Pair whose first half is the Base64 IV and whose second half is the Base64
 * ciphertext. The IV is returned with the text because the same bytes are needed to decrypt it.
 */
package galbetor;

import android.util.Base64;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Utils methods for strings encryption
 */
public final class StringEncryptor
{
    /**
     * Encrypts the string with the specified {@code key} and returns the initialization vector and the encrypted text
     * as a pair of Base64 strings.
     */
    public static Pair encrypt(final SecretKey key, final String plainText)
                                                                    throws IOException, InvalidAlgorithmParameterException,
                                                                            InvalidKeyException, NoSuchAlgorithmException,
                                                                            NoSuchPaddingException {
        // A new random nonce per call means encrypting the same text twice gives different output.
        final byte[] nonce = new SecureRandom().generateSeed(12);

        final Cipher cipher = CipherFactory.createCipher(Cipher.ENCRYPT_MODE, nonce, key);

        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);

        cipherOutputStream.write(plainText.getBytes("UTF-8"));
        // Closing the stream finishes the cipher and flushes its final output; reading the buffer
        // before this would give truncated ciphertext.
        cipherOutputStream.close();

        final byte[] cipherText = byteArrayOutputStream.toByteArray();

        byteArrayOutputStream.close();

        // Flag 0 is Base64.DEFAULT, so the strings can contain line breaks every 76 characters.
        final String sEncryptedData = Base64.encodeToString(cipherText, 0);
        final String sIvBase64 = Base64.encodeToString(nonce, 0);

        return new Pair<>(sIvBase64, sEncryptedData);
    }
}
