/*
 * Casts an untyped object to an AutofillCallback; null passes through, other types throw
 * ClassCastException.
 */
package galbetor;

import android.view.autofill.AutofillManager;

public abstract class AutofillCallbacks {
    public static AutofillManager.AutofillCallback toAutofillCallback(Object autofillCallback) {
        return (AutofillManager.AutofillCallback) autofillCallback;
    }
}
