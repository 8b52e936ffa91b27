/*
 * Binds a list of albums, each wrapped in a DataHolder2, to rows that show a cover, a name, a file
 * count and a checkbox. A holder's isLoading flag marks that selection mode is on, and isReady
 * marks the album as checked. enableSelection and clearSelection set these flags; hasSelection and
 * getSelectedItems read them. Clicks and long clicks are filtered by position, then passed to the
 * two callbacks with the position and the whole item list, so the owner decides what follows. The
 * item at position 0 never shows a checkbox and ignores clicks while selection mode is on.
 */
package com.calculator.velrevel.soldemex.gallery.adapter;

import galbetor.BinaryFunction;
import kotlin.collections.CollectionsKt;
import galbetor.CrossFadeOptions;
import galbetor.DataHolder2;
import kotlin.jvm.internal.Intrinsics;
import galbetor.ReservedSlot80;
import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.filemgr.data.FileAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.VHolder>
{
    /**
     * Only compared with 11 in onBindViewHolder, where it picks which placeholder drawable the
     * cover uses.
     */
    private int mode;
    /**
     * Held by reference; setItems swaps the list without notifying the RecyclerView, so a notify
     * call is needed after it.
     */
    private List<? extends DataHolder2<FileAlbum>> items;
    /**
     * Each callback receives the adapter position and the current items list.
     */
    private BinaryFunction<? super Integer, ? super List<? extends DataHolder2<FileAlbum>>, Unit> onItemClick;
    private BinaryFunction<? super Integer, ? super List<? extends DataHolder2<FileAlbum>>, Unit> onItemLongClick;

    public AlbumAdapter(int mode, List<? extends DataHolder2<FileAlbum>> data, BinaryFunction<? super Integer, ? super List<? extends DataHolder2<FileAlbum>>, Unit> onItemClick, BinaryFunction<? super Integer, ? super List<? extends DataHolder2<FileAlbum>>, Unit> onItemLongClick)
    {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        this.mode = mode;
        this.items = data;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    // Bit 2 of defaultsMask selects an empty list in place of data
    public AlbumAdapter(int mode, List data, BinaryFunction onItemClick, BinaryFunction onItemLongClick, int defaultsMask, ReservedSlot80 constructorMarker)
    {
        this(mode, (defaultsMask & 2) != 0 ? new ArrayList() : data, onItemClick, onItemLongClick);
    }

    public final List<DataHolder2<FileAlbum>> getItems()
    {
        // The double cast exposes the wildcard list as a concrete type without copying, so changes
        // made through the result affect the adapter's data.
        return (List<DataHolder2<FileAlbum>>)(List)this.items;
    }

    public final void setItems(List<? extends DataHolder2<FileAlbum>> items)
    {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The album's id, widened to long, becomes the RecyclerView item id.
        return (long)((FileAlbum)((DataHolder2)this.items.get(position)).getData()).getId();
    }

    @Override
    public AlbumAdapter.VHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the parent supplies layout params, and RecyclerView attaches the
        // row itself.
        View binding = inflater.inflate(2131624413, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        AlbumAdapter.VHolder viewHolder = new AlbumAdapter.VHolder(binding);
        ((View)viewHolder.itemView).setOnClickListener((it) ->
        {
            handleClick(viewHolder, this, (View)it);
        });
        ((View)viewHolder.itemView).setOnLongClickListener((View it) -> {
                    return handleLongClick(this, viewHolder, it);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AlbumAdapter.VHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DataHolder2 current = (DataHolder2)this.items.get(position);
        // Example: mode 11 gives the first placeholder id; any other mode gives the second.
        int placeholderId = this.mode == 11 ? 2131231587 : 2131231588;
        Glide.OooOo0o(holder.itemView.getContext()).load(((FileAlbum)current.getData()).getCoverFile()).frame(0L).OooO0OO().o0000O0(CrossFadeOptions.crossFadeWithDuration(300)).OoooOOo(2131099958).OooOO0(placeholderId).into(holder.getCoverView());
        holder.getTitleView().setText(((FileAlbum)current.getData()).getName());
        holder.getCountView().setText((CharSequence)String.valueOf(((FileAlbum)current.getData()).getFileCount()));
        CheckBox selectBox = holder.getSelectBox();
        int visibility;
        // Position 0 is left out of the selection display: its box is hidden and unchecked even
        // while selection mode is on.
        if (position > 0)
        {
            if (current.isLoading())
            {
                // 0 and 8 are View.VISIBLE and View.GONE, so the box shows only while the album's
                // isLoading flag is set.
                visibility = 0;
            }
            else
            {
                visibility = 8;
            }

            selectBox.setVisibility(visibility);
            // The checked state mirrors isReady, the flag getSelectedItems also reads.
            holder.getSelectBox().setChecked(current.isReady());
        }
        else
        {
            holder.getSelectBox().setVisibility(8);
            holder.getSelectBox().setChecked(false);
        }

    }

    public final boolean hasSelection()
    {
        if (this.items.isEmpty())
        {
            return false;
        }

        // Selection mode counts as on if any album has isLoading set; enableSelection sets it on
        // all of them at once.
        for (DataHolder2<FileAlbum> item : this.items)
        {
            if (item.isLoading())
            {
                return true;
            }
        }

        return false;
    }

    public final void enableSelection(int position)
    {
        int index = 0;
        Iterator<? extends DataHolder2<FileAlbum>> iterator = this.items.iterator();

        while (iterator.hasNext())
        {
            DataHolder2<FileAlbum> item = iterator.next();
            // index counts up from 0 and goes negative only after int overflow, which this guard
            // reports with an exception.
            if (index < 0)
            {
                CollectionsKt.throwIndexOverflow();
            }

            int current = index++;
            // Every album enters selection mode, but only the pressed position is checked; e.g.
            // enableSelection(2) on four albums sets isLoading on all four and isReady only on the
            // third.
            item.setLoading(true);
            if (position == current)
            {
                item.setReady(true);
            }
        }

        // A full refresh is needed because every row's checkbox visibility changes.
        this.notifyDataSetChanged();
    }

    public final void clearSelection()
    {
        Iterator<? extends DataHolder2<FileAlbum>> iterator = this.items.iterator();

        while (iterator.hasNext())
        {
            DataHolder2<FileAlbum> item = iterator.next();
            item.setLoading(false);
            // Both flags are cleared, so hasSelection turns false and getSelectedItems returns an
            // empty list.
            item.setReady(false);
        }

        this.notifyDataSetChanged();
    }

    public final List<DataHolder2<FileAlbum>> getSelectedItems()
    {
        // A new list in item order, holding the same holder objects rather than copies.
        List<DataHolder2<FileAlbum>> selected = new ArrayList<>();

        for (DataHolder2<FileAlbum> item : this.items)
        {
            if (item.isReady())
            {
                selected.add(item);
            }
        }

        return selected;
    }

    private static final boolean handleLongClick(AlbumAdapter adapter, VHolder holder, View it)
    {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$vHolder");
        // A long click while selection mode is on is consumed without a callback.
        if (!adapter.hasSelection())
        {
            // getAdapterPosition returns -1 (NO_POSITION) for a holder that is not currently
            // bound, and the bounds checks below drop it.
            int position = holder.getAdapterPosition();
            if (adapter.items.size() <= 1)
            {
                if (1 <= position && position < adapter.items.size())
                {
                    adapter.onItemLongClick.invoke(position, adapter.items);
                }
            }
            else
            {
                // With two or more albums, any valid position, including 0, reaches the long-click
                // callback.
                if (position >= 0 && position < adapter.items.size())
                {
                    adapter.onItemLongClick.invoke(position, adapter.items);
                }
            }
        }

        // Returning true consumes the long press, so the click listener does not fire as well.
        return true;
    }

    private static final void handleClick(VHolder holder, AlbumAdapter adapter, View it)
    {
        Intrinsics.checkNotNullParameter(holder, "$vHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        int position = holder.getAdapterPosition();
        if (adapter.hasSelection())
        {
            // In selection mode position 0 is ignored, matching its hidden box; e.g. tapping 0
            // does nothing, while tapping 3 calls onItemClick(3, items).
            if (1 <= position && position < adapter.items.size())
            {
                adapter.onItemClick.invoke(position, adapter.items);
            }
        }
        else
        {
            // Outside selection mode every valid position, 0 included, is forwarded.
            if (position >= 0 && position < adapter.items.size())
            {
                adapter.onItemClick.invoke(position, adapter.items);
            }
        }

    }

    /**
     * Caches the four row views, looked up once at construction, so binding does not search the
     * view tree.
     */
    public static final class VHolder extends RecyclerView.ViewHolder
    {
        private final ImageView coverView;
        private final CheckBox selectBox;
        private final TextView titleView;
        private final TextView countView;

        public final ImageView getCoverView()
        {
            return this.coverView;
        }

        public final CheckBox getSelectBox()
        {
            return this.selectBox;
        }

        public final TextView getTitleView()
        {
            return this.titleView;
        }

        public final TextView getCountView()
        {
            return this.countView;
        }

        public VHolder(View itemView)
        {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is null-checked, so a layout lacking one of these views fails here when
            // the holder is created rather than on bind.
            View found = itemView.findViewById(2131428522);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivCover)");
            this.coverView = (ImageView)found;
            found = itemView.findViewById(2131427803);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.cbSelected)");
            this.selectBox = (CheckBox)found;
            found = itemView.findViewById(2131429850);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvAlbumTitle)");
            this.titleView = (TextView)found;
            found = itemView.findViewById(2131429901);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvFileCount)");
            this.countView = (TextView)found;
        }
    }
}
