/*
 * Wraps one kotlinx KSerializer in a public final field set at construction.
 */
package galbetor;

import kotlinx.serialization.KSerializer;

final class SerializerHolder {
    public final KSerializer serializer;

    public SerializerHolder(KSerializer serializer) {
        this.serializer = serializer;
    }
}
