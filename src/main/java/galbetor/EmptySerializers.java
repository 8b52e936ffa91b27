/*
 * Holds one shared zero-length KSerializer array for reuse wherever an empty array is needed.
 */
package galbetor;

import kotlinx.serialization.KSerializer;

public abstract class EmptySerializers {
    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];
}
