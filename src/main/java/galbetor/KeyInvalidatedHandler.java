/*
 * Prints the stack trace of a permanently invalidated keystore key exception, nothing more.
 */
package galbetor;

import android.security.keystore.KeyPermanentlyInvalidatedException;

public final class KeyInvalidatedHandler {
    public static void handleKeyInvalidated(KeyPermanentlyInvalidatedException e) {
        e.printStackTrace();
    }
}
