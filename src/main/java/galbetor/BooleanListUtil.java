/*
 * Exposes the protobuf BooleanList mutable copy, at a chosen capacity, as a static call.
 */
package galbetor;

import com.google.protobuf.Internal;

public abstract class BooleanListUtil {

  public static Internal.ProtobufList mutableCopyWithCapacity(Internal.BooleanList list, int capacity) {
    return list.mutableCopyWithCapacity(capacity);
  }
}
