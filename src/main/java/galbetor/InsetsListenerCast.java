/*
 * Unchecked cast of any object to WindowInsetsAnimationControlListener; an object of another type
 * throws ClassCastException.
 */
package galbetor;

import android.view.WindowInsetsAnimationControlListener;

public abstract class InsetsListenerCast {
    public static WindowInsetsAnimationControlListener toInsetsListener(Object obj) {
        return (WindowInsetsAnimationControlListener) obj;
    }
}
