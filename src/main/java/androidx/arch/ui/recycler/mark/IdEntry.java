package androidx.arch.ui.recycler.mark;

/** An entry that gives its own item id to the adapter. */
public interface IdEntry {
    int getId();
}
