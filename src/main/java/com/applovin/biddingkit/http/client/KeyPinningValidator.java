/*
 * Checks an HTTPS connection's server certificate chain against pinned SHA-1 hashes. It returns on
 * the first certificate whose full encoding or public key hashes to a pinned value, and throws
 * otherwise. Either kind of pin is enough on its own.
 */
package com.applovin.biddingkit.http.client;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class KeyPinningValidator {

    private KeyPinningValidator() {}

    /**
     * Call this only once the connection is established, since getServerCertificates needs a
     * finished handshake. A null set switches off that kind of pin; if both sets are null or no
     * certificate matches, CertificateException is thrown.
     */
    public static void validatePinning(final HttpsURLConnection connection,
                                       final Set<String> hashes,
                                       final Set<String> pks) throws Exception {
        try {
            final Certificate[] certificates = connection.getServerCertificates();
            for (final Certificate certificate : certificates) {
                final X509Certificate x509Certificate = (X509Certificate) certificate;
                final byte[] cert = x509Certificate.getEncoded();
                final byte[] pk = x509Certificate.getPublicKey().getEncoded();
                final String cHash = bytesToBase64Hash(cert, "SHA-1");
                final String kHash = bytesToBase64Hash(pk, "SHA-1");
                if (hashes != null && hashes.contains(cHash)) {
                    return;
                } else if (pks != null && pks.contains(kHash)) {
                    return;
                }
            }
            throw new CertificateException("Unable to find valid certificate or public key.");
        } catch (Exception e) {
            throw e;
        }
    }

    private static String bytesToBase64Hash(final byte[] bytes, final String algorithm) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.reset();
        // Pinned strings must match this exact form: Base64.DEFAULT output, which ends with a line
        // break.
        return Base64.encodeToString(digest.digest(bytes), Base64.DEFAULT);
    }
}
