/*
 * Wraps a captured string as a Predicate over Uri values, passing that string and each tested Uri
 * to an IntentSanitizer.Builder accessor.
 */
package androidx.core.content;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class Oooo0 implements Predicate {
    public final String OooO00o;

    public Oooo0(String str) {
        this.OooO00o = str;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.access$13100(this.OooO00o, (Uri) obj);
    }
}
