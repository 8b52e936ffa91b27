/*
 * Combines java.util.concurrent Future and Glide's Target into one interface type.
 */
package galbetor;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface FutureTarget extends Future, Target {
}
