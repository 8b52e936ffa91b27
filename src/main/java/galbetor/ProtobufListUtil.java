package galbetor;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class ProtobufListUtil {

    /**
     * Returns a mutable copy of the list with the given capacity.
     */
    public static Internal.ProtobufList copyLongListWithCapacity(Internal.LongList src, int capacity) {
        // LongList is itself a ProtobufList, so the result needs no cast.
        return src.mutableCopyWithCapacity(capacity);
    }

}
