package galbetor;

/**
 * Supplies a SerializerModule through its single create method.
 */
public interface ValueSupplier {
    SerializerModule create();
}
