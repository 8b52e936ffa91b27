package androidx.arch.ui.recycler.mark;

/** An entry that can be selected; the selection is kept by its key. */
public interface SelectionEntry<K> {
    K getEntryKey();
}
