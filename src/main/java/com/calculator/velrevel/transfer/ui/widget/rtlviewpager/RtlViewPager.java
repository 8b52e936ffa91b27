/*
 * Extends ViewPager so that, under a right-to-left locale, pages run in reverse order while
 * callers keep using left-to-right indexes. setAdapter wraps the given adapter in RtlPagerAdapter,
 * which maps raw pager position p to logical index count - 1 - p, and getAdapter unwraps it again.
 * getCurrentItem and both setCurrentItem overloads mirror positions through mirrorPosition. Page
 * change listeners are wrapped so they hear logical positions, and the suppressNotification flag
 * hides internal jumps from them. While the view is attached to a window, AdapterObserver watches
 * the wrapper for count changes, and SavedState keeps the logical position with the direction it
 * was taken in.
 */
package com.calculator.velrevel.transfer.ui.widget.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

public class RtlViewPager extends ViewPager {
  /**
   * Maps each listener given to addOnPageChangeListener to its RTL wrapper, so
   * removeOnPageChangeListener can hand the superclass the same wrapper. Entries are added only in
   * RTL.
   */
  private final Map<OnPageChangeListener, OnPageChangeListener> listenerMap = new ArrayMap<>(1);

  private DataSetObserver adapterObserver;

  /**
   * True only while setCurrentItemWithoutNotification runs. RtlPageChangeListener drops every
   * callback while it is set.
   */
  private boolean suppressNotification;

  public RtlViewPager(Context context,
      AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Registers only on an RtlPagerAdapter and only once. It then calls notifyCountChanged, so a
   * count change made while no observer was registered is acted on now. When called from
   * setAdapter, the count still equals cachedCount, so that call changes nothing.
   */
  private void attachAdapterObserver(PagerAdapter adapter) {
    if (adapter instanceof RtlPagerAdapter && adapterObserver == null) {
      RtlPagerAdapter rtlAdapter = (RtlPagerAdapter) adapter;
      adapterObserver = new AdapterObserver(rtlAdapter);
      adapter.registerDataSetObserver(adapterObserver);
      rtlAdapter.notifyCountChanged();
    }
  }

  /**
   * The mapping is its own inverse: with 5 pages in RTL, 1 becomes 5 - 1 - 1 = 3 and 3 becomes 1.
   * Negative values and LTR pass through unchanged, and without an adapter the result is 0.
   */
  private int mirrorPosition(int position) {
    if (position < 0 || !isRtl()) {
      return position;
    }
    if (getAdapter() == null) {
      return 0;
    }
    return getAdapter().getCount() - position - 1;
  }

  private void detachAdapterObserver() {
    PagerAdapter adapter = super.getAdapter();
    if (adapter instanceof RtlPagerAdapter && adapterObserver != null) {
      adapter.unregisterDataSetObserver(adapterObserver);
      adapterObserver = null;
    }
  }

  private void setCurrentItemWithoutNotification(int item) {
    suppressNotification = true;
    setCurrentItem(item, false);
    suppressNotification = false;
  }

  protected boolean isRtl() {
    return TextUtilsCompat.getLayoutDirectionFromLocale(getContext().getResources().getConfiguration().locale) == ViewCompat.LAYOUT_DIRECTION_RTL;
  }

  @Override
  public void addOnPageChangeListener(OnPageChangeListener listener) {
    if (isRtl()) {
      RtlPageChangeListener rtlPageChangeListener = new RtlPageChangeListener(listener);
      listenerMap.put(listener, rtlPageChangeListener);
      listener = rtlPageChangeListener;
    }
    super.addOnPageChangeListener(listener);
  }

  @Override
  public void fakeDragBy(float xOffset) {
    super.fakeDragBy(isRtl() ? xOffset : -xOffset);
  }

  @Nullable
  @Override
  public PagerAdapter getAdapter() {
    PagerAdapter adapter = super.getAdapter();
    if (adapter instanceof RtlPagerAdapter) {
      adapter = ((RtlPagerAdapter) adapter).getWrappedAdapter();
    }
    return adapter;
  }

  @Override
  public int getCurrentItem() {
    return mirrorPosition(super.getCurrentItem());
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attachAdapterObserver(super.getAdapter());
  }

  @Override
  protected void onDetachedFromWindow() {
    detachAdapterObserver();
    super.onDetachedFromWindow();
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // The cast expects the state built by onSaveInstanceState. If the direction changed since
    // saving, the stored logical position is set again and mirrored for the new direction.
    // Otherwise the raw position restored by the superclass already matches.
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.superState);
    if (savedState.isRtl != isRtl()) {
      setCurrentItem(savedState.position, false);
    }
  }

  @Override
  public Parcelable onSaveInstanceState() {
    return new SavedState(super.onSaveInstanceState(), getCurrentItem(), isRtl());
  }

  @Override
  public void removeOnPageChangeListener(OnPageChangeListener listener) {
    if (isRtl()) {
      // Swaps in the wrapper recorded by addOnPageChangeListener and drops that map entry.
      listener = listenerMap.remove(listener);
    }
    super.removeOnPageChangeListener(listener);
  }

