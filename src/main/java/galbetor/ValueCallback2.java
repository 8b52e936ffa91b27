package galbetor;

/**
 * An interface that waits for value changed.
 */
public interface ValueCallback2 {
    void onValueSet(String key, Object val);

    void onValueRemoved(String key, Object oldValue);

    /**
     * Receives a preference name, while the other two callbacks receive a key.
     */
    void onValueChanged(String prefName, Object val);
}
