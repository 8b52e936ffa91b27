/*
 * Casts any object to OnBackInvokedCallback; a non-null object of another type throws
 * ClassCastException.
 */
package galbetor;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbackKt {
    public static OnBackInvokedCallback toOnBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
