/*
 * Shows a single-choice list of strings as radio rows, with a heading picked by titleMode, and
 * closes when touched outside. The caller supplies the options, the currently selected value and a
 * listener through setData, and this works only after onCreate has built the adapter in initViews.
 * Tapping a row makes it the selected value and rebinds all rows so exactly the matching rows show
 * as checked. It then reports the value and its position to the listener.
 */
package com.calculator.velrevel.applocker.dialog;

import galbetor.BaseBindingDialog;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogRadioSelectBinding;

import java.util.ArrayList;
import java.util.List;

public final class RadioSelectDialog extends BaseBindingDialog<DialogRadioSelectBinding> {

    private Context context;
    /**
     * Chooses which of two string resources becomes the heading in initViews.
     */
    private boolean titleMode;
    /**
     * Null until initViews runs from onCreate, so setData before that point does nothing.
     */
    private SelectAdapter adapter;

    public RadioSelectDialog(Context context, int themeResId, boolean titleMode) {
        super(context, themeResId, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.titleMode = titleMode;
    }

    private void initViews() {
        if (titleMode) {
            getBinding().textView.setText(context != null ? context.getString(2131953303) : null);
        } else {
            getBinding().textView.setText(context != null ? context.getString(2131952379) : null);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applyWindowLayout() {
        super.applyWindowLayout();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected DialogRadioSelectBinding createBinding() {
        DialogRadioSelectBinding inflate = DialogRadioSelectBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(mContext))");
        return inflate;
    }

    /**
     * The Intrinsics checks throw if any argument is null, so callers must pass a non-null
     * selection and listener.
     */
    public final void setData(List<String> datas, String selected, OnSelectListener listener) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        Intrinsics.checkNotNullParameter(selected, "selected");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (adapter != null) {
            adapter.setData(datas, selected, listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        initViews();
    }


    private static final class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
        private final Context context;
        private List<String> items;
        /**
         * Compared by string equality against each option during binding, so if the same string
         * appears twice, both rows are checked.
         */
        private String selected;
        /**
         * Null until setData runs, which is why onItemClick checks it before using it.
         */
        private OnSelectListener listener;

        public SelectAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
            this.selected = "";
        }

        /**
         * Example: with options A, B, C and A selected, tapping position 2 sets the selection to
         * C. It then calls setData with the same list, which rebinds all rows so A unchecks and C
         * checks, and finally calls onSelect("C", 2).
         */
        private static final void onItemClick(SelectAdapter adapter, int position, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            adapter.selected = adapter.items.get(position);
            if (adapter.listener != null) {
                adapter.setData(adapter.items, adapter.selected, adapter.listener);
            }
            if (adapter.listener != null) {
                adapter.listener.onSelect(adapter.selected, position);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(context).inflate(2131624460, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            holder.getRadioButton().setText(items.get(position));
            // The checked state comes only from the stored selection, so a recycled row never
            // keeps a stale check.
            holder.getRadioButton().setChecked(Intrinsics.areEqual(selected, items.get(position)));
            // The last row gets a different background from every other row.
            if (position == items.size() - 1) {
                holder.itemView.setBackgroundResource(2131232236);
            } else {
                holder.itemView.setBackgroundResource(2131232233);
            }
            // Captures the position as it was at bind time; notifyDataSetChanged in setData
            // rebinds rows, which refreshes these captures.
            holder.itemView.setOnClickListener(it -> onItemClick(this, position, it));
        }

        public final void setData(List<String> datas, String selected, OnSelectListener listener) {
            Intrinsics.checkNotNullParameter(datas, "datas");
            Intrinsics.checkNotNullParameter(selected, "selected");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.items = datas;
            this.selected = selected;
            this.listener = listener;
            // The whole list is rebound because both the items and the selection may have changed.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            private final RadioButton radioButton;

            public ViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                View findViewById = itemView.findViewById(R.id.radioButton);
                // Throws if the row layout has no radioButton id, instead of failing later at bind
                // time.
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.radioButton)");
                radioButton = (RadioButton) findViewById;
            }

            public final RadioButton getRadioButton() {
                return this.radioButton;
            }
        }

    }

    /**
     * Receives the selected string and its index in the list passed to setData.
     */
    public interface OnSelectListener {
        void onSelect(String value, int position);
    }


}
