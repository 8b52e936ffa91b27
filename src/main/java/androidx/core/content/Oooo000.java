/*
 * Wraps a captured string as a Predicate over ComponentName values, passing that string and each
 * tested name to an IntentSanitizer.Builder accessor.
 */
package androidx.core.content;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class Oooo000 implements Predicate {
    public final String OooO00o;

    public Oooo000(String str) {
        this.OooO00o = str;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.access$17700(this.OooO00o, (ComponentName) obj);
    }
}
