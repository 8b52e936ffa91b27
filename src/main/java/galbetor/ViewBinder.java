/*
 * Holds the resource IDs of a layout and its title, subtitle, caption, badge, divider and action
 * views, plus optional colors and a drawable that apply writes onto an inflated root view. The
 * nested Builder setters each store one ID and return the builder for chaining, and build copies
 * the values into final public fields. Colors use -1 and the drawable null to mean "leave
 * unchanged".
 */
package galbetor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.impl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewBinder {
  /**
   * Reached only through Builder.build; IDs the builder never set arrive here as 0.
   */
  private ViewBinder(@NonNull Builder provideViewBinder) {
    layoutId   = provideViewBinder.layoutId;
    titleId    = provideViewBinder.titleId;
    subtitleId = provideViewBinder.subtitleId;
    captionId  = provideViewBinder.captionId;
    badgeId    = provideViewBinder.badgeId;
    dividerId  = provideViewBinder.dividerId;
    actionId   = provideViewBinder.actionId;
    namedIds   = provideViewBinder.namedIds;
  }

  public final int layoutId;
  public final int titleId;
  public final int subtitleId;
  public final int captionId;
  public final int badgeId;
  public final int dividerId;
  public final int actionId;
  @NonNull public final Map<String, Integer> namedIds;
  @ArrayRes @NonNull private final List<Integer> colorIds = new ArrayList<>();
  private int backgroundColor = -1;
  private Drawable backgroundDrawable = null;
  private int captionColor = -1;
  private int titleColor = -1;
  private int subtitleColor = -1;

  /**
   * Returns a read-only view, so callers see later setColorIds changes but cannot edit the list.
   */
  public final List<Integer> getColorIds() {
    return Collections.unmodifiableList(colorIds);
  }
  /**
   * Returns null here; subclasses can override it to supply a listener.
   */
  @Nullable
  public StyleListener getListener() {
    return null;
  }
  public final void setColorIds(@Nullable List<Integer> ids) {
    // A null or empty argument keeps the current IDs instead of clearing them; otherwise the list
    // is replaced and null entries dropped, so [1, null, 2] stores [1, 2].
    if (ids == null || ids.size() <= 0) return;
    colorIds.clear();
    for(Integer id: ids) {
      if (id == null) continue;
      colorIds.add(id);
    }
  }
  public void apply(View root) {
    // Any failure, such as a missing view returning null or a view that is not a TextView, is
    // printed and ends styling, so the later steps are skipped.
    try {
      if (-1 != backgroundColor) {
        root.setBackgroundColor(backgroundColor);
      }
      if (-1 != titleColor) {
        ((TextView) root.findViewById(titleId)).setTextColor(titleColor);
      }
      if (-1 != subtitleColor) {
        ((TextView) root.findViewById(subtitleId)).setTextColor(subtitleColor);
      }
      if (-1 != captionColor) {
        ((TextView) root.findViewById(captionId)).setTextColor(captionColor);
      }
      if (null != backgroundDrawable) {
        // The drawable is set on the caption view, not on the root.
        root.findViewById(captionId).setBackground(backgroundDrawable);
      }

      // When a background color is set and the masthead container has exactly one child, that
      // child gets the same color too.
      View container = root.findViewById(R.id.masthead);
      if (-1 != backgroundColor
              && container instanceof ViewGroup
              && ((ViewGroup) container).getChildCount() == 1) {
        ((ViewGroup) container).getChildAt(0).setBackgroundColor(backgroundColor);
      }
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
  }

  public interface StyleListener {}

  public static final class Builder {
    private final int layoutId;
    private int     titleId;
    private int     subtitleId;
    private int     captionId;
    private int     badgeId;
    private int     dividerId;
    private int     actionId;
    @NonNull
    private Map<String, Integer> namedIds = Collections.emptyMap();
    public Builder(int viewLayoutId) {
      layoutId = viewLayoutId;
      namedIds = new HashMap<>();
    }
    @NonNull public final ViewBinder build() {
      return new ViewBinder(this);
    }
    @NonNull public final Builder setCaptionId(int resourceId) {
      captionId = resourceId;
      return this;
    }
    @NonNull public final Builder setDividerId(int resourceId) {
      dividerId = resourceId;
      return this;
    }
    @NonNull public final Builder setBadgeId(int resourceId) {
      badgeId = resourceId;
      return this;
    }
    @NonNull public final Builder setSubtitleId(int resourceId) {
      subtitleId = resourceId;
      return this;
    }
    @NonNull public final Builder setActionId(int resourceId) {
      actionId = resourceId;
      return this;
    }
    @NonNull public final Builder setTitleId(int resoureId) {
      titleId = resoureId;
      return this;
    }
  }
}
