/*
 * Declares a single predicate over any object, which may be null.
 */
package galbetor;

import androidx.annotation.Nullable;

public interface AdFilter {
    /** 方法参数可以为null */
    boolean accept(@Nullable Object o);
}
