/*
 * Binds saved links to the item views of a selectable base adapter, filling each tile's title
 * text, icon and check mark. While select mode is on, a shared placeholder entry is kept as the
 * last list item and drawn as an add tile; setSelectMode and updateData keep it there, and addIcon
 * inserts new links just before it. Icons come from a fixed table keyed by exact URL, or else from
 * the item's own icon. They are loaded through Glide with an IconLoadListener that restyles the
 * tile. Long presses on rows other than the last one toggle the item's selection in select mode
 * and report it through the long-click callback.
 */
package com.calculator.velrevel.browser.ui.link;

import galbetor.BinaryFunction;
import galbetor.DataHolder;
import galbetor.DataWithIcon;
import kotlin.jvm.internal.DefaultConstructorMarker;
import galbetor.FlaggedData;
import kotlin.collections.CollectionsKt;
import galbetor.LinkEntity;
import galbetor.MapsKt;
import galbetor.PairFactoryKt;
import kotlin.Unit;
import galbetor.UrlNormalizer;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.calculator.velrevel.databinding.BrowserItemLinkBinding;
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter;

import java.util.List;
import java.util.Map;

import kotlin.text.OooOOO;

public final class LinkAdapter extends BaseSelectAdapter<DataWithIcon<LinkEntity>, BrowserItemLinkBinding> {
    public static final Companion Companion = new Companion(null);

    private static final Map<String, Integer> siteIcons = MapsKt.mapOf(
            PairFactoryKt.pairOf("https://www.google.com", 2131755016),
            PairFactoryKt.pairOf("https://m.youtube.com", 2131755020),
            PairFactoryKt.pairOf("https://m.facebook.com", 2131755015),
            PairFactoryKt.pairOf("https://www.amazon.com", 2131755014),
            PairFactoryKt.pairOf("https://www.reddit.com", 2131755017),
            PairFactoryKt.pairOf("https://mobile.twitter.com", 2131755018),
            PairFactoryKt.pairOf("https://www.wikipedia.org", 2131755019));

    private final RequestManager glide;
    /**
     * Background colour for the trailing add tile.
     */
    private final int cardColor;
    /**
     * Card colour that IconLoadListener applies when an icon fails to load, read through
     * getFailedCardColor.
     */
    private final int failedCardColor;
    /**
     * Receives the long-pressed item and the view type of its holder.
     */
    private final BinaryFunction<DataHolder<DataWithIcon<LinkEntity>>, Integer, Unit> onItemLongClick;

    // Trailing "add" item shown at the end of the list
    private static final FlaggedData<DataWithIcon<LinkEntity>> placeholderItem =
            new FlaggedData<>(new DataWithIcon(new LinkEntity("", null, 0L, 6, null), null, 2, null), false, false, 6, null);

    /**
     * Static accessor so IconLoadListener, which holds only the adapter reference, can read this
     * private colour.
     */
    public static final int getFailedCardColor(LinkAdapter adapter) {
        return adapter.failedCardColor;
    }

    /**
     * Long-press handler shared by every holder. Here i is the view type fixed when the holder was
     * created, so holders made for the last position (type 0) do nothing, and type 1 rows act only
     * in select mode. It always returns true, consuming the press even when nothing changes.
     */
    private static final boolean handleLongClick(BaseSelectAdapter.ViewHolder viewHolder, LinkAdapter linkAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(linkAdapter, "this$0");
        // Converts the RecyclerView position into an items index by dropping header rows; for
        // example, adapter position 3 with one header gives index 2. The range check below also
        // rejects negative results such as NO_POSITION (-1).
        int absoluteAdapterPosition = viewHolder.getAdapterPosition() - linkAdapter.getHeaderCount();
        if (i != 0 && linkAdapter.isSelectMode()) {
            BaseSelectAdapter.setSelectModeDefaults(linkAdapter, false, false, 2, null);
            if (absoluteAdapterPosition >= 0 && absoluteAdapterPosition < linkAdapter.getItems().size()) {
                // Sets the selected state to the opposite of the item's current isReady flag, so a
                // second long press on the same item reverses the first.
                BaseSelectAdapter.setItemSelected(linkAdapter, absoluteAdapterPosition, !((DataHolder) linkAdapter.getItems().get(absoluteAdapterPosition)).isReady(), true, false, 8, null);
                // The callback fires only for a valid index and only after the selection change
                // has been made.
                linkAdapter.onItemLongClick.invoke(linkAdapter.getItems().get(absoluteAdapterPosition), Integer.valueOf(i));
            }
        }
        return true;
    }

    public LinkAdapter(RequestManager mGlide,
                       int i, int i2,
                       BinaryFunction<? super DataHolder<DataWithIcon<LinkEntity>>, ? super Integer, Unit> binaryFunction,
                       BinaryFunction<? super DataHolder<DataWithIcon<LinkEntity>>, ? super Integer, Unit> binaryFunction2) {
        // The click callback goes to the base adapter, while the long-click callback is kept here
        // for handleLongClick.
        super(binaryFunction);
        Intrinsics.checkNotNullParameter(mGlide, "mGlide");
        Intrinsics.checkNotNullParameter(binaryFunction, "callback");
        Intrinsics.checkNotNullParameter(binaryFunction2, "longClick");
        this.glide = mGlide;
        this.cardColor = i;
        this.failedCardColor = i2;
        // The double cast narrows the wildcard function type to the field type; handleLongClick
        // only ever passes it a DataHolder and an Integer.
        this.onItemLongClick = (BinaryFunction<DataHolder<DataWithIcon<LinkEntity>>, Integer, Unit>) (BinaryFunction) binaryFunction2;
        setSelectModeQuietly(true);
    }

