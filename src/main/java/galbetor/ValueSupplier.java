package galbetor;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Supplies a SerializersModule through its single create method.
 */
public interface ValueSupplier {
    SerializersModule create();
}
