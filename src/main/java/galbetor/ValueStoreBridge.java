/*
 * Contract for a store read by int and Class, with memory clearing and trimming.
 */
package galbetor;

public interface ValueStoreBridge {
    void clearMemory();

    Object get(int i, Class cls);

    Object getExact(int i, Class cls);

    void trimMemory(int i);

    void put(Object obj);
}
