/*
 * Binds link tiles into a grid, loading each favicon with Glide and showing an upper-cased
 * character taken from the URL's host until an icon loads or when it fails. While getSelectMode()
 * is true, which the constructor sets, the check markers are hidden and the items list ends with a
 * shared placeholder that renders as an add tile of view type 0. update and updateViewMode append
 * or remove that placeholder, and addLinkItem inserts new links just before it. A long press on a
 * regular tile turns select mode off, toggles that item's checked state and reports it through the
 * long-click callback.
 */
package com.renrafen.velrevel.browser.ui.link;

import galbetor.AdConfig2;
import galbetor.AppConfig;
import galbetor.BaseRequestOptions;
import galbetor.BinaryFunction;
import galbetor.CenterCropTransformation;
import kotlin.collections.CollectionsKt;
import galbetor.DataHolder;
import galbetor.DensityUtils;
import galbetor.LinkEntity2;
import galbetor.LoadableData;
import galbetor.RequestListener;
import galbetor.RequestOptions;
import galbetor.RoundedCornerTransform;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import galbetor.Target;
import kotlin.Unit;
import galbetor.UrlUtils;
import galbetor.ValueHolder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.Browser2ItemLinkBinding;
import com.renrafen.velrevel.browser.ui.base.BaseSelectAdapter;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

import kotlin.text.StringsKt;

public final class LinkAdapter extends BaseSelectAdapter<DataHolder<LinkEntity2>, Browser2ItemLinkBinding> {

  public static final Companion Companion = new Companion();
  /**
   * One static placeholder instance is shared by every adapter and is appended as the trailing
   * add-tile item.
   */
  private static final ValueHolder<DataHolder<LinkEntity2>> placeholder = new ValueHolder<>(new DataHolder<>(new LinkEntity2("", null, 0L), null), false, false);
  private final RequestManager glide;
  private final int loadingColor;
  private final int errorColor;
  private final BinaryFunction<LoadableData<DataHolder<LinkEntity2>>, Integer, Unit> longClickCallback;
  private final RequestOptions requestOptions2;

  public LinkAdapter(
      @NonNull final RequestManager mGlide,
      final int loadingColor,
      final int errorColor, @NonNull BinaryFunction<? super LoadableData<DataHolder<LinkEntity2>>, ? super Integer, Unit> callback, @NonNull final BinaryFunction<? super LoadableData<DataHolder<LinkEntity2>>, ? super Integer, Unit> longClick) {
    super(callback);
    this.glide = mGlide;
    this.loadingColor = loadingColor;
    this.errorColor = errorColor;
    // Unchecked cast that narrows the wildcard callback type to the field's exact type.
    longClickCallback = (BinaryFunction<LoadableData<DataHolder<LinkEntity2>>, Integer, Unit>) (BinaryFunction) longClick;
    setSelectMode(true);
    // Centre-crops each favicon, rounds it to 16dp corners and applies a RoundedCornerTransform
    // built from 16dp, a light grey colour and 1dp.
    BaseRequestOptions<RequestOptions> options = new RequestOptions().o00Oo0(new CenterCropTransformation(),
              new RoundedCorners(DensityUtils.dpToPxInt(16)),
              new RoundedCornerTransform(DensityUtils.dpToPx(16f), Color.parseColor("#E5E5E5"), DensityUtils.dpToPx(1f))
      );
    requestOptions2 = (RequestOptions) options;
  }

