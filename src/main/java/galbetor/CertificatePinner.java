/*
 * Checks the server certificates of an established HTTPS connection against pinned SHA-1 digests.
 * For each certificate in chain order it tests the digest of the whole encoded certificate against
 * pins, then the digest of its public key against backupPins. The first match returns; no match
 * throws CertificateException.
 */
package galbetor;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class CertificatePinner {

    /**
     * Flag 0 is Base64.DEFAULT, whose output ends with a line break, so pinned strings must be
     * written in that same form to match.
     */
    private static String computeDigestBase64(byte[] encoded, String algorithm) throws NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.reset();
        byte[] digest = md.digest(encoded);
        return Base64.encodeToString(digest, 0);
    }

    /**
     * @param huc          HTTPS URL连接
     * @param pins         证书的SHA-1校验码（Base64）
     * @param backupPins   公钥的SHA-1校验码（Base64）
     * @throws Exception 未找到匹配的证书或公钥，或读取证书失败
     */
    public static void verifyPins(HttpsURLConnection huc, Set<String> pins, Set<String> backupPins) throws Exception {
        try {
            Certificate[] certs = huc.getServerCertificates();

            for (Certificate cert : certs) {
                X509Certificate x509Cert = (X509Certificate) cert;
                String sha1Base64 = computeDigestBase64(x509Cert.getEncoded(), "SHA-1");
                // A null set is skipped rather than failing, and a match on any certificate in the
                // chain, not only the first, is enough.
                if (pins != null && pins.contains(sha1Base64)) return;
                sha1Base64 = computeDigestBase64(x509Cert.getPublicKey().getEncoded(), "SHA-1");
                if (backupPins != null && backupPins.contains(sha1Base64)) return;
            }

            throw new CertificateException("Unable to find valid certificate or public key.");
        } catch (Exception e) {
            throw e;
        }
    }
}
