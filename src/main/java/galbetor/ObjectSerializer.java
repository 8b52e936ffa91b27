/*
 * Declares a serializer contract: a kotlinx.serialization SerialDescriptor describing the shape,
 * and serialize, which writes a value through an Encoder.
 */
package galbetor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface ObjectSerializer {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
