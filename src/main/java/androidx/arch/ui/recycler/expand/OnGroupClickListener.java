package androidx.arch.ui.recycler.expand;

public interface OnGroupClickListener {
    /** @return true when the click is consumed and the group is not toggled */
    boolean onGroupClick(GroupViewHolder holder, int type, int eventPosition, int groupPosition);
}
