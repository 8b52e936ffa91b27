package androidx.arch.ui.recycler.expand;

import androidx.annotation.NonNull;

/** An item of an expandable group; the group attaches itself when the child is added. */
public interface Child {

    void attachParent(@NonNull Parent<? extends Child> parent);

    Parent<? extends Child> getParent();
}
