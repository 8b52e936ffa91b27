/*
 * Static helpers that create Kotlin SetBuilder instances, with or without a starting capacity, and
 * finish them through build. They also wrap one element in an immutable singleton set.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Set;

import kotlin.collections.builders.SetBuilder;

class SetsKt {
    public static <E> Set<E> build2(Set<E> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The cast means only sets made by the two factory methods below are accepted; any other
        // Set fails here.
        return ((SetBuilder) builder).build();
    }

    public static <E> Set<E> createSetBuilder() {
        return new SetBuilder<>();
    }

    public static <E> Set<E> createSetBuilderWithCapacity(int capacity) {
        return new SetBuilder<>(capacity);
    }

    public static <T> Set<T> singletonSet(T element) {
        Set<T> singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
        return singleton;
    }
}
