/*
 * A contract for objects that expose an optional string tag, which may be null.
 */
package galbetor;

import androidx.annotation.Nullable;

public interface TagProvider {
    @Nullable
    String getTag();
}
