package galbetor;

/**
 * An interface allowing responders to be notified of size changes.
 */
public interface SizeChangeListener {

    /**
     * The new width comes first, then the old one.
     */
    void onSizeChanged(int newWidth, int oldWidth);
}
