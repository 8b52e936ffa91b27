/*
 * Base for main-thread coroutine dispatchers. It names itself by identity against Dispatchers.Main
 * and its immediate variant, and it builds limited-parallelism views of itself.
 */
package galbetor;


import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
public abstract class MainDispatcher extends MainCoroutineDispatcher {
    public abstract MainDispatcher getImmediate();

    protected final String toStringInternal() {
        MainCoroutineDispatcher main = Dispatchers.getMain();
        if (this == main) {
            return "Dispatchers.Main";
        }
        MainCoroutineDispatcher immediate = null;
        // getImmediate may be unsupported. That exception is swallowed, immediate stays null, and
        // the method falls through to return null.
        try {
            immediate = main.getImmediate();
        } catch (UnsupportedOperationException e) {
        }
        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    @Override
    public MainCoroutineDispatcher limitedParallelism(int parallelism, String name) {
        // Parallelism is checked first, so an invalid value fails before any dispatcher is
        // created.
        CoroutineContextUtils.checkParallelism(parallelism);
        return CoroutineContextUtils.createLimitedDispatcher(this, name);
    }
}
