/*
 * Shows a list of plain strings in a RecyclerView, one text row per string, and passes the tapped
 * string to a callback supplied by the caller. It works like the remote-config adapter, reusing
 * the same row layout and text view id. submitData replaces the whole list and redraws every row.
 * The callback is read when a row is clicked, so it can be set at any time.
 */
package com.calculator.velrevel.calculator2.view;

import kotlin.collections.CollectionsKt;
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

public final class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until submitData is first called.
     */
    private List<String> items = CollectionsKt.emptyList();
    /**
     * Stays null until setClickCallback runs; until then, taps on rows do nothing.
     */
    private Function1<? super String, Unit> clickCallback;

    public final void setClickCallback(Function1<? super String, Unit> clickCallback) {
        Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");
        this.clickCallback = clickCallback;
    }

    @Override
    public void onBindViewHolder(TestHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final String d = items.get(position);
        holder.getTextView().setText(d);
        // A new listener is set on every bind and captures the string bound now, so a recycled
        // holder reports its current row, not the one it showed before.
        holder.getTextView().setOnClickListener(v -> TestAdapter.onItemClicked(this, d, v));
    }

    private static final void onItemClicked(TestAdapter this_, String d, View v) {
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(d, "$d");
        // Read when the tap happens, so a callback set after binding still receives the clicks.
        Function1<? super String, Unit> clickCallback = this_.clickCallback;
        if (clickCallback != null) {
            clickCallback.invoke(d);
        }
    }

    @Override
    public TestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates the same layout as the remote-config rows, so both lists must share the
        // tv_text_content id.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_remote_config_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TestHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void submitData(List<String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Keeps a reference to the caller's list rather than a copy.
        this.items = data;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public static final class TestHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView textView;

        public TestHolder(View rootView) {
            super(rootView);
            Intrinsics.checkNotNullParameter(rootView, "itemView");
            this.rootView = rootView;
            this.textView = rootView.findViewById(R.id.tv_text_content);
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
