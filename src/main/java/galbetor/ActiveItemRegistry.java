package galbetor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Singleton registry for active items
 */
public class ActiveItemRegistry {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActiveItemRegistry instance = new ActiveItemRegistry();

    private final ArrayList<ListenableItem> allListeners = new ArrayList<>();
    private final ArrayList<ListenableItem> activeListeners = new ArrayList<>();

    /**
     * Returns the single instance of this registry
     *
     * @return instance of the active item registry
     */
    public static ActiveItemRegistry getInstance() {
        return instance;
    }

    private ActiveItemRegistry() {
    }

    /**
     * Adds an item listener to the registry
     *
     * @param listener listener to be added to the registry
     */
    public void addListener(final ListenableItem listener) {
        // ArrayList accepts duplicates, and remove drops only one occurrence. A listener added
        // twice stays registered after one removal.
        allListeners.add(listener);
    }

    /**
     * @return unmodifiable view of all registered listeners
     */
    public Collection<ListenableItem> getListeners() {
        // A read-only live view: later additions and removals show through it.
        return Collections.unmodifiableCollection(allListeners);
    }

    /**
     * Adds an item listener as an active item listener
     *
     * @param listener listener to add to active registry object
     */
    public void addActiveListener(final ListenableItem listener) {
        // Read before adding, so stop() runs only on the change from none to one active listener.
        // This does not add the listener to the full list.
        final boolean hasActives = hasActiveListeners();
        activeListeners.add(listener);

        if(!hasActives) {
            ActiveListenerNotifier.getInstance().stop();
        }
    }

    /**
     * Removes a listener from both the registered and the active listeners
     *
     * @param listener listener to be removed
     */
    public void removeListener(final ListenableItem listener) {
        // Read before removing, so pause() runs only when this call empties the active list.
        final boolean hasActives = hasActiveListeners();
        allListeners.remove(listener);
        activeListeners.remove(listener);

        if (hasActives && !hasActiveListeners()) {
            ActiveListenerNotifier.getInstance().pause();
        }
    }

    /**
     * @return creates and returns an unmodifiable active listener item collection
     */
    public Collection<ListenableItem> getActiveListeners() {
        return Collections.unmodifiableCollection(activeListeners);
    }

    /**
     * Checks if there are active listeners
     *
     * @return  true if the active listener item collection contains items
     */
    public boolean hasActiveListeners() {
        return activeListeners.size() > 0;
    }
}
