/*
 * Static wrapper that returns a mutable copy of a protobuf FloatList with the requested capacity.
 */
package galbetor;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class ProtobufListUtils {
    public static Internal.ProtobufList copyWithCapacity(Internal.FloatList list, int size){
        return list.mutableCopyWithCapacity(size);
    }
}
