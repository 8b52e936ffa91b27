/*
 * Lists captured page resources, one row per ResourceEntity showing a name and its URL, backed by
 * a list that starts empty. Each row holder inflates its own layout through a nested factory and
 * caches its two text views, and onBindViewHolder hands it the entity at its position. The row
 * click listener is attached once per holder at creation and reads the holder's current adapter
 * position at click time. getEntity exposes the same list by index to the group decoration.
 */
package com.renrafen.velrevel.browser.ui.resource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.data.ResourceEntity;

import java.util.ArrayList;
import java.util.List;

public final class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder> {
    public static final ResourceAdapterCompanion Companion = new ResourceAdapterCompanion(null);

    private List<ResourceEntity> entities = new ArrayList<>();

    /**
     * Reads straight from the backing list, so an index outside 0 to getItemCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public final ResourceEntity getEntity(int position) {
        return entities.get(position);
    }




        private static final void onItemViewClick(final ResourceViewHolder resourceViewHolder, final ResourceAdapter adapter, View it) {
          Intrinsics.checkNotNullParameter(resourceViewHolder, "$resourceViewHolder");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
        // NO_POSITION means the holder is no longer tied to an item, for example while it is being
        // removed, so the tap is ignored.
        int adapterPosition = resourceViewHolder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        ResourceEntity entity = adapter.entities.get(adapterPosition);
        // 点击处理未实现，总是抛出异常
        Intrinsics.OooO0OO(null);
        throw null;
         }



    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ResourceEntity entity = entities.get(position);
        holder.bind(entity);
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final ResourceViewHolder resourceViewHolder = new ResourceViewHolder(parent);
        final ResourceAdapter adapter = this;
        View itemView = resourceViewHolder.itemView;
        // Attaching here rather than in onBindViewHolder gives each holder one listener for its
        // whole life.
        itemView.setOnClickListener(it -> {
            onItemViewClick(resourceViewHolder, adapter, it);
        });
        return resourceViewHolder;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public static final class ResourceAdapterCompanion {
        private ResourceAdapterCompanion() {
        }

        public ResourceAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ResourceViewHolder extends RecyclerView.ViewHolder {
        public static final ResourceViewHolderFactory Companion = new ResourceViewHolderFactory(null);
        private final TextView nameView;

        private final TextView urlView;

        public ResourceViewHolder(ViewGroup parent) {
            // The item view must exist before the superclass constructor runs, so inflation
            // happens inline as the super argument.
            super(ResourceViewHolderFactory.inflate(Companion, parent));
            Intrinsics.checkNotNullParameter(parent, "parent");
            View findViewById = itemView.findViewById(R.id.browser_resource_item_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…owser_resource_item_name)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.browser_resource_item_url);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…rowser_resource_item_url)");
            this.urlView = (TextView) findViewById2;
        }

        public final void bind(ResourceEntity entity) {
            Intrinsics.checkNotNullParameter(entity, "entity");
            String name = entity.getName();
            if (TextUtils.isEmpty(name)) {
                name = Uri.parse(entity.getUrl()).getHost();
            }
            this.nameView.setText(name);
            this.urlView.setText(entity.getUrl());
        }

        public static final class ResourceViewHolderFactory {
            private ResourceViewHolderFactory() {
            }

            public ResourceViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Static entry point the holder constructor can call before the instance exists; it
             * delegates to createItemView on the given factory.
             */
            public static final View inflate(ResourceViewHolderFactory resourceViewHolderFactory, ViewGroup viewGroup) {
                return resourceViewHolderFactory.createItemView(viewGroup);
            }

            private final View createItemView(ViewGroup parent) {
                View inflate;
                // Inflated against the parent for its layout parameters but not attached, since
                // RecyclerView attaches rows itself.
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.browser2_item_resource, parent, false);

                Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …_resource, parent, false)");
                return inflate;
            }
        }
    }
}
