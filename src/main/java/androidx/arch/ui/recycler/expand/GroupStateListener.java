package androidx.arch.ui.recycler.expand;

public interface GroupStateListener<CI extends Child, GI extends Parent<? extends CI>> {
    void onGroupExpanded(GI group);

    void onGroupCollapsed(GI group);
}