  @Override
  public void bindItem(@NonNull ViewHolder<Browser2ItemLinkBinding> holder, int position) {
    new StringBuilder().append("bind: ").append(position);
    Browser2ItemLinkBinding binding = holder.getBinding();
    LoadableData<DataHolder<LinkEntity2>> item = getItems().get(position);
    binding.favorMarker.setVisibility(getSelectMode() ? View.INVISIBLE : View.VISIBLE);
    // isLoading() is the item's checked flag here, choosing between the on and off check icons.
    binding.favorMarker.setImageResource(item.isLoading() ? R.drawable.browser2_ic_check_on : R.drawable.browser2_ic_check_off);
    // In select mode the last position holds the placeholder, so it is drawn as the add tile
    // instead of loading a favicon.
    if (position == getItemCount() - 1 && getSelectMode()) {
      binding.corner.setCardBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.browser2_base_theme_color));
      binding.bgView.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.browser2_add_link_bg));
      binding.favicon.setImageResource(R.mipmap.browser2_ic_add);
      binding.favorAlphabet.setText("");
    } else {
      binding.bgView.setBackgroundResource(R.drawable.browser2_bg_link_item);
      CharSequence document = UrlUtils.companion.getHost(item.getData().getData().getUrl());
      // An empty host leaves the letter blank; otherwise StringsKt.o00000O picks the single
      // character shown.
      String alphabet = document.length() == 0 ? "" : String.valueOf(StringsKt.o00000O(document));
      Object str = item.getData().getIcon();
      binding.favorAlphabet.setText(alphabet.toUpperCase());
        Integer num;
        // When a config is present it may map the URL to an icon resource, and that resource then
        // takes precedence over the item's stored icon.
        AdConfig2 adConfig = AppConfig.INSTANCE.getConfig();
        if (adConfig != null) {
            String url = item.getData().getData().getUrl();
            num = adConfig.getIconResource(url);
        } else {
            num = null;
        }
        glide.load(num != null ? num : str).apply(getRequestOptions())
          .o0000oO(getDimAlpha())
          .o000000(new RequestListener<Drawable>() {
              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                  // On a successful load the letter is hidden behind the icon on a white card; on
                  // failure the letter stays visible on errorColor. Returning false in both cases
                  // lets Glide still update the target.
                  binding.favorAlphabet.setVisibility(View.INVISIBLE);
                  binding.corner.setCardBackgroundColor(Color.WHITE);
                  return false;
              }

              @Override
              public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                  binding.favorAlphabet.setVisibility(View.VISIBLE);
                  binding.corner.setCardBackgroundColor(errorColor);
                  return false;
              }
          }).into(binding.favicon);
    }
    TextView textView = binding.favorTitle;
    String title = getItems().get(position).getData().getData().getTitle();
    textView.setText(title);
  }

  @NonNull
  @Override
  public RequestOptions getRequestOptions() {
    return requestOptions2;
  }

  @NonNull
  @Override
  public ViewHolder<Browser2ItemLinkBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ViewHolder<Browser2ItemLinkBinding> holder = super.onCreateViewHolder(parent, viewType);
    final LinkAdapter adapter = this;
    holder.itemView.setOnLongClickListener(view -> {
      // The holder's adapter position includes headers, so they are subtracted to index into the
      // items list.
      int position = holder.getAdapterPosition() - getHeaderCount();
      // The add tile (view type 0) ignores long presses, and so does everything when select mode
      // is already off.
      if (viewType != 0 && getSelectMode()) {
        // Leaving select mode removes the trailing placeholder before the position is checked and
        // used.
        BaseSelectAdapter.updateViewMode$default(adapter, false, false, 2, null);
        if (position >= 0 && position < adapter.getItems().size()) {
          BaseSelectAdapter.selectItem$default(adapter, position, !adapter.getItems().get(position).isLoading(), true, false, 8, null);
          longClickCallback.invoke(adapter.getItems().get(position), viewType);
        }
      }
      // The long press is always consumed, even when nothing changes.
      return true;
    });
    return holder;
  }

  public final void insertItem(@NonNull LoadableData<DataHolder<LinkEntity2>> iconData, int position) {
    getItems().add(position, iconData);
    // Notified positions include the header rows, while items indices do not.
    notifyItemInserted(position + getHeaderCount());
  }

  @Override
  public void update(@NonNull List<? extends LoadableData<DataHolder<LinkEntity2>>> list, boolean isPost) {
    // The base update runs without notifying, so the placeholder can be appended first and a
    // single notifyDataSetChanged covers both changes.
    super.update(list, false);
    if (getSelectMode()) {
      getItems().add(placeholder);
    }
    if (isPost) {
      notifyDataSetChanged();
    }
  }

  @Override
  public void updateViewMode(boolean selectMode, boolean isPost) {
    super.updateViewMode(selectMode, false);
    if (selectMode) {
      // The placeholder is added at index getItemCount(); switching the mode off drops whatever is
      // last in the list.
      getItems().add(getItemCount(), placeholder);
    } else {
        CollectionsKt.removeLast(getItems());
    }
    if (isPost) {
      notifyDataSetChanged();
    }
  }

  public final void addLinkItem(@NonNull DataHolder<LinkEntity2> iconData) {
    // Inserts just before the last element, which in select mode keeps the add tile at the end.
    insertItem(new ValueHolder<>(iconData, false, false), getItemCount() - 1);
  }

  @NonNull
  @Override
  public Browser2ItemLinkBinding createBinding(@NonNull ViewGroup parent, int viewType) {
    Browser2ItemLinkBinding inflate = Browser2ItemLinkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return inflate;
  }

  @Override
  public long getItemId(int position) {
    return ((LinkEntity2)getItems().get(position).getData().getData()).getId();
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is always type 0 and every other position is type 1, whichever mode is
    // active.
    return position == getItemCount() - 1 ? 0 : 1;
  }

  public static final class Companion {
    private Companion() {}
  }
}
