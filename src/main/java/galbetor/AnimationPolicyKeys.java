/*
 * Static helpers that always return InfiniteAnimationPolicy.Key_2 and ignore the policy argument;
 * getKeyFor simply forwards to getDefaultKey.
 */
package galbetor;

import androidx.compose.ui.platform.InfiniteAnimationPolicy;

public abstract class AnimationPolicyKeys {

    static {
        InfiniteAnimationPolicy.Key key = InfiniteAnimationPolicy.Key_2;
    }

    public static kotlin.coroutines.CoroutineContext.Key getDefaultKey(InfiniteAnimationPolicy infiniteAnimationPolicy) {
        return InfiniteAnimationPolicy.Key_2;
    }

    public static kotlin.coroutines.CoroutineContext.Key getKeyFor(InfiniteAnimationPolicy infiniteAnimationPolicy) {
        return getDefaultKey(infiniteAnimationPolicy);
    }
}
