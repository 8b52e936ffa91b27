/*
 * Shows twelve fixed image resources as rows of a RecyclerView, loading each through Glide with
 * one shared center-crop and rounded-corner transform. The row whose position equals
 * selectedPosition gets a background and a visible marker view, and binding records that position
 * in lastSelectedPosition. Clicks go to a listener object built once per holder from the adapter
 * and that holder, so selection state is kept in the adapter's public fields.
 */
package com.calculator.velrevel.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calculator.velrevel.databinding.ItemDisguiseBinding;

import app.setting.listener.DisguiseItemClickListener;
import app.sniff.AppUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The type Disguise adapter.
 */
public final class DisguiseAdapter extends RecyclerView.Adapter<DisguiseAdapter.ViewHolder<?>> {

  public final Context context;
  /**
   * Compared with each bound position in onBindViewHolder, so a change shows only after the
   * affected rows are rebound.
   */
  public int selectedPosition;
  public final Function2<List<Integer>, Integer, Unit> onItemClick;
  /**
   * Set only when the selected row is bound, so it keeps its old value until that row is bound
   * again.
   */
  public int lastSelectedPosition;
  public List<Integer> iconResIds = new ArrayList<>();
  public final RequestOptions requestOptions;

  /**
   * Instantiates a new Disguise adapter.
   *
   * @param context the context
   * @param selectedPosition the selected position
   * @param onItemClick the on item click
   */
  public DisguiseAdapter(
      Context context,
      int selectedPosition,
      Function2<? super List<Integer>, ? super Integer, Unit> onItemClick
  ) {
    this.context = context;
    this.selectedPosition = selectedPosition;
    // The unchecked cast narrows the wildcard parameter types so the callback fits the concrete
    // field type; generics are erased, so no check happens at runtime.
    this.onItemClick = (Function2<List<Integer>, Integer, Unit>) onItemClick;

    // Built once in the constructor and applied to every bind, rather than created again per row.
    this.requestOptions = new RequestOptions()
        .transform(new CenterCrop(), new RoundedCorners(AppUtilsKt.dpToPxInt(14))); // 应用样式

    // Disguise icon resource ids
    iconResIds.add(2131755060);
    // The order of these additions fixes each icon's adapter position, which is what
    // selectedPosition and getItemCount refer to.
    iconResIds.add(2131755061);
    iconResIds.add(2131755064);
    iconResIds.add(2131755065);
    iconResIds.add(2131755066);
    iconResIds.add(2131755067);
    iconResIds.add(2131755068);
    iconResIds.add(2131755069);
    iconResIds.add(2131755070);
    iconResIds.add(2131755071);
    iconResIds.add(2131755062);
    iconResIds.add(2131755063);
  }

  /**
   * The type View holder.
   *
   * @param <VB> the type parameter
   */
  public static final class ViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    public final VB binding;

    /**
     * Instantiates a new View holder.
     *
     * @param binding the binding
     */
    public ViewHolder(VB binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

  }

  @Override
  public int getItemCount() {
    return this.iconResIds.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder<?> holder, int position) {
    ItemDisguiseBinding binding = (ItemDisguiseBinding) holder.binding;

    int id = iconResIds.get(position);
    // The same resource is given as the error drawable, so a failed load still shows that image
    // instead of an empty view.
    Glide.with(context)
        .load(id)
        .error(id)
        .apply(requestOptions)
        .into(binding.ivIcon);

    // Setting the background depending on whether it is selected
    if (selectedPosition == position) {
      binding.ivIcon.setBackgroundResource(2131231488);
      binding.ivSelected.setVisibility(View.VISIBLE);
      lastSelectedPosition = position;
    } else {
      binding.ivIcon.setBackground(null);
      binding.ivSelected.setVisibility(View.GONE);
    }

  }

  @Override
  public ViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without a parent, so layout params from the item's root XML are not applied and
    // RecyclerView assigns its own defaults.
    ItemDisguiseBinding binding = ItemDisguiseBinding.inflate(LayoutInflater.from(context));
    ViewHolder<?> viewHolder = new ViewHolder<>(binding);
    // The listener is given both the adapter and the holder, so it can reach the adapter's public
    // fields and the holder.
    viewHolder.itemView.setOnClickListener(new DisguiseItemClickListener(this, viewHolder));
    return viewHolder;
  }
}
