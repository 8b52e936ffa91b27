/*
 * Shows a list of notes in a RecyclerView. Each row has a title, a body, an edit time, a check box
 * and a backup icon. The adapter keeps the notes in `items` and a check flag per note in
 * `checkedStates`, matched by index. Clicks and long-clicks on a row go through static helpers to
 * an optional `Listener`. When `selectionMode` is true, a click opens the note and a long-click
 * asks to start checking. When it is false, a click toggles the row's flag. `setItems`,
 * `exitSelectionMode`, `selectAll` and `deselectAll` rebuild the flags so there is one per note.
 */
package com.calculator.velrevel.note.adapter;

import galbetor.ArrayFacade;
import kotlin.collections.CollectionsKt;
import galbetor.DateFormatter;
import galbetor.DriveBackupHelper;
import galbetor.FontManager;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.note.data.NoteBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteView> {

    /**
     * May be null, and every call on it is null-checked, so events are dropped until `setListener`
     * is called.
     */
    private Listener listener;
    private final List<NoteBean> items = new ArrayList();

    // true: a click opens the note; false: a click toggles its check box
    private boolean selectionMode = true;
    /**
     * Entry k is the check flag for `items` entry k. `enterSelectionMode` leaves the list
     * untouched, so every reader checks `size() > i` first.
     */
    private final List<Boolean> checkedStates = new ArrayList();

    /**
     * Each int argument is the adapter position captured when the row was last bound.
     */
    public interface Listener {
        void onItemClicked(int i, NoteBean noteBean);

        void onItemCheckChanged(int i, boolean z);

        void onSelectionStarted(int i);

        void onSelectAllChanged(boolean z);
    }

    /**
     * Looks up the row's views once per inflated row and gives the three text views the shared
     * sans typeface. A missing text view fails on `setTypeface` before its null check runs.
     */
    public static final class NoteView extends RecyclerView.ViewHolder {
        private final ImageView backupFlag;
        private final CheckBox checkBox;
        private final TextView contentView;
        private final LinearLayout container;
        private final TextView editTempView;
        private final Group group;
        private final TextView titleView;

        public NoteView(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View parentView = view.findViewById(2131427540);
            Intrinsics.checkNotNullExpressionValue(parentView, "itemView.findViewById(R.\u2026note_note_item_cl_parent)");
            this.container = (LinearLayout) parentView;
            FontManager.Companion fontCompanion = FontManager.Companion;
            View titleResult = view.findViewById(2131427543);
            TextView title = (TextView) titleResult;
            title.setTypeface(fontCompanion.getInstance().sans());
            Intrinsics.checkNotNullExpressionValue(titleResult, "itemView.findViewById<Te\u2026instance.sans()\n        }");
            this.titleView = title;
            View contentResult = view.findViewById(2131427541);
            TextView content = (TextView) contentResult;
            content.setTypeface(fontCompanion.getInstance().sans());
            Intrinsics.checkNotNullExpressionValue(contentResult, "itemView.findViewById<Te\u2026instance.sans()\n        }");
            this.contentView = content;
            View editTempResult = view.findViewById(2131427542);
            TextView editTemp = (TextView) editTempResult;
            editTemp.setTypeface(fontCompanion.getInstance().sans());
            Intrinsics.checkNotNullExpressionValue(editTempResult, "itemView.findViewById<Te\u2026instance.sans()\n        }");
            this.editTempView = editTemp;
            View checkBoxView = view.findViewById(2131427539);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "itemView.findViewById(R.\u2026te_note_item_cb_selected)");
            this.checkBox = (CheckBox) checkBoxView;
            View backupFlagView = view.findViewById(2131428515);
            Intrinsics.checkNotNullExpressionValue(backupFlagView, "itemView.findViewById(R.id.ivBackupFlag)");
            this.backupFlag = (ImageView) backupFlagView;
            View groupView = view.findViewById(2131428354);
            Intrinsics.checkNotNullExpressionValue(groupView, "itemView.findViewById(R.id.group)");
            this.group = (Group) groupView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getContentView() {
            return this.contentView;
        }

        public final TextView getEditTempView() {
            return this.editTempView;
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        public final LinearLayout getContainer() {
            return this.container;
        }

        public final ImageView getBackupFlag() {
            return this.backupFlag;
        }

        public final Group getGroup() {
            return this.group;
        }
    }

    /**
     * Uses the position and note captured at bind time. In check mode the click flips the flag
     * through `selectItem` or `deselectItem`, which rebind the row, and then reports the new
     * value. An index past the end of `checkedStates` is ignored.
     */
    private static final void onContainerClick(NoteAdapter adapter, int i, NoteBean item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (adapter.selectionMode) {
            Listener listener2 = adapter.listener;
            if (listener2 != null) {
                listener2.onItemClicked(i, item);
            }
        } else if (adapter.checkedStates.size() > i) {
            if (adapter.checkedStates.get(i).booleanValue()) {
                adapter.deselectItem(i);
                Listener listener2 = adapter.listener;
                if (listener2 != null) {
                    listener2.onItemCheckChanged(i, false);
                }
            } else {
                adapter.selectItem(i);
                Listener listener2 = adapter.listener;
                if (listener2 != null) {
                    listener2.onItemCheckChanged(i, true);
                }
            }
        }
    }

    /**
     * Same branching as a row click. The CheckBox toggles itself when clicked, then the rebind
     * from `notifyItemChanged` sets it again from `checkedStates`.
     */
    private static final void onCheckBoxClick(NoteAdapter adapter, int i, NoteBean item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (adapter.selectionMode) {
            Listener listener2 = adapter.listener;
            if (listener2 != null) {
                listener2.onItemClicked(i, item);
            }
        } else if (adapter.checkedStates.size() > i) {
            if (adapter.checkedStates.get(i).booleanValue()) {
                adapter.deselectItem(i);
                Listener listener2 = adapter.listener;
                if (listener2 != null) {
                    listener2.onItemCheckChanged(i, false);
                }
            } else {
                adapter.selectItem(i);
                Listener listener2 = adapter.listener;
                if (listener2 != null) {
                    listener2.onItemCheckChanged(i, true);
                }
            }
        }
    }

    /**
     * Returning true consumes the long press so the row's click listener does not also fire. When
     * `selectionMode` is false it returns false and the press is not handled here. It changes no
     * flags itself; it only tells the listener that selection started and that this row is
     * checked.
     */
    private static final boolean onContainerLongClick(NoteAdapter adapter, int i, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (!adapter.selectionMode) {
            return false;
        }
        Listener listener2 = adapter.listener;
        if (listener2 != null) {
            listener2.onSelectionStarted(i);
        }
        Listener listener3 = adapter.listener;
        if (listener3 != null) {
            listener3.onItemCheckChanged(i, true);
        }
        return true;
    }

    @Override
    public void onBindViewHolder(NoteView holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NoteBean bean = this.items.get(i);
        NoteAdapter adapter = this;
        holder.getContainer().setOnClickListener(view1 -> onContainerClick(adapter, i, bean, view1));
        holder.getCheckBox().setOnClickListener(view1 -> onCheckBoxClick(adapter, i, bean, view1));
        holder.getContainer().setOnLongClickListener(view1 -> onContainerLongClick(adapter, i, view1));
        CharSequence title = bean.getTitle();
        // An untitled note gets a title taken from its content.
        if (title == null || title.length() == 0) {
            String content = bean.getContent();
            // A content with no newline gives one element, and a null content gives no list; both
            // take the else branch. For example, "a\n" splits into "a" and "", giving the title
            // "a" and an empty, visible body.
            List<String> lines = content != null
                    ? StringsKt.split(content, new String[]{"\n"}, false, 0) : null;
            // With more than one line, the first line serves as the title
            if (lines != null && lines.size() != 1 && !lines.isEmpty()) {
                holder.getTitleView().setText(lines.get(0));
                String fullContent = bean.getContent();
                // Only the leading first line and its newline are removed. For example,
                // "a\nb\na\nc" gives the title "a" and the body "b\na\nc".
                holder.getContentView().setText(fullContent != null
                        ? fullContent.substring(lines.get(0).length() + 1) : null);
                holder.getContentView().setVisibility(View.VISIBLE);
            } else {
                holder.getTitleView().setText(bean.getContent());
                holder.getContentView().setVisibility(View.GONE);
            }
        } else {
            // A titled note shows its full content as the body, even when that content is empty.
            holder.getTitleView().setText(bean.getTitle());
            holder.getContentView().setText(bean.getContent());
            holder.getContentView().setVisibility(View.VISIBLE);
        }
        holder.getEditTempView().setText(DateFormatter.Companion.formatTime(bean.getEditTemp()));
        // The check box is shown only while `selectionMode` is false.
        holder.getCheckBox().setVisibility(this.selectionMode ? View.GONE : View.VISIBLE);
        // When there is no flag for this index, `setChecked` is skipped and the box keeps whatever
        // state the recycled holder last had.
        if (this.checkedStates.size() > i) {
            holder.getCheckBox().setChecked(this.checkedStates.get(i).booleanValue());
        }
        // The backup state decides the icon and group shown in this row.
        DriveBackupHelper.setBackupStatusIcon(bean.getBackupState(), holder.getBackupFlag(), holder.getGroup());
    }

    @Override
    public NoteView onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves the row unattached, so the RecyclerView can attach it itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131624074, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026note_item, parent, false)");
        return new NoteView(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setListener(Listener listener2) {
        this.listener = listener2;
    }

    public final void setItems(List<NoteBean> list) {
        // Checked notes must be read before `items` is cleared, because `getCheckedItems` maps
        // flags to notes by index. For example, with A and C checked in [A, B, C] and a new list
        // [C, D], the flags become [true, false].
        NoteBean[] checkedItems = !this.selectionMode ? getCheckedItems() : null;
        this.items.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            this.items.addAll(list);
        }
        this.checkedStates.clear();
        for (NoteBean noteBean : this.items) {
            // With `selectionMode` true, every flag starts false.
            if (this.selectionMode) {
                this.checkedStates.add(Boolean.FALSE);
            } else {
                this.checkedStates.add(Boolean.valueOf(checkedItems != null && ArrayFacade.contains(checkedItems, noteBean)));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only flips the flag and rebinds, which hides every check box; `checkedStates` keeps its
     * current values.
     */
    public final void enterSelectionMode() {
        this.selectionMode = true;
        notifyDataSetChanged();
    }

    /**
     * Shows the check boxes and clears every check, with one false flag per note.
     */
    public final void exitSelectionMode() {
        this.selectionMode = false;
        this.checkedStates.clear();
        for (NoteBean add : this.items) {
            this.checkedStates.add(Boolean.FALSE);
        }
        notifyDataSetChanged();
    }

    /**
     * An index at or past the size of `checkedStates` is ignored. The listener is not told; the
     * click helpers report the change themselves.
     */
    public final void selectItem(int i) {
        if (!this.checkedStates.isEmpty() && this.checkedStates.size() > i) {
            this.checkedStates.set(i, Boolean.TRUE);
            notifyItemChanged(i);
        }
    }

    public final void deselectItem(int i) {
        if (!this.checkedStates.isEmpty() && this.checkedStates.size() > i) {
            this.checkedStates.set(i, Boolean.FALSE);
            notifyItemChanged(i);
        }
    }

    /**
     * Rebuilds the flags to match `items` one to one, then reports the bulk change. Single-item
     * changes do not send this report.
     */
    public final void selectAll() {
        this.checkedStates.clear();
        for (NoteBean add : this.items) {
            this.checkedStates.add(Boolean.TRUE);
        }
        notifyDataSetChanged();
        Listener listener2 = this.listener;
        if (listener2 != null) {
            listener2.onSelectAllChanged(true);
        }
    }

    public final void deselectAll() {
        this.checkedStates.clear();
        for (NoteBean add : this.items) {
            this.checkedStates.add(Boolean.FALSE);
        }
        notifyDataSetChanged();
        Listener listener2 = this.listener;
        if (listener2 != null) {
            listener2.onSelectAllChanged(false);
        }
    }

    /**
     * Counts the true entries in `checkedStates`.
     */
    public final int getCheckedCount() {
        int i = 0;
        for (Boolean booleanValue : this.checkedStates) {
            if (booleanValue.booleanValue()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Returns the notes whose flag is true, in list order, or an empty array. This relies on
     * `items` and `checkedStates` sharing indexes.
     */
    public final NoteBean[] getCheckedItems() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (Object next : this.checkedStates) {
            int i2 = i + 1;
            // Guards the running index against int overflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (((Boolean) next).booleanValue()) {
                arrayList.add(this.items.get(i));
            }
            i = i2;
        }
        return (NoteBean[]) arrayList.toArray(new NoteBean[0]);
    }
}
