package galbetor;

/**
 * Final class implementing du0 with Object as its type argument.
 */
public final class ObjectResultHolder implements du0<Object> {
}
