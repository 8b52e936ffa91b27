/*
 * Selectable bookmark list where each row is a FlaggedValue whose isReady flag marks selection,
 * wrapping a DataWithIcon with the bookmark and its icon. bindItem shows the title, or the URL's
 * domain when the title is empty, the URL, and a check box depending on select mode, then loads
 * the icon through Glide into a BookmarkIconTarget. onCreateViewHolder attaches a long-press
 * handler that resets the selection to the pressed row and reports it.
 */
package com.calculator.velrevel.browser.ui.bookmarks;

import galbetor.BinaryFunction;
import galbetor.DataWithIcon;
import galbetor.FlaggedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import galbetor.UrlNormalizer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calculator.velrevel.browser.data.BookmarkEntity;
import com.calculator.velrevel.databinding.BrowserItemBookmarkBinding;
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter;

public final class BookmarkAdapter
    extends BaseSelectAdapter<DataWithIcon<BookmarkEntity>, BrowserItemBookmarkBinding> {
  private final RequestManager glide;
  /**
   * Called after a long press has changed the selection; the ordinary callback is handed to
   * BaseSelectAdapter instead.
   */
  private final BinaryFunction<FlaggedValue<DataWithIcon<BookmarkEntity>>, Integer, Unit> longClickListener2;

  public BookmarkAdapter(RequestManager mGlide, BinaryFunction<? super FlaggedValue<DataWithIcon<BookmarkEntity>>, ? super Integer, Unit> callback, BinaryFunction<? super FlaggedValue<DataWithIcon<BookmarkEntity>>, ? super Integer, Unit> longClick) {
    super(callback);
    Intrinsics.checkNotNullParameter(mGlide, "mGlide");
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(longClick, "longClick");
    this.glide = mGlide;
    this.longClickListener2 = (BinaryFunction<FlaggedValue<DataWithIcon<BookmarkEntity>>, Integer, Unit>) (BinaryFunction) longClick;
    // Select mode is on from the start, so long presses are handled rather than ignored.
    this.setSelectModeQuietly(true);
  }

  // Clears the selection and toggles the long-pressed item
  private static final boolean handleLongClick(BookmarkAdapter adapter, BaseSelectAdapter.ViewHolder holder, int viewType, View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "$holder");
    // Outside select mode the press is left unhandled by returning false, so nothing is selected
    // or reported.
    if (!adapter.isSelectMode()) {
      return false;
    } else {
      // The position is read at press time rather than captured at creation, because rows can move
      // after the holder is made.
      int position = holder.getAdapterPosition();
      clearSelection$default(adapter, false, false, 2, (Object)null);
      // The flag is read after clearSelection, so it is the row's state once everything has been
      // cleared, and the next call sets the opposite.
      boolean isSelected = ((FlaggedValue)adapter.getItems().get(position)).isReady();
      setSelected$default(adapter, position, !isSelected, true, false, 8, (Object)null);
      // The second argument is the viewType captured when the holder was created, not the
      // position.
      adapter.longClickListener2.invoke(adapter.getItems().get(position), viewType);
      return true;
    }
  }

  @Override
  public void bindItem(BaseSelectAdapter.ViewHolder<BrowserItemBookmarkBinding> holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    DataWithIcon item = (DataWithIcon)((FlaggedValue)this.getItems().get(position)).getData();
    boolean isSelected = ((FlaggedValue)this.getItems().get(position)).isReady();
    String title = ((BookmarkEntity)item.getData()).getTitle();
    String displayName;
    // A null or empty title both fall back to the domain that UrlNormalizer extracts from the URL.
    if (TextUtils.isEmpty(title)) {
      displayName = UrlNormalizer.INSTANCE.getDomain(((BookmarkEntity)item.getData()).getUrl());
    } else {
      displayName = title;
    }

    BrowserItemBookmarkBinding binding = (BrowserItemBookmarkBinding)holder.getBinding();
    binding.titleText.setText(displayName);
    binding.subtitleText.setText(((BookmarkEntity)item.getData()).getUrl());
    // 8 and 0 are View.GONE and View.VISIBLE; the check box is shown, and set from the flag, only
    // when isSelectMode() returns false.
    if (this.isSelectMode()) {
      binding.checkBox.setVisibility(8);
    } else {
      binding.checkBox.setVisibility(0);
      binding.checkBox.setChecked(isSelected);
    }

    String icon = item.getIcon();
    // A new BookmarkIconTarget is made on every bind, carrying this row's binding and item.
    RequestBuilder<Drawable> builder = this.glide.load(icon).apply(this.getRequestOptions());
    ImageView iconView = binding.iconImage;
    builder.into(new BookmarkIconTarget(binding, item, iconView));
  }

  @Override
  public BaseSelectAdapter.ViewHolder<BrowserItemBookmarkBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    BaseSelectAdapter.ViewHolder<BrowserItemBookmarkBinding> holder = super.onCreateViewHolder(parent, viewType);
    BookmarkAdapter adapter = this;
    holder.itemView.setOnLongClickListener(view -> handleLongClick(adapter, holder, viewType, view));
    return holder;
  }

  @Override
  public BrowserItemBookmarkBinding createBinding(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    BrowserItemBookmarkBinding binding = BrowserItemBookmarkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
    return binding;
  }

}
