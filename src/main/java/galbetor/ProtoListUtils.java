/*
 * Returns a mutable copy, with the given capacity, of a boolean list from the androidx.datastore
 * copy of protobuf.
 */
package galbetor;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class ProtoListUtils {
    public static Internal.ProtobufList copyBooleanList(Internal.BooleanList booleanList, int i) {
        return booleanList.mutableCopyWithCapacity(i);
    }
}
