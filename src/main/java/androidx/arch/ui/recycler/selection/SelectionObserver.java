/*
 * Callback with no arguments, so details must be read back from the tracker.
 */
package androidx.arch.ui.recycler.selection;

public interface SelectionObserver {
	void onSelectionChanged();
}
