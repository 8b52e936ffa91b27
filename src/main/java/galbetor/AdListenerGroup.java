package galbetor;

/**
 * Joins four callback interfaces so one implementation can receive all of them.
 */
public interface AdListenerGroup<Ad extends CallbackGroup> extends AdLoadCallback3<Ad>,
		AdLoadCallback2<Ad>,
		AdEventListener<Ad>,
		AdLoadCallback {
}
