/*
 * Shows a list of ResourceEntity records in a RecyclerView, one row per entry with a name line and
 * a URL line. onCreateViewHolder builds a ResourceViewHolder, whose constructor inflates the row
 * layout through its nested Companion and looks up the two text views, then attaches a click
 * listener to the row. onBindViewHolder passes the entry at the bound position to bind, which
 * fills both views. The items list is the only store behind getItemCount, onBindViewHolder and
 * getItem, so every position passed in must be below its size.
 */
package com.calculator.velrevel.browser.ui.resource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.data.ResourceEntity;

import java.util.ArrayList;
import java.util.List;

public final class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder> {
  public static final Companion Companion = new Companion(null);
  /**
   * Starts empty, so the adapter reports zero rows until this list holds entries.
   */
  private List<ResourceEntity> items = new ArrayList<>();

  @Override
  public void onBindViewHolder(ResourceAdapter.ResourceViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // items.get throws IndexOutOfBoundsException if position is not below items.size().
    holder.bind(items.get(position));
  }

  @Override
  public ResourceAdapter.ResourceViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ResourceAdapter.ResourceViewHolder resourceViewHolder = new ResourceViewHolder(parent);
    // The listener is attached once per created holder rather than on each bind, so the click
    // handler reads the holder's current adapter position at click time instead of a position
    // captured here.
    resourceViewHolder.itemView.setOnClickListener(view -> onItemClick(resourceViewHolder,
        ResourceAdapter.this, view));
    return resourceViewHolder;
  }

  private static final void onItemClick(ResourceViewHolder resourceViewHolder,
      ResourceAdapter this$0, View it) {
    Intrinsics
        .checkNotNullParameter(resourceViewHolder, "$resourceViewHolder");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Gives the row's position at the moment of the click; RecyclerView returns NO_POSITION (-1)
    // for a holder that is not bound to a row.
    int position = resourceViewHolder.getAdapterPosition();
    ResourceEntity entity = this$0.items.get(position);
    Intrinsics.OooO0OO(null);
    throw null;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Also called by ResourceItemDecoration to compare the types of neighbouring rows, so it must
   * accept the same positions as the adapter.
   */
  public final ResourceEntity getItem(int position) {
    return items.get(position);
  }

  /**
   * Holds the row view and its name and URL text views, found once in the constructor so that bind
   * only sets text.
   */
  public final static class ResourceViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion(null);
    private final TextView nameView;
    private final TextView urlView;

    public ResourceViewHolder(ViewGroup parent) {
      // The super call has to come first, so the row view is inflated from parent before the null
      // check on parent below runs.
      super(Companion.create(Companion, parent));

      Intrinsics.checkNotNullParameter(parent, "parent");
      View findViewById = itemView.findViewById(R.id.browser_resource_item_name);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026owser_resource_item_name)");
      nameView = (TextView) findViewById;
      View findViewById2 = itemView.findViewById(R.id.browser_resource_item_url);
      Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026rowser_resource_item_url)");
      urlView = (TextView) findViewById2;
    }

    public final void bind(ResourceEntity entity) {
      Intrinsics.checkNotNullParameter(entity, "entity");
      String name = entity.getName();
      // TextUtils.isEmpty treats both null and "" as empty, so an entry without a name shows the
      // host part of its URL instead; Uri.getHost returns null for a URL without an authority, and
      // the name view is then left blank.
      if (TextUtils.isEmpty(name)) {
        name = Uri.parse(entity.getUrl()).getHost();
      }
      nameView.setText(name);
      urlView.setText(entity.getUrl());
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      public static final View create(Companion companion, ViewGroup parent) {
        return companion.inflateItem(parent);
      }

      private final View inflateItem(ViewGroup parent) {
        // Passing false for attachToRoot lets the layout use parent's layout params while leaving
        // RecyclerView to add the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_item_resource, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate,
            "from(parent.context)\n   \u2026_resource, parent, false)");
        return inflate;
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
