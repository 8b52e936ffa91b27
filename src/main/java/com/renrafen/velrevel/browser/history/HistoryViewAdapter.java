/*
 * Shows search-history entries as list rows, each with the search key text and an icon picked by
 * whether that key looks like a web URL. Rows are inflated in createBinding through the base
 * class's onCreateViewHolder, which also wires the row and delete-button clicks once per holder.
 * bindViewHolder then fills in the text and icon for each position. On a click, the entry at the
 * holder's current position is looked up and its SearchKeyEntity is passed to the listener given
 * at construction. updateData swaps the whole item list and redraws every row.
 */
package com.renrafen.velrevel.browser.history;

import galbetor.IconDataHolder;
import kotlin.jvm.internal.Intrinsics;
import galbetor.SearchKeyEntity;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrafen.velrevel.base.model.adapter.BaseAdapter;
import com.renrafen.velrevel.base.model.adapter.BaseGlideAdapter;
import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.Browser2ItemHistoryViewBinding;
import com.bumptech.glide.OooOO0O;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class HistoryViewAdapter extends BaseGlideAdapter<IconDataHolder<SearchKeyEntity>, Browser2ItemHistoryViewBinding> {
    /**
     * Receives both open and delete requests; the adapter itself never changes its items in
     * response.
     */
    private final HistoryItemListener itemClickListener;

    public interface HistoryItemListener {
        void onDelete( SearchKeyEntity searchHistory);

        void onItemClick(SearchKeyEntity searchHistory);

    }

    /**
     * Both arguments are required; the Intrinsics checks throw at once on null instead of failing
     * later on a click.
     */
    public HistoryViewAdapter(OooOO0O requestManager, HistoryViewAdapter.HistoryItemListener itemClickListener) {
        super(requestManager);
        Intrinsics.checkNotNullParameter(requestManager, "glide");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void bindViewHolder(BaseAdapter.ViewHolder<Browser2ItemHistoryViewBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        IconDataHolder<SearchKeyEntity> item = getItems().get(position);
        Browser2ItemHistoryViewBinding binding = holder.getBinding();
        binding.titleTv.setText(item.getData().getSearchKey());
        // For example, "Example.com" lowercases to "example.com" and gets the URL icon, while
        // "weather today" contains a space and gets the text icon.
        if (isUrl(item.getData().getSearchKey())) {
            binding.iconIv.setImageResource(R.drawable.browser2_search_key_url);
        } else {
            binding.iconIv.setImageResource(R.drawable.browser2_search_key_text);
        }
    }

    private final boolean isUrl(String it) {
        Pattern webUrl = Patterns.WEB_URL;
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // Locale.ROOT keeps the lowercasing free of locale-specific case rules. Because matches()
        // must cover the whole string, a URL embedded in other words does not count.
        String lowerCase = it.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return webUrl.matcher(lowerCase).matches();
    }

    @Override
    public BaseAdapter.ViewHolder<Browser2ItemHistoryViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        Browser2ItemHistoryViewBinding binding = (Browser2ItemHistoryViewBinding) holder.getBinding();
        // Clicks are wired here, once per holder, not in bindViewHolder, so each click reads the
        // holder's position at click time rather than a position captured at bind time.
        binding.getRoot().setOnClickListener(v -> handleItemClick(holder, HistoryViewAdapter.this, v));
        binding.deleteIv.setOnClickListener(v -> handleDeleteClick(HistoryViewAdapter.this, holder, v));
        return holder;
    }

    private static final void handleItemClick(BaseAdapter.ViewHolder holder, HistoryViewAdapter adapter, View v) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A position of -1 means the holder is not bound to an item, so the click is dropped
        // instead of indexing the list with -1.
        if (holder.getAdapterPosition() != -1) {
            adapter.getItemClickListener().onItemClick((SearchKeyEntity) ((IconDataHolder)adapter.getItems().get(holder.getAdapterPosition())).getData());

        }
    }

    private static final void handleDeleteClick(HistoryViewAdapter adapter, BaseAdapter.ViewHolder holder, View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Same guard as handleItemClick. The row stays shown until new data arrives through
        // updateData.
        if (holder.getAdapterPosition() != -1) {
            adapter.getItemClickListener().onDelete((SearchKeyEntity) ((IconDataHolder)adapter.getItems().get(holder.getAdapterPosition())).getData());
        }
    }

    public final HistoryItemListener getItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    public Browser2ItemHistoryViewBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
         // attachToParent is false because the list attaches the row itself; attaching it here
         // would add it twice.
         Browser2ItemHistoryViewBinding inflate = Browser2ItemHistoryViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context),parent, false)");
        return inflate;
    }
    public void updateData( List<? extends IconDataHolder<SearchKeyEntity>> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The entries are copied into the existing list, so later changes to the caller's list are
        // not seen. An empty list leaves the adapter empty.
        getItems().clear();
        getItems().addAll(data);
        String str = "updateData: " + getItemCount();
         notifyDataSetChanged();
    }

}
