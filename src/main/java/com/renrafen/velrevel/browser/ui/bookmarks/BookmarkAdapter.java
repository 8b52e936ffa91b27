/*
 * Binds bookmark rows in a selectable list. Each row shows a title, the URL as its subtitle, a
 * selection marker and a favicon loaded through Glide into a BookmarkIconTarget; an empty title
 * falls back to the URL's host. Selection state lives in BaseSelectAdapter, and each item's
 * isLoading flag drives both the marker drawable and the long-press toggle. onCreateViewHolder
 * attaches the long-press handler once per holder, while bindItem refreshes the row contents each
 * time a position is bound. The constructor switches select mode on, so long presses take effect
 * and the marker starts hidden until select mode is turned off.
 */
package com.renrafen.velrevel.browser.ui.bookmarks;

import galbetor.BinaryFunction;
import galbetor.DataHolder;
import kotlin.jvm.internal.Intrinsics;
import galbetor.LoadableData;
import kotlin.Unit;
import galbetor.UrlUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.data.BookmarkEntity;
import com.renrafen.velrevel.browser.databinding.Browser2ItemBookmarkBinding;
import com.renrafen.velrevel.browser.ui.base.BaseSelectAdapter;
import com.bumptech.glide.RequestManager;

public final class BookmarkAdapter extends BaseSelectAdapter<DataHolder<BookmarkEntity>, Browser2ItemBookmarkBinding> {

    private final RequestManager glide;
    /**
     * Called on a long press in select mode with the pressed item; it is kept apart from the click
     * callback handed to the base class.
     */
    private final BinaryFunction<LoadableData<DataHolder<BookmarkEntity>>, Integer, Unit> longClickCallback;

    /**
     * Consumes the long press only in select mode; otherwise it returns false so the view's
     * default long-press handling runs. The row is read from the holder at press time, because one
     * holder is reused for many positions after it is created.
     */
    private static final boolean handleLongClick(final BookmarkAdapter adapter, final ViewHolder<Browser2ItemBookmarkBinding> holder, final int position, final View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (adapter.getSelectMode()) {
            int pos = holder.getAdapterPosition();
            // Clears the existing selection first, then sets the pressed row's selected value to
            // the inverse of its isLoading flag, so a row whose flag is false becomes selected.
            BaseSelectAdapter.resetSelection$default(adapter, false, false, 2, null);
            BaseSelectAdapter.setItemSelected$default(adapter, pos, !adapter.getItems().get(pos).isLoading(), true, false, 8, null);
            adapter.longClickCallback.invoke(adapter.getItems().get(pos), Integer.valueOf(position));
            return true;
        }
        return false;
    }

    public BookmarkAdapter(RequestManager glide, BinaryFunction<? super LoadableData<DataHolder<BookmarkEntity>>, ? super Integer, Unit> callback, BinaryFunction<? super LoadableData<DataHolder<BookmarkEntity>>, ? super Integer, Unit> binaryFunction) {
        super(callback);
        Intrinsics.checkNotNullParameter(glide, "mGlide");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(binaryFunction, "longClick");
        this.glide = glide;
        // The wildcard-typed argument is cast through the raw type so it can be stored with the
        // exact parameter types used when invoke is called later.
        this.longClickCallback = (BinaryFunction<LoadableData<DataHolder<BookmarkEntity>>, Integer, Unit>) (BinaryFunction) binaryFunction;
        setSelectMode(true);
    }

    @Override
    public ViewHolder<Browser2ItemBookmarkBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Holder creation comes from the base class; only the long-press listener is added here,
        // once per holder rather than on every bind.
        final ViewHolder<Browser2ItemBookmarkBinding> onCreateViewHolder = super.onCreateViewHolder(viewGroup, i);
        final BookmarkAdapter bookmarkAdapter = this;
        onCreateViewHolder.itemView.setOnLongClickListener(view -> handleLongClick(bookmarkAdapter, onCreateViewHolder, i, view));
        return onCreateViewHolder;
    }

    @Override
    public Browser2ItemBookmarkBinding createBinding(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        Browser2ItemBookmarkBinding inflate = Browser2ItemBookmarkBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        return inflate;
    }

    @Override
    public void bindItem(ViewHolder<Browser2ItemBookmarkBinding> viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The cast unwraps the LoadableData at this position to reach the bookmark's DataHolder.
        final DataHolder<BookmarkEntity> dataHolder = (DataHolder) getItems().get(i).getData();
        boolean isLoading = getItems().get(i).isLoading();
        String title = dataHolder.getData().getTitle();
        // An untitled bookmark is still identifiable, because it is listed under the host of its
        // URL.
        if (TextUtils.isEmpty(title)) {
            title = UrlUtils.Companion.getHost(dataHolder.getData().getUrl());
        }
        Browser2ItemBookmarkBinding binding = viewHolder.getBinding();
        binding.title.setText(title);
        binding.subTitle.setText(dataHolder.getData().getUrl());
        // 8 and 0 are View.GONE and View.VISIBLE. The marker is hidden in select mode and shown
        // otherwise, using the filled drawable when the row's isLoading flag is true.
        if (getSelectMode()) {
            binding.marker.setVisibility(8);
        } else {
            binding.marker.setVisibility(0);
            binding.marker.setImageResource(isLoading ? R.drawable.browser2_btn_selected : R.drawable.browser2_select_empty);
        }
        RequestManager requestManager = this.glide;
        ImageView imageView = binding.favicon;
        // The target decides what the favicon view shows, so a null resource can fall back to a
        // letter; the request options and dim alpha come from the base class.
        requestManager.load(dataHolder.getIcon()).OooO00o(getRequestOptions()).o0000oO(getDimAlpha()).o0Oo0oo(new BookmarkIconTarget(binding, dataHolder, imageView));
    }
}
