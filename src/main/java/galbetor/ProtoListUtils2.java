/*
 * Returns a mutable copy of a protobuf IntList sized to the given capacity, typed as a raw
 * ProtobufList.
 */
package galbetor;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class ProtoListUtils2 {
    public static Internal.ProtobufList copyWithCapacity(Internal.IntList list, int capacity) {
        Internal.ProtobufList mutableCopyWithCapacity = list.mutableCopyWithCapacity(capacity);
        return mutableCopyWithCapacity;
    }
}
