/*
 * Binds browsing history rows, each holding a history entity and an icon address, into list items
 * and loads the icon with Glide. A row shows the page title, or the domain when the title is
 * empty, together with the url. When no icon drawable arrives, a capital letter from the domain is
 * shown instead. updateData replaces the whole list, getItem gives bounded access used by the date
 * decoration, and each holder gets its click listener once, when it is created.
 */
package com.calculator.velrevel.browser.ui.history;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calculator.velrevel.browser.ui.history.ImageViewTarget;
import com.bumptech.glide.util.Executors;

import com.calculator.velrevel.browser.ui.base.BaseAdapter;
import com.calculator.velrevel.browser.ui.base.BaseGlideAdapter;
import com.calculator.velrevel.databinding.BrowserItemHistoryBinding;

import app.browser.db.HistoryEntity;
import app.browser.history.HistoryItemClickListener;
import app.browser.utils.UrlUtils;
import app.webview.callbacks.DataWithIcon;
import app.coroutine.CoroutineUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * History adapter
 *
 */
public final class HistoryAdapter extends BaseGlideAdapter {

    public interface OnItemClickListener {
        void onItemClick(HistoryEntity item);
    }

    /**
     * Not checked for null when the adapter is built.
     */
    public final OnItemClickListener listener;

    public HistoryAdapter(RequestManager glide, OnItemClickListener listener) {
        super(glide);
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.ViewHolder holder, int position) {
        // items is the list held by the base adapter, and updateData is the only writer shown
        // here.
        DataWithIcon<HistoryEntity> item = items.get(position);


        String title = item.getData().title;
        if(TextUtils.isEmpty(title)) {
            // An empty or null title falls back to the url's domain.
            title = UrlUtils.getDomain(item.getData().url);
        }

        BrowserItemHistoryBinding binding = (BrowserItemHistoryBinding) holder.binding;

        // The view named urlText gets the title, and titleText gets the url.
        binding.urlText.setText(title);
        binding.titleText.setText(item.getData().url);
        String icon = item.getIcon();

        // The request reuses the base adapter's requestOptions and thumbnailMultiplier.
        RequestBuilder<Drawable> builder =
                glide.load(icon)
                        .N_2(requestOptions)
                        .e0(thumbnailMultiplier);

        ImageView iconView = binding.iconImage;
        // Falls back to the first letter of the domain when no favicon loads.
        builder.S(new ImageViewTarget<Drawable>(iconView) {
            @Override
            public void setResource(Drawable resource) {
                // A loaded drawable clears the letter text and sets a white background tint behind
                // the icon.
                if (resource != null) {
                    binding.iconImage.setImageDrawable(resource);
                    binding.timeText.setText("");
                    binding.iconImage.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                } else {
                    // The tint and image are cleared, and the upper-cased first character of the
                    // domain goes into timeText; a domain starting with w shows W.
                    String name = String.valueOf(Character.toUpperCase(CoroutineUtils.firstChar(UrlUtils.getDomain(item.getData().url))));
                    Intrinsics.stringPlus("setResource: ", name);
                    binding.iconImage.setBackgroundTintList(null);
                    binding.iconImage.setImageURI(null);
                    binding.timeText.setText(name);
                }
            }
        }, null, builder, Executors.mainThreadExecutor());
    }

    public final HistoryEntity getItem(int index) {
        // Out-of-range indexes, including -1 and getItemCount(), return null instead of throwing,
        // which lets callers look at neighbouring rows without their own bounds check.
        if (index >= 0 && index < getItemCount()) {
            return items.get(index).getData();
        }
        return null;
    }
    public void updateData(List<? extends DataWithIcon<HistoryEntity>> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The old rows are dropped and the whole list is rebound, so no change animations run.
        items.clear();
        items.addAll(data);
        Intrinsics.stringPlus("updateData: ", Integer.valueOf(getItemCount()));
        notifyDataSetChanged();
    }

    @Override
    public ViewBinding createItemBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BrowserItemHistoryBinding inflate = BrowserItemHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context),parent, false)");
        return inflate;
    }

    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The listener is attached once per holder, not on each bind, so a holder keeps the same
        // listener while it is rebound to other rows.
        holder.itemView.setOnClickListener(new HistoryItemClickListener(holder, this));
        return holder;
    }
}
