/*
 * Returns a mutable copy of a protobuf FloatList built with the given capacity.
 */
package galbetor;

import com.google.protobuf.Internal;

public abstract class ProtoListCopier {
    public static Internal.ProtobufList copyWithCapacity(Internal.FloatList list, int capacity) {
        return list.mutableCopyWithCapacity(capacity);
    }
}
