/*
 * Feeds a RecyclerView with one header row followed by one row per FAQ string, so the list holds
 * faqs.length + 1 items. getItemViewType gives the header type to position 0 and the FAQ type to
 * every other position, and onCreateViewHolder inflates the matching layout. For FAQ rows,
 * onCreateViewHolder also attaches a click listener, and onBindViewHolder styles the row by its
 * place in the group and fills in its label. A click sends the FAQ index, shifted down by one for
 * the header, together with the whole array to the callback given at construction.
 */
package com.calculator.velrevel.setting.adapter;

import galbetor.BinaryFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.ItemHelpFeedbackFaqBinding;

public final class HelpFAQAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids: 0 is the header row and 1 is every FAQ row. getItemViewType and
     * onCreateViewHolder must use the same values.
     */
    private final int headViewType;
    private final int helpViewType;
    private final Context context;
    /**
     * Read at adapter position minus one, because position 0 is taken by the header.
     */
    private String[] faqs;
    /**
     * Receives the clicked FAQ index and the full FAQ array.
     */
    private BinaryFunction<? super Integer, ? super String[], Unit> itemClickCallback;

    public HelpFAQAdapter(Context ctx, String[] data, BinaryFunction<? super Integer, ? super String[], Unit> onItemCallback) {
        super();
        this.headViewType = 0;
        this.helpViewType = 1;
        this.context = ctx;
        this.faqs = data;
        this.itemClickCallback = onItemCallback;
    }

    // The head item occupies position 0, so the FAQ index is the adapter position minus one.
    private static final void onHelpItemClick(HelpFAQAdapter this$0, HelpViewHolder $this_apply, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        // The position is read when the click happens, not when the holder is created, because
        // holders are recycled. For example, a click on position 3 reports index 2.
        this$0.itemClickCallback.invoke(($this_apply.getBindingAdapterPosition() - 1), this$0.faqs);
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header. An empty array still gives a list that shows only the
        // header.
        return this.faqs.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? this.headViewType : this.helpViewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Header holders have nothing to bind, so only FAQ rows are changed here.
        if (holder instanceof HelpViewHolder) {
            ItemHelpFeedbackFaqBinding binding = ((HelpViewHolder) holder).getBinding();
            // The divider is shown again first because holders are recycled. Without this, a
            // holder that last showed the bottom row would keep its divider hidden.
            binding.dividerLine.setVisibility(View.VISIBLE);
            // Position 1 is the first FAQ and position faqs.length is the last, which gives the
            // group rounded top and bottom corners. With exactly one FAQ, position 1 matches this
            // test first, so that row gets the top shape and keeps its divider.
            if (position == 1) {
                binding.contentLayout.setBackgroundResource(R.drawable.shape_setting_function_top_radius);
            } else if (position == this.faqs.length) {
                binding.contentLayout.setBackgroundResource(R.drawable.shape_setting_function_bottom_radius);
                binding.dividerLine.setVisibility(View.GONE);
            } else {
                // Middle rows get back the background the layout had when the holder was built,
                // which removes any rounded shape left from an earlier binding.
                binding.contentLayout.setBackground(((HelpViewHolder) holder).defaultBackground);
            }
            // Maps the position to the FAQ array, so position 1 shows faqs[0].
            binding.labelText.setText(this.faqs[(position - 1)]);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        if (viewType == this.headViewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_help_feedback_head, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(ctx).inflate(R.layo\u2026back_head, parent, false)");
            return new HeadViewHolder(view);
        }

        ItemHelpFeedbackFaqBinding binding = ItemHelpFeedbackFaqBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(ctx), parent, false)");
        HelpViewHolder holder = new HelpViewHolder(binding);
        // The listener is set once per holder, not on every bind, and it finds the row again on
        // each click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HelpFAQAdapter.onHelpItemClick(HelpFAQAdapter.this, holder, it);
            }
        });

        return holder;

    }


    public static final class HelpViewHolder extends RecyclerView.ViewHolder {
        private final ItemHelpFeedbackFaqBinding binding;
        /**
         * Saved once at construction so that a later bind can restore it after a rounded shape was
         * applied.
         */
        private final Drawable defaultBackground;

        public HelpViewHolder(ItemHelpFeedbackFaqBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.defaultBackground = binding.contentLayout.getBackground();
        }

        public final ItemHelpFeedbackFaqBinding getBinding() {
            return this.binding;
        }
    }

    public static final class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
