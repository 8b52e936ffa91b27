/*
 * Shows colon-separated scan-result strings in a RecyclerView, one row per string, with an icon
 * and a name taken from fields of that string. Each row gets its click listener when it is
 * created, and the listener looks up the row's current position and hands the raw string to the
 * callback. The list is held by reference and can be swapped through setData, and the item count,
 * binding and clicks all read whichever list is current.
 */
package com.calculator.velrevel.transfer.ui.adapter;

import kotlin.jvm.internal.Intrinsics;
import galbetor.TransferIconRegistry;
import kotlin.Unit;
import galbetor.UnaryFunction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.ItemTransferBleScanResultBinding;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * 蓝牙扫描结果适配器
 */
public final class BleScanResultAdapter extends RecyclerView.Adapter<BleScanResultAdapter.BleViewHolder> {
    private final Context context;
    private List<String> data;
    private UnaryFunction<? super String, Unit> callback;

    public BleScanResultAdapter(Context ctx, List<String> data, UnaryFunction<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = ctx;
        this.data = data;
        this.callback = callback;
    }

    public final List<String> getData() {
        return data;
    }

    /**
     * Replaces the list reference without this class sending any change notification.
     */
    public final void setData(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        data = list;
    }

    @Override
    public BleViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with no parent view, so the RecyclerView supplies no layout parameters to the
        // root at inflation time.
        ItemTransferBleScanResultBinding binding = ItemTransferBleScanResultBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(ctx))");
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "view.root");
        BleViewHolder holder = new BleViewHolder(root);
        // The listener is attached once per holder, but the position is read at click time, so a
        // recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, this, view));
        return holder;
    }

    private static final void onItemClick(BleViewHolder bleViewHolder, BleScanResultAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(bleViewHolder, "$bleViewHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The position is -1 when the holder is not bound to a row, and it can exceed a shorter
        // list swapped in by setData; both cases are ignored rather than indexed.
        int adapterPosition = bleViewHolder.getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < adapter.data.size()) {
            adapter.callback.invoke(adapter.data.get(adapterPosition));
        }
    }

    @Override
    public void onBindViewHolder(BleViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Example: "x:y:z:2:Alice" splits into five pieces, so the icon comes from
        // TransferIconRegistry for 2 and the name is Alice; the split has no limit, so a name
        // containing a further colon shows only the text before that colon.
        List list = StringsKt.split(data.get(i), new String[]{":"}, false, 0);
        // Entries with fewer than five fields clear the icon and name. A non-numeric field 3
        // clears the icon.
        if (list.size() >= 5) {
            try {
                holder.getAvatar().setImageResource(TransferIconRegistry.INSTANCE.getIconRes(Integer.parseInt((String) list.get(3))));
            } catch (NumberFormatException e) {
                holder.getAvatar().setImageDrawable(null);
            }
            holder.getName().setText((CharSequence) list.get(4));
        } else {
            holder.getAvatar().setImageDrawable(null);
            holder.getName().setText("");
        }
    }

    /**
     * Finds the avatar and name views once per created row, so binding only sets their content; if
     * those ids hold other view types, the casts here throw.
     */
    public static final class BleViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView name;

        public BleViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.ivUserHead);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ivUserHead)");
            this.avatar = (ImageView) view;
            View view2 = itemView.findViewById(R.id.tvReceiverName);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.tvReceiverName)");
            this.name = (TextView) view2;
        }

        public final ImageView getAvatar() {
            return this.avatar;
        }

        public final TextView getName() {
            return this.name;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
