/*
 * Combines four listener interfaces into one type for ads of a CombinedCallbacks type.
 */
package galbetor;

public interface AdListenerGroup<Ad extends CombinedCallbacks> extends AdLoadCallback4<Ad>,
		AdLoadCallback2<Ad>,
		AdEventListener2<Ad>,
		AdLoadCallback {
}
