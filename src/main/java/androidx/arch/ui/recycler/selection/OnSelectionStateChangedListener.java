/*
 * Callback that gets a selection holder's old and new selection state.
 */
package androidx.arch.ui.recycler.selection;

public interface OnSelectionStateChangedListener {

	void onSelectionStateChanged(SelectionViewHolder holder, SelectionState oldState, SelectionState newState);
	
}
