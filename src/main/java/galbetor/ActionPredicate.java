/*
 * Predicate whose test casts its argument to String and returns IntentSanitizer.Builder.OooOO0 for
 * it; and, negate and or pass this predicate to at2's static methods to build combined predicates.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * 委托 IntentSanitizer.Builder 的字符串判断
 */
public final class ActionPredicate implements Predicate {

    @Override
    public Predicate and(Predicate predicate) {
        return at2.OooO00o(this, predicate);
    }

    @Override
    public Predicate negate() {
        return at2.OooO0O0(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return at2.OooO0OO(this, predicate);
    }

    @Override
    public final boolean test(Object value) {
        // A non-String argument fails the cast with ClassCastException before the builder method
        // runs.
        return IntentSanitizer.Builder.OooOO0((String) value);
    }
}
