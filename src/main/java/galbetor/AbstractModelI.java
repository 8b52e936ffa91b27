package galbetor;

/**
 * Array helpers as callers name them; each forwards to kotlin.collections' ArraysKt.
 */
public abstract class AbstractModelI {
    public static <T> boolean containsString(T[] array, T element) {
        return kotlin.collections.ArraysKt.contains(array, element);
    }
}
