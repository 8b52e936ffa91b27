/*
 * Weak reference to a View that does not keep the view from garbage collection.
 */
package galbetor;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewWeakRef extends WeakReference<View> {
    public ViewWeakRef(View v) {
        super(v);
    }
}
