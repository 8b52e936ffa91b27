package galbetor;

/**
 * Asks whether items at two indexes may swap and reports a swiped position.
 */
public interface SwipeCallbacks {
    boolean canSwap(int fromIndex, int toIndex);

    void onSwiped(int position);
}
