/*
 * Makes a mutable protobuf copy of a LongList with the given capacity.
 */
package galbetor;

import com.google.protobuf.Internal;

public abstract class ProtobufListHelper {
    public static Internal.ProtobufList copyWithCapacity(Internal.LongList list, int capacity) {
        return list.mutableCopyWithCapacity(capacity);
    }
}
