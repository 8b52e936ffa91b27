package androidx.arch.ui.recycler.mark;

/** An entry that tells the adapter its own view type. */
public interface MultiViewTypeEntry {
    int getItemViewType();
}
