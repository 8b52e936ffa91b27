/*
 * Shows a list of strings in a RecyclerView and passes the tapped string and its index to a
 * listener. The caller's list is kept by reference, so changes to it appear only after the usual
 * notify calls. Each row styles itself by position: the first row gets extra top padding and its
 * own divider, and the last row gets its own background.
 */
package com.calculator.velrevel.calculator2.ui.select_security;

import galbetor.DimensionUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;

import java.util.List;

public final class ProblemAdapter extends RecyclerView.Adapter<ProblemAdapter.ViewHolder> {

    private final Context context;
    private final List<String> problems;
    private final OnProblemClickListener listener;

    public interface OnProblemClickListener {
        void onProblemSelected(String problem, int position);
    }

    public ProblemAdapter(Context context, List<String> problemsList, OnProblemClickListener listener) {
        this.context = context;
        this.problems = problemsList;
        this.listener = listener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textView;
        private final View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            View tvOfItem = itemView.findViewById(R.id.textView);
            View vOfItem = itemView.findViewById(R.id.view);
            // The item layout's textView must be an AppCompatTextView, or this cast fails.
            textView = (AppCompatTextView) tvOfItem;
            divider = vOfItem;
        }

        public final AppCompatTextView getTextView() {
            return textView;
        }

        public final View getDivider() {
            return divider;
        }
    }

    private static void onItemClicked(
            ProblemAdapter this$0,
            int position,
            View it) {
        // position is the one captured at bind time, so it matches problems only while the list
        // has not changed since that bind.
        this$0.listener.onProblemSelected(this$0.problems.get(position), position);
    }

    @Override
    public void onBindViewHolder(ProblemAdapter.ViewHolder holder, int position) {
        // The first row gets 4dp of top padding and a different divider; every other row resets
        // its padding to zero, because holders are reused.
        if (position == 0) {
            holder.itemView.setPadding(0, (int) DimensionUtils.dpToPx(4.0F), 0, 0);
            holder.getDivider().setBackgroundResource(2131231842);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
            holder.getDivider().setBackgroundResource(2131231150);
        }
        // In a one-item list, row 0 is also the last row and gets both treatments; with three
        // items, only index 2 gets the last-row background.
        if (position == problems.size() - 1) {
            holder.itemView.setBackgroundResource(2131232285);
        } else {
            holder.itemView.setBackgroundResource(2131232284);
        }
        AppCompatTextView textView = (AppCompatTextView) holder.getTextView();
        textView.setText(problems.get(position));
        holder.itemView.setOnClickListener(v -> onItemClicked(this, position, v));

    }

    @NonNull
    @Override
    public ProblemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(context).inflate(2131624477, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return problems.size();
    }
}
