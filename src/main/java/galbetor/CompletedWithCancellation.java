/*
 * Pairs a result value with the handler to run if cancellation arrives after that value was
 * produced. Equality, hashing and the string form all use both fields.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CompletedWithCancellation {
    public final Object result;
    public final UnaryFunction<Throwable, Unit> onCancellation;

    public CompletedWithCancellation(Object obj, UnaryFunction<? super Throwable, Unit> unaryFunction) {
        this.result = obj;
        this.onCancellation = (UnaryFunction<Throwable, Unit>) unaryFunction;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof CompletedWithCancellation) && Intrinsics.areEqual(this.result, ((CompletedWithCancellation) obj).result) && Intrinsics.areEqual(this.onCancellation, ((CompletedWithCancellation) obj).onCancellation));
    }

    @Override
    public int hashCode() {
        Object obj = this.result;
        // A null result hashes as 0, but onCancellation is dereferenced directly, so it must be
        // non-null when hashing.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + this.onCancellation.hashCode();
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ')';
    }
}
