/*
 * Feeds a RecyclerView with recycle items shown as note, media or file cards below a fixed tip row
 * at position 0. Each card is labelled with the days left of a 15-day span counted from the item's
 * delete time. setData loads the items, a files list read by the same index, and a selected list
 * holding one flag per item. Adapter position p maps to index p-1 in all three lists. A long press
 * enters select mode; after that, clicks toggle flags, and outside it clicks go to the
 * ActionListener. Every access to the selection flags is synchronized on the adapter, and the
 * exposed two-column grid manager gives the tip row, the empty state and list mode the full width.
 */
package com.calculator.velrevel.recycle.adapter;

import galbetor.DriveBackupHelper;
import galbetor.RecycleItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.note.data.NoteBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class RecycleMultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private final Context context;
   /**
    * View type codes returned by getItemViewType and matched in onCreateViewHolder. TYPE_OTHER has
    * no layout of its own and falls back to the file card.
    */
   private final int TYPE_TIP;
   private final int TYPE_FILE;
   private final int TYPE_MEDIA;
   private final int TYPE_NOTE;
   private final int TYPE_OTHER;
   private final int TYPE_LIST;
   /**
    * Data rows in display order; the item at index i is shown at adapter position i+1 because the
    * tip row takes position 0.
    */
   private final List<RecycleItem> items;
   /**
    * Read by the same index as items. Media rows take their thumbnail source and click payload
    * from here, so this list needs at least as many entries as items whenever media rows are bound
    * or clicked.
    */
   private final List<FileEntity> files;
   /**
    * Holds one flag per item and is rebuilt to the size of items by clearSelection. Every read
    * here bounds-checks the index, so a missing flag makes a row show as unchecked instead of
    * throwing.
    */
   private final List<Boolean> selected;
   /**
    * While true, checkboxes are shown and taps toggle selection instead of opening the item.
    */
   private boolean selectMode;
   /**
    * When true, every data row binds as a list row and spans both grid columns.
    */
   private boolean listMode;
   private ActionListener listener;
   private final GridLayoutManager gridLayoutManager;

   public RecycleMultipleItemAdapter(Context context) {
      super();
      this.context = context;
      this.TYPE_TIP = 1;
      this.TYPE_FILE = 3;
      this.TYPE_MEDIA = 4;
      this.TYPE_NOTE = 5;
      this.TYPE_OTHER = 6;
      this.TYPE_LIST = 7;
      this.items = new ArrayList<>();
      this.files = new ArrayList<>();
      this.selected = new ArrayList<>();
      // Two columns, where the lookup returns 2 for full-width rows. Example: in grid mode with
      // five items, position 0 spans 2 and positions 1 to 5 span 1 each, giving rows of two cards
      // under the tip.
      GridLayoutManager manager = new GridLayoutManager(context, 2);
      manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            return (position == 0 || RecycleMultipleItemAdapter.this.items.isEmpty() || RecycleMultipleItemAdapter.this.listMode) ? 2 : 1;
         }
      });
      this.gridLayoutManager = manager;
   }

   /**
    * Maps an item's file type code to a drawable. Codes 3 through 10 and 13 each have their own
    * icon, and every other code falls to the default icon.
    */
   private final int getFileIconRes(int fileType) {
      int iconRes;
      if (fileType != 13) {
         switch(fileType) {
         case 3:
            iconRes = 2131231814;
            break;
         case 4:
            iconRes = 2131231816;
            break;
         case 5:
            iconRes = 2131231813;
            break;
         case 6:
            iconRes = 2131231815;
            break;
         case 7:
            iconRes = 2131231809;
            break;
         case 8:
            iconRes = 2131231811;
            break;
         case 9:
            iconRes = 2131231818;
            break;
         case 10:
            iconRes = 2131231812;
            break;
         default:
            iconRes = 2131231817;
         }
      } else {
         iconRes = 2131231810;
      }

      return iconRes;
   }

   /**
    * Leaves exactly one false flag per current item, so selected.size() equals items.size()
    * afterwards; setData checks this equality to decide whether a selection survives a reload.
    */
   private final void clearSelection() {
      synchronized(this) {
         this.selected.clear();
         for (RecycleItem item : this.items) {
            this.selected.add(Boolean.FALSE);
         }
      }
   }

   /**
    * An out-of-range index leaves the flags unchanged, but the listener is still notified. The
    * callback runs while the adapter's lock is held, and rebinding the row is left to the caller.
    */
   private final void selectItem(int index) {
      synchronized(this) {
         if (index >= 0 && index < this.selected.size()) {
            this.selected.set(index, Boolean.TRUE);
         }

         ActionListener actionListener = this.listener;
         if (actionListener != null) {
            actionListener.onSelectionChanged();
         }
      }
   }

   /**
    * Mirrors selectItem, but clears the flag and reports through onItemDeselected; that callback
    * also fires for an out-of-range index.
    */
   private final void deselectItem(int index) {
      synchronized(this) {
         if (index >= 0 && index < this.selected.size()) {
            this.selected.set(index, Boolean.FALSE);
         }

         ActionListener actionListener = this.listener;
         if (actionListener != null) {
            actionListener.onItemDeselected();
         }
      }
   }

   /**
    * Counts whole days elapsed, truncated by integer division. Example: 36 hours ago is
    * 129,600,000 ms, which divides down to 1. A timestamp in the future gives zero or a negative
    * count.
    */
   private final long daysSince(long timestamp) {
      return (System.currentTimeMillis() - timestamp) / (long)1000 / (long)60 / (long)60 / (long)24;
   }

   /**
    * A long press on an unchecked card enters select mode, tells the listener, flags index
    * position-1 and rebinds that position, then returns true to consume the press. On an already
    * checked card it changes nothing and returns false.
    */
   private static final boolean onFileLongClick(final RecyclerView.ViewHolder holder, final RecycleMultipleItemAdapter adapter, final int position, View view) {
      boolean handled;
      if (!((RecycleMultipleItemAdapter.FileViewHolder)holder).getCheckBox().isChecked()) {
         handled = true;
         adapter.enterSelectMode(true);
         adapter.selectItem(position - 1);
         adapter.notifyItemChanged(position);
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Same long-press rule as for file cards, applied to a media holder.
    */
   private static final boolean onMediaLongClick(final RecyclerView.ViewHolder holder, final RecycleMultipleItemAdapter adapter, final int position, View view) {
      boolean handled;
      if (!((RecycleMultipleItemAdapter.MediaViewHolder)holder).getCheckBox().isChecked()) {
         handled = true;
         adapter.enterSelectMode(true);
         adapter.selectItem(position - 1);
         adapter.notifyItemChanged(position);
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * In select mode the checkbox's current state decides whether to deselect or select, so it
    * relies on onBindViewHolder having set the box from the flag. Outside select mode the item
    * goes to the listener with a null file entity.
    */
   private static final void onFileClick(final RecycleMultipleItemAdapter adapter, final RecyclerView.ViewHolder holder, final int position, View view) {
      if (adapter.selectMode) {
         if (((RecycleMultipleItemAdapter.FileViewHolder)holder).getCheckBox().isChecked()) {
            adapter.deselectItem(position - 1);
         } else {
            adapter.selectItem(position - 1);
         }

         adapter.notifyItemChanged(position);
      } else {
         ActionListener actionListener = adapter.listener;
         if (actionListener != null) {
            actionListener.onItemClick(adapter.items.get(position - 1), (FileEntity)null);
         }
      }

   }

   /**
    * Same toggle-or-open rule as onFileClick, reading the note holder's checkbox.
    */
   private static final void onNoteClick(final RecycleMultipleItemAdapter adapter, final RecyclerView.ViewHolder holder, final int position, View view) {
      if (adapter.selectMode) {
         if (((RecycleMultipleItemAdapter.NoteViewHolder)holder).getCheckBox().isChecked()) {
            adapter.deselectItem(position - 1);
         } else {
            adapter.selectItem(position - 1);
         }

         adapter.notifyItemChanged(position);
      } else {
         ActionListener actionListener = adapter.listener;
         if (actionListener != null) {
            actionListener.onItemClick(adapter.items.get(position - 1), (FileEntity)null);
         }
      }

   }

   /**
    * Same long-press rule as for file cards, applied to a note holder.
    */
   private static final boolean onNoteLongClick(final RecyclerView.ViewHolder holder, final RecycleMultipleItemAdapter adapter, final int position, View view) {
      boolean handled;
      if (!((RecycleMultipleItemAdapter.NoteViewHolder)holder).getCheckBox().isChecked()) {
         handled = true;
         adapter.enterSelectMode(true);
         adapter.selectItem(position - 1);
         adapter.notifyItemChanged(position);
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Unlike file and note clicks, this passes the files entry at the same index along with the
    * item, so an index past the end of files throws here.
    */
   private static final void onMediaClick(final RecycleMultipleItemAdapter adapter, final RecyclerView.ViewHolder holder, final int position, View view) {
      if (adapter.selectMode) {
         if (((RecycleMultipleItemAdapter.MediaViewHolder)holder).getCheckBox().isChecked()) {
            adapter.deselectItem(position - 1);
         } else {
            adapter.selectItem(position - 1);
         }

         adapter.notifyItemChanged(position);
      } else {
         ActionListener actionListener = adapter.listener;
         if (actionListener != null) {
            actionListener.onItemClick(adapter.items.get(position - 1), adapter.files.get(position - 1));
         }
      }

   }

   /**
    * Drops select mode, requests a rebind of all rows, then resets every flag to false. Unlike
    * enterSelectMode(true), it does not call onSelectModeChanged.
    */
   public final void exitSelectMode() {
      this.selectMode = false;
      this.notifyDataSetChanged();
      this.clearSelection();
   }

   /**
    * Counts data items only; the tip row is not included.
    */
   public final int getDataCount() {
      return this.items.size();
   }

   /**
    * The span rules in the constructor take effect only once the caller attaches this manager to
    * the RecyclerView.
    */
   public final GridLayoutManager getGridLayoutManager() {
      return this.gridLayoutManager;
   }

   /**
    * Builds a new list of the items whose flags are true, in display order. Flags past the end of
    * items are skipped, so a stale longer flag list cannot cause an out-of-range read.
    */
   public final List<RecycleItem> getSelectedItems() {
      List<RecycleItem> result;
      synchronized(this) {
         result = new ArrayList<>();
         int index = 0;
         for (Boolean isSelected : this.selected) {
            int next = index + 1;
            if (isSelected && index >= 0 && index < this.items.size()) {
               result.add(this.items.get(index));
            }
            index = next;
         }
      }
      return result;
   }

   /**
    * Counts true flags directly, without checking them against items.
    */
   public final int getSelectedCount() {
      int count;
      synchronized(this) {
         count = 0;
         for (Boolean isSelected : this.selected) {
            if (isSelected) {
               ++count;
            }
         }
      }
      return count;
   }

   /**
    * Sets every existing flag to true and rebinds all rows. The listener is not called. Set does
    * not change the list's size, so writing through the index while iterating does not disturb the
    * loop.
    */
   public final void selectAll() {
      synchronized(this) {
         int index = 0;
         for (Boolean isSelected : this.selected) {
            int next = index + 1;
            this.selected.set(index, Boolean.TRUE);
            index = next;
         }
         this.notifyDataSetChanged();
      }
   }

   public final void setListener(ActionListener listener) {
      this.listener = listener;
   }

   /**
    * Rebinds all rows so checkboxes appear. The long-press handlers pass true, so the listener
    * hears the change; callers entering the mode themselves can pass false to suppress it.
    */
   public final void enterSelectMode(boolean notifyListener) {
      this.selectMode = true;
      this.notifyDataSetChanged();
      if (notifyListener) {
         ActionListener actionListener = this.listener;
         if (actionListener != null) {
            actionListener.onSelectModeChanged(this.selectMode);
         }
      }

   }

   /**
    * Clears every existing flag and rebinds all rows without calling the listener, mirroring
    * selectAll.
    */
   public final void deselectAll() {
      synchronized(this) {
         int index = 0;
         for (Boolean isSelected : this.selected) {
            int next = index + 1;
            this.selected.set(index, Boolean.FALSE);
            index = next;
         }
         this.notifyDataSetChanged();
      }
   }

   /**
    * A null list loads as empty. Example: while selecting with 4 items, a reload with 4 items
    * keeps the flags by index even if the items differ, while a reload with 3 items resets every
    * flag to false.
    */
   public final void setData(List<RecycleItem> newItems, List<FileEntity> newFiles) {
      synchronized(this) {
         this.items.clear();
         if (newItems != null) {
            this.items.addAll(newItems);
         }

         this.files.clear();
         if (newFiles != null) {
            this.files.addAll(newFiles);
         }

         // Keep the current selection only while selecting and the sizes still match
         if (!this.selectMode || this.selected.size() != this.items.size()) {
            this.clearSelection();
         }

         this.notifyDataSetChanged();
      }
   }

   // Position 0 is the tip header, so data items are offset by one
   @Override
   public int getItemCount() {
      // With no items the count is 1, so only the tip row shows, and the span lookup's isEmpty
      // check keeps it full width.
      return !this.items.isEmpty() ? this.items.size() + 1 : 1;
   }

   @Override
   public int getItemViewType(int position) {
      // Types are decided in order: the tip at position 0, then list mode for every data row, then
      // any item carrying a note bean, then by file type code. Code 0 gives other, 11 or 12 give
      // media, and any other code gives a file card.
      int viewType;
      if (position == 0) {
         viewType = this.TYPE_TIP;
      } else if (this.listMode) {
         viewType = this.TYPE_LIST;
      } else {
         if (this.items.get(position - 1).getNoteBean() == null) {
            int fileType = this.items.get(position - 1).getFileType();
            if (fileType != 0) {
               if (fileType != 11) {
                  if (fileType != 12) {
                     viewType = this.TYPE_FILE;
                  } else {
                     viewType = this.TYPE_MEDIA;
                  }
               } else {
                  viewType = this.TYPE_MEDIA;
               }
            } else {
               viewType = this.TYPE_OTHER;
            }
         } else {
            viewType = this.TYPE_NOTE;
         }
      }

      return viewType;
   }

   @Override
   public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      // Index into items, files and selected. For the tip row it is -1, which matches none of the
      // branches below, so the tip holder is never read with it.
      final int index = position - 1;
      if (holder instanceof RecycleMultipleItemAdapter.FileViewHolder) {
         RecycleMultipleItemAdapter.FileViewHolder fileHolder = (RecycleMultipleItemAdapter.FileViewHolder)holder;
         CheckBox checkBox = fileHolder.getCheckBox();
         // 0 and 8 are View.VISIBLE and View.GONE, so the checkbox takes no space outside select
         // mode.
         checkBox.setVisibility(this.selectMode ? 0 : 8);
         checkBox = fileHolder.getCheckBox();
         boolean checked;
         // A flag list shorter than items shows the row unchecked instead of throwing.
         if (index >= 0 && index < this.selected.size()) {
            checked = this.selected.get(index).booleanValue();
         } else {
            checked = false;
         }

         checkBox.setChecked(checked);
         fileHolder.getIconView().setImageResource(this.getFileIconRes(this.items.get(index).getFileType()));
         TextView nameText = fileHolder.getNameText();
         FileEntity fileEntity = this.items.get(index).getFileEntity();
         nameText.setText(fileEntity != null ? fileEntity.getName() : null);
         // Days left of 15, counted from the delete time
         long daysLeft = 15L - this.daysSince(this.items.get(index).getDeleteTime());
         // The colour and the label switch together at daysLeft 1. With 13 days elapsed daysLeft
         // is 2 and the count is shown; with 14 days elapsed it is 1 and "<1" is shown in the
         // second colour. Past 15 days daysLeft goes negative and "<1" stays.
         fileHolder.getDaysText().setTextColor(this.context.getResources().getColor(daysLeft > 1L ? 2131100412 : 2131100123));
         TextView daysText = fileHolder.getDaysText();
         String daysLabel;
         if (daysLeft > 1L) {
            daysLabel = daysLeft + " " + this.context.getResources().getString(2131952366);
         } else {
            daysLabel = "<1 " + this.context.getResources().getString(2131952365);
         }

         daysText.setText(daysLabel);
         // Listeners are replaced on every bind and capture this bind's position, which the
         // handlers turn back into index position-1.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               onFileClick(RecycleMultipleItemAdapter.this, holder, position, view);
            }
         });
         holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
               return onFileLongClick(holder, RecycleMultipleItemAdapter.this, position, view);
            }
         });
         int transientType = this.items.get(index).getTransientType();
         ImageView backupFlag = fileHolder.getBackupFlag();
         // The backup flag is set from the item's transient type, and no group is passed here,
         // unlike for note rows.
         DriveBackupHelper.setBackupStatusIcon$default(transientType, backupFlag, null, 4, null);
      } else if (holder instanceof RecycleMultipleItemAdapter.NoteViewHolder) {
         NoteBean noteBean = this.items.get(index).getNoteBean();
         RecycleMultipleItemAdapter.NoteViewHolder noteHolder = (RecycleMultipleItemAdapter.NoteViewHolder)holder;
         CheckBox checkBox = noteHolder.getCheckBox();
         checkBox.setVisibility(this.selectMode ? 0 : 8);
         checkBox = noteHolder.getCheckBox();
         boolean checked;
         if (index >= 0 && index < this.selected.size()) {
            checked = this.selected.get(index).booleanValue();
         } else {
            checked = false;
         }

         checkBox.setChecked(checked);
         long daysLeft = 15L - this.daysSince(this.items.get(index).getDeleteTime());
         noteHolder.getDaysText().setTextColor(this.context.getResources().getColor(daysLeft > 1L ? 2131100412 : 2131100123));
         TextView daysText = noteHolder.getDaysText();
         String daysLabel;
         if (daysLeft > 1L) {
            daysLabel = daysLeft + " " + this.context.getResources().getString(2131952366);
         } else {
            daysLabel = "<1 " + this.context.getResources().getString(2131952365);
         }

         daysText.setText(daysLabel);
         String title;
         if (noteBean != null) {
            title = noteBean.getTitle();
         } else {
            title = null;
         }

         if (title == null || title.length() == 0) {
            // Without a title, the first line of the content is shown as the title
            List<String> lines;
            String content;
            if (noteBean != null && (content = noteBean.getContent()) != null) {
               // A split limit of 0 keeps every piece, so content ending in a newline yields an
               // empty last element.
               lines = StringsKt.split(content, new String[]{"\n"}, false, 0);
            } else {
               lines = null;
            }

            // A single line or missing content is shown whole as the title, and the body view is
            // hidden.
            if (lines == null || lines.size() == 1 || lines.size() == 0) {
               noteHolder.getTitleText().setText(noteBean != null ? noteBean.getContent() : null);
               noteHolder.getBodyText().setVisibility(8);
            } else {
               noteHolder.getTitleText().setText(lines.get(0));
               TextView bodyText = noteHolder.getBodyText();
               String fullContent = noteBean.getContent();
               // The body skips the first line and its newline. Example: "Shop\nmilk\neggs" gives
               // the title "Shop" and the body "milk\neggs", while "Shop\n" gives "Shop" and an
               // empty body.
               bodyText.setText(fullContent != null ? fullContent.substring(lines.get(0).length() + 1) : null);
               noteHolder.getBodyText().setVisibility(0);
            }
         } else {
            // A titled note shows its full content as the body.
            noteHolder.getTitleText().setText(noteBean != null ? noteBean.getTitle() : null);
            noteHolder.getBodyText().setText(noteBean != null ? noteBean.getContent() : null);
            noteHolder.getBodyText().setVisibility(0);
         }

         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               onNoteClick(RecycleMultipleItemAdapter.this, holder, position, view);
            }
         });
         holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
               return onNoteLongClick(holder, RecycleMultipleItemAdapter.this, position, view);
            }
         });
         int transientType = this.items.get(index).getTransientType();
         ImageView backupFlag = noteHolder.getBackupFlag();
         // Note rows pass their constraint group to the backup helper along with the flag view.
         DriveBackupHelper.setBackupStatusIcon(transientType, backupFlag, noteHolder.getGroup());
      } else if (holder instanceof RecycleMultipleItemAdapter.MediaViewHolder) {
         RecycleMultipleItemAdapter.MediaViewHolder mediaHolder = (RecycleMultipleItemAdapter.MediaViewHolder)holder;
         CheckBox checkBox = mediaHolder.getCheckBox();
         checkBox.setVisibility(this.selectMode ? 0 : 8);
         checkBox = mediaHolder.getCheckBox();
         boolean checked;
         if (index >= 0 && index < this.selected.size()) {
            checked = this.selected.get(index).booleanValue();
         } else {
            checked = false;
         }

         checkBox.setChecked(checked);
         TextView titleText = mediaHolder.getTitleText();
         FileEntity fileEntity = this.items.get(index).getFileEntity();
         titleText.setText(fileEntity != null ? fileEntity.getName() : null);
         long daysLeft = 15L - this.daysSince(this.items.get(index).getDeleteTime());
         // The days-left label goes into the view the holder calls durationText.
         mediaHolder.getDurationText().setTextColor(this.context.getResources().getColor(daysLeft > 1L ? 2131100412 : 2131100123));
         TextView durationText = mediaHolder.getDurationText();
         String daysLabel;
         if (daysLeft > 1L) {
            daysLabel = daysLeft + " " + this.context.getResources().getString(2131952366);
         } else {
            daysLabel = "<1 " + this.context.getResources().getString(2131952365);
         }

         durationText.setText(daysLabel);
         FileEntity itemEntity = this.items.get(index).getFileEntity();
         // Both branches load the same thumbnail; they differ only in whether the icon view is
         // shown, which depends on the item's own file entity having type code 11.
         if (itemEntity != null && itemEntity.getFileType() == 11) {
            mediaHolder.getIconView().setVisibility(8);
            FileEntity file = this.files.get(index);
            // Glide loads the real file of the files entry at the same index, and a null entry
            // passes null to load.
            Glide.with(this.context).load(file != null ? file.getRealFile() : null).into(mediaHolder.getThumbnail());
         } else {
            mediaHolder.getIconView().setVisibility(0);
            FileEntity file = this.files.get(index);
            Glide.with(this.context).load(file != null ? file.getRealFile() : null).into(mediaHolder.getThumbnail());
         }

         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               onMediaClick(RecycleMultipleItemAdapter.this, holder, position, view);
            }
         });
         holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
               return onMediaLongClick(holder, RecycleMultipleItemAdapter.this, position, view);
            }
         });
         int transientType = this.items.get(index).getTransientType();
         ImageView backupFlag = mediaHolder.getBackupFlag();
         DriveBackupHelper.setBackupStatusIcon$default(transientType, backupFlag, null, 4, null);
      } else if (holder instanceof RecycleMultipleItemAdapter.ListViewHolder) {
         // List rows get only their checkbox state, and this bind attaches no click or long-click
         // listeners to them.
         RecycleMultipleItemAdapter.ListViewHolder listHolder = (RecycleMultipleItemAdapter.ListViewHolder)holder;
         CheckBox checkBox = listHolder.getCheckBox();
         checkBox.setVisibility(this.selectMode ? 0 : 8);
         checkBox = listHolder.getCheckBox();
         boolean checked;
         if (index >= 0 && index < this.selected.size()) {
            checked = this.selected.get(index).booleanValue();
         } else {
            checked = false;
         }

         checkBox.setChecked(checked);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      View view;
      // Each type inflates its own layout. TYPE_OTHER and any unknown code reuse the file layout
      // and holder, so such rows bind through the file branch.
      if (viewType == this.TYPE_TIP) {
         view = LayoutInflater.from(this.context).inflate(2131624464, parent, false);
         holder = (RecyclerView.ViewHolder)(new RecycleMultipleItemAdapter.TipViewHolder(view));
      } else if (viewType == this.TYPE_MEDIA) {
         view = LayoutInflater.from(this.context).inflate(2131624462, parent, false);
         holder = (RecyclerView.ViewHolder)(new RecycleMultipleItemAdapter.MediaViewHolder(view));
      } else if (viewType == this.TYPE_FILE) {
         view = LayoutInflater.from(this.context).inflate(2131624461, parent, false);
         holder = (RecyclerView.ViewHolder)(new RecycleMultipleItemAdapter.FileViewHolder(view));
      } else if (viewType == this.TYPE_NOTE) {
         view = LayoutInflater.from(this.context).inflate(2131624463, parent, false);
         holder = (RecyclerView.ViewHolder)(new RecycleMultipleItemAdapter.NoteViewHolder(view));
      } else if (viewType == this.TYPE_LIST) {
         view = LayoutInflater.from(this.context).inflate(2131624432, parent, false);
         holder = (RecyclerView.ViewHolder)(new RecycleMultipleItemAdapter.ListViewHolder(view));
      } else {
         view = LayoutInflater.from(this.context).inflate(2131624461, parent, false);
         holder = (RecyclerView.ViewHolder)(new RecycleMultipleItemAdapter.FileViewHolder(view));
      }

      return holder;
   }

   /**
    * Views of a file card, looked up once when the holder is created and reused on each rebind.
    */
   private static final class FileViewHolder extends RecyclerView.ViewHolder {
      private final TextView nameText;
      private final TextView daysText;
      private final CheckBox checkBox;
      private final ImageView iconView;
      private final ImageView backupFlag;

      public FileViewHolder(View itemView) {
         super(itemView);
         this.nameText = (TextView)itemView.findViewById(2131428472);
         this.daysText = (TextView)itemView.findViewById(2131428471);
         this.checkBox = (CheckBox)itemView.findViewById(2131428470);
         this.iconView = (ImageView)itemView.findViewById(2131428473);
         this.backupFlag = (ImageView)itemView.findViewById(2131428515);
      }

      public final TextView getNameText() {
         return this.nameText;
      }

      public final TextView getDaysText() {
         return this.daysText;
      }

      public final CheckBox getCheckBox() {
         return this.checkBox;
      }

      public final ImageView getIconView() {
         return this.iconView;
      }

      public final ImageView getBackupFlag() {
         return this.backupFlag;
      }
   }

   /**
    * onItemClick fires only outside select mode, with a null file entity for file and note rows.
    * onSelectModeChanged comes only from enterSelectMode(true). onSelectionChanged and
    * onItemDeselected follow each select and deselect, while the adapter's lock is held.
    */
   public interface ActionListener {
      void onItemClick(RecycleItem item, FileEntity fileEntity);

      void onSelectModeChanged(boolean selectMode);

      void onSelectionChanged();

      void onItemDeselected();
   }

   /**
    * Holder for list-mode rows; only its checkbox is read when binding.
    */
   private static final class ListViewHolder extends RecyclerView.ViewHolder {
      private final CheckBox checkBox;
      private final ImageView flagView;

      public ListViewHolder(View itemView) {
         super(itemView);
         this.checkBox = (CheckBox)itemView.findViewById(2131427803);
         this.flagView = (ImageView)itemView.findViewById(2131428515);
      }

      public final CheckBox getCheckBox() {
         return this.checkBox;
      }
   }

   /**
    * Views of a media card. The days-left label is written into durationText, and the thumbnail
    * receives the Glide load.
    */
   private static final class MediaViewHolder extends RecyclerView.ViewHolder {
      private final TextView titleText;
      private final TextView durationText;
      private final CheckBox checkBox;
      private final ImageView thumbnail;
      private final ImageView iconView;
      private final ImageView backupFlag;

      public MediaViewHolder(View itemView) {
         super(itemView);
         this.titleText = (TextView)itemView.findViewById(2131428479);
         this.durationText = (TextView)itemView.findViewById(2131428478);
         this.checkBox = (CheckBox)itemView.findViewById(2131428475);
         this.thumbnail = (ImageView)itemView.findViewById(2131428477);
         this.iconView = (ImageView)itemView.findViewById(2131428476);
         this.backupFlag = (ImageView)itemView.findViewById(2131428515);
      }

      public final TextView getTitleText() {
         return this.titleText;
      }

      public final TextView getDurationText() {
         return this.durationText;
      }

      public final CheckBox getCheckBox() {
         return this.checkBox;
      }

      public final ImageView getThumbnail() {
         return this.thumbnail;
      }

      public final ImageView getIconView() {
         return this.iconView;
      }

      public final ImageView getBackupFlag() {
         return this.backupFlag;
      }
   }

   /**
    * Views of a note card. getBodyText returns firstLineText, which shows the body under the
    * title, and group is handed to the backup helper.
    */
   private static final class NoteViewHolder extends RecyclerView.ViewHolder {
      private final TextView daysText;
      private final TextView titleText;
      private final TextView firstLineText;
      private final CheckBox checkBox;
      private final ImageView backupFlag;
      private final Group group;

      public NoteViewHolder(View itemView) {
         super(itemView);
         this.daysText = (TextView)itemView.findViewById(2131428483);
         this.checkBox = (CheckBox)itemView.findViewById(2131428481);
         this.titleText = (TextView)itemView.findViewById(2131428484);
         this.firstLineText = (TextView)itemView.findViewById(2131428482);
         this.backupFlag = (ImageView)itemView.findViewById(2131428515);
         this.group = (Group)itemView.findViewById(2131428366);
      }

      public final TextView getDaysText() {
         return this.daysText;
      }

      public final TextView getTitleText() {
         return this.titleText;
      }

      public final TextView getBodyText() {
         return this.firstLineText;
      }

      public final CheckBox getCheckBox() {
         return this.checkBox;
      }

      public final ImageView getBackupFlag() {
         return this.backupFlag;
      }

      public final Group getGroup() {
         return this.group;
      }
   }

   /**
    * Header row at position 0; onBindViewHolder binds nothing into it.
    */
   private static final class TipViewHolder extends RecyclerView.ViewHolder {
      public TipViewHolder(View itemView) {
         super(itemView);
      }
   }
}
