/*
 * Keeps one encrypted string in the private SharedPreferences file odt_storage, under the key odt.
 * save encrypts the string with EncryptionManager.encryptKey and stores the returned pair as a
 * two-element JSON array. load reads that array back and decrypts it. Failures are reported
 * through EventReporter and are not thrown.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.digitalturbine.ignite.authenticator.events.c;
import com.digitalturbine.ignite.authenticator.events.d;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;

public final class EncryptedStore {
    public final EncryptionManager cipher;
    public final SharedPreferences prefs;

    public EncryptedStore(Context context) {
        this.prefs = context.getSharedPreferences("odt_storage", 0);
        this.cipher = new EncryptionManager();
    }

    public final String load() {
        String decryptString;
        String string = this.prefs.getString("odt", null);
        // An absent or empty value returns "" without a report, the same result as a failed
        // decryption, so callers cannot tell the two apart.
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONArray jSONArray = new JSONArray(string);
                // Must match the order used by save: element 0 is Base64-decoded and passed as the
                // second argument of decryptString, and element 1 is the string to decrypt.
                String string2 = jSONArray.getString(0);
                String string3 = jSONArray.getString(1);
                byte[] decode = Base64.decode(string2, 0);
                decryptString = this.cipher.decryptString(string3, decode);
                return decryptString;
            } catch (IOException | JSONException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                EventReporter.report(d.ENCRYPTION_EXCEPTION, ErrorReportUtils.buildErrorParams(e, c.FAILED_EXTRACT_ENCRYPTED_DATA));
                return "";
            } catch (Exception e2) {
                // Runtime exceptions, such as Base64.decode rejecting bad input, are reported the
                // same way and also return "".
                EventReporter.report(d.ENCRYPTION_EXCEPTION, ErrorReportUtils.buildErrorParams(e2, c.FAILED_EXTRACT_ENCRYPTED_DATA));
                return "";
            }
        }
        return "";
    }

    public final void save(String str) {
        try {
            Pair encryptKey = this.cipher.encryptKey(str);
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(encryptKey.first);
            jSONArray.put(encryptKey.second);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            this.prefs.edit().putString("odt", jSONArray.toString()).apply();
        } catch (IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            EventReporter.report(d.ENCRYPTION_EXCEPTION, ErrorReportUtils.buildErrorParams(e, c.FAILED_STORE_ENCRYPTED_DATA));
        } catch (Exception e2) {
            EventReporter.report(d.ENCRYPTION_EXCEPTION, ErrorReportUtils.buildErrorParams(e2, c.FAILED_STORE_ENCRYPTED_DATA));
        }
    }
}
