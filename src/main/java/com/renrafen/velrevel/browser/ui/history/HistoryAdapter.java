/*
 * Shows history records as rows with a title, URL and icon, and reports row clicks. updateData
 * replaces the shared item list and redraws every row. bindItem fills each row and hands the icon
 * request to an IconLoadTarget. That target shows the loaded drawable, or with no drawable shows
 * the domain's capitalized first letter instead.
 */
package com.renrafen.velrevel.browser.ui.history;

import galbetor.HistoryRecord;
import galbetor.IconDataHolder;
import galbetor.UrlHelper;
import galbetor.ViewResourceTarget;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.velrevel.browser.databinding.Browser2ItemHistoryBinding;
import com.renrafen.velrevel.browser.ui.base.BaseAdapter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import kotlin.text.StringsKt;

@SuppressLint("CheckResult")
public final class HistoryAdapter extends BaseAdapter<IconDataHolder<HistoryRecord>,Browser2ItemHistoryBinding> {

    public interface OnItemClickListener {
        void onItemClick(HistoryRecord bookmark);
    }

    private final RequestManager glide;

    /**
     * May be null; clicks are then ignored.
     */
    private final OnItemClickListener listener;

    public HistoryAdapter(RequestManager glide, OnItemClickListener listener) {
        this.glide = glide;
        this.listener = listener;
    }

    @Override
    public void bindItem(@NonNull BaseAdapter.ViewHolder holder, int position) {
        IconDataHolder<HistoryRecord> item = getDatas().get(position);
        String title = item.getData().getTitle();
        // isEmpty covers both null and "", so either falls back to the URL's display domain.
        if(TextUtils.isEmpty(title)) {
            title = UrlHelper.INSTANCE.getDisplayDomain(item.getData().getUrl());
        }
        Browser2ItemHistoryBinding binding = (Browser2ItemHistoryBinding) holder.getBinding();
        binding.tvTitle.setText(title);
        binding.tvUrl.setText(item.getData().getUrl());
        String icon = item.getIcon();
        // Each bind starts a new request into a fresh target that holds this row's binding and
        // item. The outcome is applied only in IconLoadTarget.setResource.
        RequestBuilder<Drawable> requestBuilder = glide.load(icon).OooO00o(getRequestOptions()).o0000O00(getTransitionOptions());
        ImageView imageView = binding.ivIcon;
        requestBuilder.into(new IconLoadTarget(binding,item,imageView));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The listener is set once per created holder, not per bind, so recycled rows keep it
        // without reattaching.
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time so a recycled holder reports its current item; -1
            // means the holder has no adapter position, such as after removal.
            if(holder.getAdapterPosition() != -1 && listener != null){
                listener.onItemClick(getDatas().get(holder.getAdapterPosition()).getData());
            }
        });
        return holder;
    }

    @Nullable
    public final HistoryRecord getItem(int index) {
        // Out-of-range indexes such as -1 or getItemCount() return null instead of throwing.
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        return getDatas().get(index).getData();
    }

    @Override
    public Browser2ItemHistoryBinding createBinding(@NonNull ViewGroup parent, int viewType) {
        Browser2ItemHistoryBinding binding
                = Browser2ItemHistoryBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
        return binding;
    }

    public void updateData(@NonNull List<? extends IconDataHolder<HistoryRecord>> data) {
        getDatas().clear();
        getDatas().addAll(data);
        // With no diffing, every visible row is rebound and its icon is requested again.
        notifyDataSetChanged();
    }

    final static class IconLoadTarget extends ViewResourceTarget<Drawable> {
        final Browser2ItemHistoryBinding binding;
        final IconDataHolder<HistoryRecord> item;

        IconLoadTarget(Browser2ItemHistoryBinding binding, IconDataHolder<HistoryRecord> item, ImageView view) {
            super(view);
            this.binding = binding;
            this.item = item;
        }

        /**
         * A null resource takes the letter branch, so both branches must reset what the other sets
         * on a reused row.
         */
        @Override protected void setResource(@Nullable Drawable resource) {
            if (resource != null) {
                binding.ivIcon.setImageDrawable(resource);
                // Clears a letter left from an earlier fallback on this reused row.
                binding.tvIconLetter.setText("");
                binding.ivIcon.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            } else {
                // No icon loaded: show the domain's first letter instead
                String domain = UrlHelper.INSTANCE.getDisplayDomain(item.getData().getUrl());
                String icon = TextUtils.isEmpty(domain) ? "" : String.valueOf(Character.toUpperCase(StringsKt.first(domain)));
                // An empty display domain shows no letter, because first throws on an empty
                // string.
                binding.ivIcon.setBackgroundTintList(null);
                // Clears any drawable left from a previous binding so only the letter shows.
                binding.ivIcon.setImageURI(null);
                binding.tvIconLetter.setText(icon);
            }
        }
    }
}
