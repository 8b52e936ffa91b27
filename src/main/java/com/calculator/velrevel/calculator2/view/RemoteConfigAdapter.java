/*
 * Shows a list of RemoteConfigItem entries in a RecyclerView, one text row per item showing its
 * key and value joined by a separator, and passes the key of a tapped row to a callback supplied
 * by the caller. submitData replaces the whole list and redraws every row. The callback is read
 * when a row is clicked, not when it is bound, so it can be set before or after data arrives. Each
 * row is inflated from one layout, and its holder keeps that layout's text view.
 */
package com.calculator.velrevel.calculator2.view;

import kotlin.collections.CollectionsKt;
import galbetor.RemoteConfigItem;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;

import java.util.List;

public final class RemoteConfigAdapter
        extends RecyclerView.Adapter<RemoteConfigAdapter.RemoteConfigHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until submitData is first called.
     */
    private List<RemoteConfigItem> items = CollectionsKt.emptyList();
    /**
     * Stays null until setClickCallback runs; until then, taps on rows do nothing.
     */
    private Function1<? super String, Unit> clickCallback;

    public final void setClickCallback(Function1<? super String, Unit> clickCallback) {
        Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");
        this.clickCallback = clickCallback;
    }

    @Override
    public void onBindViewHolder(RemoteConfigHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final RemoteConfigItem d = items.get(position);
        holder.getTextView().setText(d.getKey() + "：" + d.getValue());
        // A new listener is set on every bind and captures the item bound now, so a recycled
        // holder reports its current item, not the item it showed before.
        holder.getTextView().setOnClickListener(v -> RemoteConfigAdapter.onItemClicked(this, d, v));
    }

    private static final void onItemClicked(RemoteConfigAdapter this_, RemoteConfigItem d, View v) {
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(d, "$d");
        // Read when the tap happens, so a callback set after rows were bound still receives the
        // clicks.
        Function1<? super String, Unit> clickCallback = this_.clickCallback;
        if (clickCallback != null) {
            clickCallback.invoke(d.getKey());
        }
    }

    @Override
    public RemoteConfigHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_remote_config_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RemoteConfigHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void submitData(List<RemoteConfigItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Keeps a reference to the caller's list rather than a copy.
        this.items = data;
        // No diff is computed, so every visible row is rebound even if only one item changed.
        notifyDataSetChanged();
    }

    public static final class RemoteConfigHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView textView;

        public RemoteConfigHolder(View rootView) {
            super(rootView);
            Intrinsics.checkNotNullParameter(rootView, "itemView");
            this.rootView = rootView;
            // The text view is looked up once per holder, so binding does not search the view tree
            // again.
            this.textView = rootView.findViewById(R.id.tv_text_content);
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
