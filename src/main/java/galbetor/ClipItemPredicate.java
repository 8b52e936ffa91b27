/*
 * Adapts a java.util.function.Predicate over clipboard items to the AndroidX Predicate interface.
 * test forwards each item to the delegate, while and, or and negate build composite predicates
 * through PredicateUtils with this adapter as an operand, so combined results still go through the
 * delegate.
 */
package galbetor;

import android.content.ClipData;

import androidx.annotation.NonNull;
import androidx.core.util.Predicate;

public final class ClipItemPredicate implements Predicate<ClipData.Item> {

    public final java.util.function.Predicate<ClipData.Item> delegate;

    public ClipItemPredicate(@NonNull java.util.function.Predicate<ClipData.Item> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean test(@NonNull ClipData.Item value) {
        return delegate.test(value);
    }

    @NonNull
    @Override
    public Predicate<ClipData.Item> and(@NonNull Predicate<? super ClipData.Item> other) {
        return PredicateUtils.and(this, other);
    }

    @NonNull
    @Override
    public Predicate<ClipData.Item> negate() {
        return PredicateUtils.negated(this);
    }

    @NonNull
    @Override
    public Predicate<ClipData.Item> or(@NonNull Predicate<? super ClipData.Item> other) {
        return PredicateUtils.or(this, other);
    }
}
