package galbetor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.modules.SerializersModule;

public abstract class DispatcherHolder {

    /** The dispatcher background work of the downloads and the browser pages runs on. */
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    public static final CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    /**
     * Returns Defaults.getDefault on every call; nothing is cached here.
     */
    public static final SerializersModule getDispatcher() {
        return Defaults.getDefault();
    }
}
