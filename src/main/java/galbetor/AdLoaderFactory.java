/*
 * Declares two abstract factory methods; each subclass takes an Activity, two strings and a
 * listener, and returns a manager object.
 */
package galbetor;

import android.app.Activity;

public abstract class AdLoaderFactory {
    public abstract AdLoader8 createFullscreenManager(Activity activity, String first, String second, CombinedListener listener);

    public abstract CombinedListener2 createNativeManager(Activity activity, String first, String second, ViewStyle unitStyle, int i, CompositeListener adListener);
}
