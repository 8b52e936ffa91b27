/*
 * Gives RecyclerView adapters a common base: a subclass supplies createBinding to inflate a
 * ViewBinding and bindItem to fill a holder, while this class owns the item list that getItemCount
 * reports. onCreateViewHolder wraps each binding in ViewHolder, whose itemView is the binding
 * root, and onBindViewHolder forwards straight to bindItem. Subclasses change data through the
 * live list returned by getItems and must post their own notify calls. One Glide option set with
 * center crop and rounded corners is built per adapter for image loading.
 */
package com.renrafen.velrevel.browser.ui.base;

import galbetor.CenterCropTransformation;
import galbetor.DensityUtils;
import galbetor.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    private final RequestOptions requestOptions;
    private final float pressedAlpha;
    private final List<T> items;

    public BaseAdapter() {
        // Built once and shared by every bind; the corner radius comes from
        // DensityUtils.dpToInt(16).
        requestOptions = (RequestOptions) new RequestOptions()
                .transform(new CenterCropTransformation(), new RoundedCorners(DensityUtils.dpToInt(16)));
        pressedAlpha = 0.1F;
        items = new ArrayList<>();
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public abstract void bindItem(ViewHolder holder, int position);

    public final float getPressedAlpha() {
        return pressedAlpha;
    }

    public final List<T> getItems() {
        return items;
    }

    /**
     * 创建 ViewBinding 的抽象方法
     * @param parent 父布局
     * @param viewType 视图类型
     * @return VB 实例
     */
    public abstract VB createBinding(ViewGroup parent, int viewType);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createBinding(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ViewBinding getBinding() {
            return binding;
        }
    }
}