  @Override
  public void setAdapter(@Nullable PagerAdapter adapter) {
    detachAdapterObserver();

    boolean wrap = adapter != null && isRtl();
    if (wrap) {
      adapter = new RtlPagerAdapter(adapter);
      attachAdapterObserver(adapter);
    }

    super.setAdapter(adapter);

    // In RTL the first logical page sits at the last raw position, so the pager moves there
    // without telling listeners. With 4 pages, 0 mirrors to raw 3.
    if (wrap) {
      setCurrentItemWithoutNotification(0);
    }
  }

  @Override
  public void setCurrentItem(int item) {
    super.setCurrentItem(mirrorPosition(item));
  }

  @Override
  public void setCurrentItem(int item, boolean smoothScroll) {
    super.setCurrentItem(mirrorPosition(item), smoothScroll);
  }

  /**
   * Reverses page order for the wrapped adapter. cachedCount is the count last seen; it is used to
   * notice changes and to mirror setPrimaryItem.
   */
  private class RtlPagerAdapter extends DelegatingPagerAdapter {
    private int cachedCount;

    public RtlPagerAdapter(PagerAdapter adapter) {
      super(adapter);
      cachedCount = adapter.getCount();
    }

    /**
     * On a change, the pager moves silently to the old count minus one, and setCurrentItem then
     * mirrors that against the new count. Going from 3 to 5 pages passes 2, and mirrorPosition
     * gives 5 - 2 - 1 = 2. The cache is updated only after the move.
     */
    private void notifyCountChanged() {
      int newCount = getCount();
      if (newCount != cachedCount) {
        setCurrentItemWithoutNotification(Math.max(0, cachedCount - 1));
        cachedCount = newCount;
      }
    }

    /**
     * Uses the wrapped adapter's current count: with 4 pages, raw 0 maps to 3 and raw 3 maps to 0.
     */
    private int mirrorIndex(int index) {
      return getCount() - 1 - index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      position = mirrorIndex(position);
      super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
      int position = super.getItemPosition(object);
      // POSITION_UNCHANGED and POSITION_NONE are negative and pass through unmirrored, since
      // mirroring would turn them into page indexes.
      if (position < 0) {
        return position;
      }
      return mirrorIndex(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      position = mirrorIndex(position);
      return super.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
      position = mirrorIndex(position);
      return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      position = mirrorIndex(position);
      return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // mirrored against the last known count, not the current one
      position = cachedCount - position - 1;
      super.setPrimaryItem(container, position, object);
    }
  }

  private class RtlPageChangeListener implements OnPageChangeListener {
    private final OnPageChangeListener delegate;

    private int lastPosition;

    private RtlPageChangeListener(OnPageChangeListener delegate) {
      this.delegate = delegate;
      lastPosition = -1;
    }

    private int mirrorPosition(int position) {
      PagerAdapter adapter = getAdapter();
      if (adapter == null) {
        return position;
      }
      return adapter.getCount() - 1 - position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      if (!suppressNotification) {
        delegate.onPageScrollStateChanged(state);
      }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      if (!suppressNotification) {
        // At rest the raw page is mirrored directly. Mid-scroll, the raw pair (position, position
        // + 1) is reversed, so the right-hand page is reported and the offset flipped. With 5
        // pages, raw 1 at offset 0.3 is reported as page 5 - 1 - 2 = 2 at offset 0.7.
        if (positionOffset == .0f && positionOffsetPixels == 0) {
          lastPosition = mirrorPosition(position);
        } else {
          lastPosition = mirrorPosition(position + 1);
        }
        delegate.onPageScrolled(lastPosition,
            positionOffset > 0 ? 1 - positionOffset : positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageSelected(int position) {
      if (!suppressNotification) {
        delegate.onPageSelected(mirrorPosition(position));
      }
    }
  }

  public static class SavedState implements Parcelable {
    int position;

    boolean isRtl;

    Parcelable superState;

    SavedState(Parcel parcel, ClassLoader loader) {
      superState = parcel.readParcelable(loader != null ? loader : getClass().getClassLoader());
      position = parcel.readInt();
      isRtl = parcel.readByte() != 0;
    }

    public SavedState(Parcelable superState, int position, boolean isRtl) {
      this.superState = superState;
      this.position = position;
      this.isRtl = isRtl;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(superState, flags);
      dest.writeInt(position);
      dest.writeByte((byte) (isRtl ? 1 : 0));
    }

    public static final ClassLoaderCreator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new SavedState(in, loader);
      }

      @Override
      public SavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }

  /**
   * Calls notifyCountChanged on each data change, and that method acts only when the count differs
   * from the cached one.
   */
  private static class AdapterObserver extends DataSetObserver {
    private final RtlPagerAdapter adapter;

    private AdapterObserver(RtlPagerAdapter adapter) {
      this.adapter = adapter;
    }

    @Override
    public void onChanged() {
      super.onChanged();
      adapter.notifyCountChanged();
    }
  }
}
