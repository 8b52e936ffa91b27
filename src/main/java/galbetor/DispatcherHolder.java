package galbetor;

public abstract class DispatcherHolder {

    /**
     * Returns Defaults.getDefault on every call; nothing is cached here.
     */
    public static final SerializerModule getDispatcher() {
        return Defaults.getDefault();
    }
}
