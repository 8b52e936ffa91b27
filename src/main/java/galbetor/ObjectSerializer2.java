/*
 * Contract for a kotlinx.serialization reader: expose a SerialDescriptor and build an object from
 * a Decoder.
 */
package galbetor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public abstract interface ObjectSerializer2
{
    public abstract SerialDescriptor getDescriptor();

    public abstract Object deserialize(Decoder decoder);
}
