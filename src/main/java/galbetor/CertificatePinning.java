package galbetor;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Checks a connection's server chain against pinned SHA-1 hashes of whole certificates or of
 * public keys.
 */
public abstract class CertificatePinning {

    /**
     * Computes the hash of the given byte array using the specified algorithm.
     *
     * @param bytes the input bytes to hash
     * @param algorithm the hash algorithm name (e.g., "SHA-1")
     * @return the Base64-encoded hash string
     * @throws NoSuchAlgorithmException if the specified algorithm is not available
     */
    private static String computeHash(byte[] bytes, String algorithm) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.reset();
        // Flag 0 is Base64.DEFAULT, so each pinned string must match that exact output form,
        // trailing line break included.
        return Base64.encodeToString(digest.digest(bytes), 0);
    }

    /**
     * Verifies that the server's certificates match the expected pinning sets.
     *
     * @param connection the HttpsURLConnection to verify
     * @param certificateHashes set of expected certificate fingerprint hashes
     * @param publicKeyHashes set of expected public key hashes
     * @throws NoSuchAlgorithmException if the hash algorithm is not available
     * @throws CertificateException if certificate encoding fails or no pin matches
     * @throws SSLPeerUnverifiedException if peer verification fails
     */
    public static void verifyPins(HttpsURLConnection connection, Set certificateHashes,
            Set publicKeyHashes) throws NoSuchAlgorithmException, CertificateException, SSLPeerUnverifiedException {
        // Any single certificate in the chain matching either set is enough to pass.
        Certificate[] certificates = connection.getServerCertificates();
        for (Certificate certificate : certificates) {
            // Every certificate must be X.509; any other type fails the cast with
            // ClassCastException.
            X509Certificate x509Certificate = (X509Certificate) certificate;
            String certificateHash = computeHash(x509Certificate.getEncoded(), "SHA-1");
            // A null set matches nothing. The public-key set is still checked for the same
            // certificate.
            boolean pinned = certificateHashes != null && certificateHashes.contains(certificateHash);
            if (pinned) {
                return;
            }
            String publicKeyHash = computeHash(x509Certificate.getPublicKey().getEncoded(), "SHA-1");
            boolean publicKeyPinned = publicKeyHashes != null && publicKeyHashes.contains(publicKeyHash);
            if (publicKeyPinned) {
                return;
            }
        }
        // Reached for an empty chain, or when no certificate matches either set.
        throw new CertificateException("Unable to find valid certificate or public key.");
    }
}
