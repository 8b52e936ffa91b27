package galbetor;

/**
 * Marker interface; it adds nothing to TaskListener.
 */
public interface ObservableStateSource extends TaskListener {
}
