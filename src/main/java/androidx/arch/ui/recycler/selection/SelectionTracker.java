/*
 * Declares selection over entries keyed by K, reachable both by list index and by item. Selected
 * keys come back as a set, and observers are registered with addObserver.
 */
package androidx.arch.ui.recycler.selection;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.mark.SelectionEntry;

import java.util.List;
import java.util.Set;

public interface SelectionTracker<T extends SelectionEntry<K>,K> {
	int EDIT_MODE_SELECTION=0;
	int EDIT_STATE_SELECTED=1;
	int EDIT_STATE_UNSELECTED=2;

	void addObserver(@NonNull SelectionObserver observer);
	void clearSelections();
	void deSelectItem(int itemIndex);
	public void deSelectItem(T item);
	int firstSelectionIndex();
	T firstSelectionItem();
	List<Integer> getSelectedIndices();
	List<T> getSelectedItems();
	int getSelectionKeySize();
	Set<K> getSelectionKeys();
	boolean isSelected(T item);
	int lastSelectionIndex();
	T lastSelectionItem();
	void selectAll();
	void selectItem(int itemIndex);
	public void selectItem(T item);
	/**
	 * Varargs, so it takes zero indices, a list of them, or an int array.
	 */
	void setSelectedIndices(int... indexes);
	void setSelectedItems(List<T> items);
	void setSelectionEnable(boolean enable);
}