    @Override
    public void bindItem(BaseSelectAdapter.ViewHolder<BrowserItemLinkBinding> viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        BrowserItemLinkBinding binding = (BrowserItemLinkBinding) viewHolder.getBinding();
        DataHolder item = (DataHolder) getItems().get(i);
        ImageView checkView = binding.thumbnailImage;
        // The check image is visible (0) outside select mode and invisible (4) inside it, so it
        // keeps its layout space either way.
        checkView.setVisibility(!isSelectMode() ? 0 : 4);
        checkView.setImageResource(item.isReady() ? 2131231314 : 2131231313);
        // The last position is drawn as the add tile only while select mode is on; outside select
        // mode the last real link is bound normally.
        if (i == getItemCount() - 1 && isSelectMode()) {
            BrowserItemLinkBinding browserItemLinkBinding = binding;
            binding.cardView.setCardBackgroundColor(this.cardColor);
            browserItemLinkBinding.iconImage.setImageResource(2131755024);
            browserItemLinkBinding.titleText.setText("");
        } else {
            CharSequence normalize = UrlNormalizer.INSTANCE.normalize(((LinkEntity) ((DataWithIcon) item.getData()).getData()).getUrl());
            // An empty normalized URL gives an empty title; otherwise the title is the string
            // value of OooOOO.o00000O applied to it, upper-cased below.
            String valueOf = normalize.length() == 0 ? "" : String.valueOf(OooOOO.o00000O(normalize));
            Object icon = ((DataWithIcon) item.getData()).getIcon();
            BrowserItemLinkBinding browserItemLinkBinding2 = binding;
            browserItemLinkBinding2.titleText.setText(valueOf.toUpperCase());
            Object obj = siteIcons.get(((LinkEntity) ((DataWithIcon) item.getData()).getData()).getUrl());
            // Table entries take precedence over the item's stored icon.
            if (obj == null) {
                obj = icon;
            }
            // Each bind registers a fresh listener tied to this holder's binding, so the title
            // visibility and card colour follow the load result rather than being set here.
            // Calling into() on the same ImageView replaces any earlier request for a recycled
            // view.
            this.glide.load(obj)
                    .OooO00o(getRequestOptions())
                    .o000000(new LinkAdapter$IconLoadListener(browserItemLinkBinding2, this))
                    .into(browserItemLinkBinding2.iconImage);
        }
        // This runs for every position, the placeholder included.
        binding.urlText.setText(((LinkEntity) ((DataWithIcon) ((DataHolder) getItems().get(i)).getData()).getData()).getTitle());
    }

    @Override
    public BaseSelectAdapter.ViewHolder<BrowserItemLinkBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BaseSelectAdapter.ViewHolder<BrowserItemLinkBinding> onCreateViewHolder = super.onCreateViewHolder(viewGroup, i);
        LinkAdapter linkAdapter = this;
        // The listener captures the view type i, not a position; the position is read from the
        // holder when the press happens.
        onCreateViewHolder.itemView.setOnLongClickListener(view -> {
            return handleLongClick(onCreateViewHolder, linkAdapter, i, view);
        });
        return onCreateViewHolder;
    }

    @Override
    public void setSelectMode(boolean z, boolean z2) {
        // The base class is always told not to notify, because the list is still edited below and
        // this method sends at most one notifyDataSetChanged itself.
        super.setSelectMode(z, false);
        if (z) {
            // Entering select mode appends the shared static placeholder. Leaving removes it by
            // equality with that same instance, so the entry in the list must stay that object.
            getItems().add(getItemCount(), placeholderItem);
        } else {
            getItems().remove(placeholderItem);
        }
        if (z2) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void updateData(List<? extends DataHolder<DataWithIcon<LinkEntity>>> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "list");
        // In select mode the placeholder is re-appended after every data replacement so it stays last,
        // then the change is announced once.
        super.updateData(list, false);
        if (isSelectMode()) {
            getItems().add(placeholderItem);
        }
        if (z) {
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts at the last position, which in select mode holds the placeholder. Assuming no
     * headers, three links plus the placeholder give getItemCount() 4, so the new link lands at
     * index 3 and the placeholder moves to 4.
     */
    public final void addIcon(DataWithIcon<LinkEntity> dataWithIcon) {
        Intrinsics.checkNotNullParameter(dataWithIcon, "iconData");
        insertItem(new FlaggedData<>(dataWithIcon, false, false, 6, null), getItemCount() - 1);
    }

    private final void insertItem(DataHolder<DataWithIcon<LinkEntity>> dataHolder, int i) {
        getItems().add(i, dataHolder);
        // Item indices exclude header rows, so the notification is shifted by getHeaderCount();
        // for example, index 2 with one header notifies position 3.
        notifyItemInserted(i + getHeaderCount());
    }

    @Override
    public BrowserItemLinkBinding createBinding(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        BrowserItemLinkBinding inflate = BrowserItemLinkBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return inflate;
    }

    @Override
    public long getItemId(int i) {
        // Ids come from each entry's LinkEntity, the placeholder's included.
        return ((LinkEntity) ((DataWithIcon) ((DataHolder) getItems().get(i)).getData()).getData()).getId();
    }

    @Override
    public int getItemViewType(int i) {
        // Only the last position gets type 0, which matches the placeholder check in bindItem and
        // the guard in handleLongClick.
        return i == getItemCount() - 1 ? 0 : 1;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
