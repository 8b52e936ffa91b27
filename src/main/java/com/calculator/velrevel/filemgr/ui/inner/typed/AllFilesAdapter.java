/*
 * Shows one fixed row per AllFile constant, in the order values() returns them, each with icon,
 * label and count. A tapped row's constant is reported to the callback given at construction. The
 * array is taken once in the constructor, and both getItemCount and binding read it. Row clicks
 * resolve the constant from the holder's current position. Counts are read from the constant at
 * bind time, so a changed count appears only when the row is bound again.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import galbetor.UnaryFunction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.databinding.FilemgrItemAllFilesBinding;
import com.calculator.velrevel.filemgr.data.AllFile;

public final class AllFilesAdapter extends RecyclerView.Adapter<AllFilesAdapter.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Receives the AllFile of a tapped row, and it is the only path by which clicks leave this
     * adapter.
     */
    private final UnaryFunction<AllFile, Unit> clickCallback;
    private AllFile[] files;

    public AllFilesAdapter(UnaryFunction<? super AllFile, Unit> mCallback) {
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        // The cast only narrows the declared type: a function that accepts a supertype of AllFile
        // accepts any AllFile.
        this.clickCallback = (UnaryFunction<AllFile, Unit>) mCallback;
        // Enum values() returns a new array on each call, so the adapter keeps its own snapshot of
        // the constants.
        this.files = AllFile.values();
    }

    private static final void handleClick(ViewHolder viewHolder, AllFilesAdapter this$0, View view) {
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The position is read at click time rather than captured at bind time, so a recycled
        // holder reports the row it currently shows.
        int position = viewHolder.getAdapterPosition();
        AllFile model = this$0.files[position];
        this$0.clickCallback.invoke(model);
    }

    /**
     * Returns the adapter's own array, not a copy, so writing into it changes what rows show after
     * their next bind.
     */
    public final AllFile[] getFiles() {
        return this.files;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(files[position]);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolder holder = new ViewHolder(ViewHolder.Companion.inflateBinding(parent));
        // One listener per holder, set once at creation rather than on every bind.
        holder.itemView.setOnClickListener(view -> {
            handleClick(holder, this, view);
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.files.length;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion(null);
        private final ImageView icon;
        private final TextView label;
        private final TextView count;

        public ViewHolder(FilemgrItemAllFilesBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            // The three views are looked up once here, so bind only sets their content.
            AppCompatImageView appCompatImageView = binding.filemgrFragmentAllFilesImages;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.filemgrFragmentAllFilesImages");
            this.icon = appCompatImageView;
            AppCompatTextView appCompatTextView = binding.filemgrFragmentAllFilesText;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.filemgrFragmentAllFilesText");
            this.label = appCompatTextView;
            AppCompatTextView appCompatTextView2 = binding.filemgrFragmentAllFilesCount;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.filemgrFragmentAllFilesCount");
            this.count = appCompatTextView2;
        }

        public final void bind(AllFile entity) {
            Intrinsics.checkNotNullParameter(entity, "entity");
            // getIcon is used as a drawable resource id.
            this.icon.setImageResource(entity.getIcon());
            this.label.setText(entity.getLabelName());
            // String.valueOf keeps a numeric count from being passed to setText(int), which would
            // treat it as a string resource id.
            this.count.setText(String.valueOf(entity.getCount()));
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }

            /**
             * attachToRoot is false because RecyclerView attaches the row itself; the parent only
             * supplies layout params.
             */
            public final FilemgrItemAllFilesBinding inflateBinding(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                FilemgrItemAllFilesBinding binding = FilemgrItemAllFilesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
                return binding;
            }
        }
    }

    /**
     * Has no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
