/*
 * Returns a mutable copy of a protobuf double list with the given capacity.
 */
package galbetor;

import com.google.protobuf.Internal;

public abstract class ProtoDoubleUtils {
    public static Internal.ProtobufList copyDoubleList(Internal.DoubleList doubleList, int i) {
        return doubleList.mutableCopyWithCapacity(i);
    }
}
