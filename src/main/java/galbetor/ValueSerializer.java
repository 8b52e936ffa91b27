/*
 * Converts values to strings and back, with each direction using its own serializer type.
 */
package galbetor;

public interface ValueSerializer extends ValueSupplier {
    Object deserialize(ObjectSerializer2 objectSerializer2, String str);

    String serialize(ObjectSerializer objectSerializer, Object value);
}
