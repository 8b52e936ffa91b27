/*
 * Shows an array of language names as radio-button rows in a RecyclerView and checks only the row
 * whose index equals selectedIndex. Each new holder gets a click listener and a long-click
 * listener, both built from that holder and this adapter, so they can reach the stored callbacks
 * and the language array.
 */
package com.calculator.velrevel.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.databinding.ItemRadioSelectBinding;

import app.setting.listener.LanguageClickListener;
import app.setting.listener.LanguageLongClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The adapter for displaying the list of languages.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.VHolder<?>> {

  public final Context context;

  public final String[] languages;

  /**
   * Typed to take a position together with the full languages array.
   */
  public final Function2<Integer, String[], Unit> onItemSelected;

  public final Function1<Integer, Unit> onItemLongClick;

  /**
   * Final, so the checked row stays the same for this adapter's lifetime; an index outside 0 to
   * length minus one leaves every row unchecked.
   */
  public final int selectedIndex;

  /**
   * The constructor of LanguageAdapter class.
   *
   * @param ctx the current Context
   * @param data to show in this adapter
   * @param index the index that is selected
   * @param onItemSelected the item selection callback
   * @param onItemLongClick the item long-click callback
   */
  public LanguageAdapter(Context ctx, String[] data,
      int index,
      Function2<? super Integer, ? super String[], Unit> onItemSelected,
      Function1<? super Integer, Unit> onItemLongClick) {
    this.context = ctx;
    this.languages = data;
    this.selectedIndex = index;
    this.onItemSelected = (Function2<Integer, String[], Unit>) onItemSelected;
    this.onItemLongClick = (Function1<Integer, Unit>) onItemLongClick;
  }

  /**
   * The view holder language adapter.
   */
  public final class VHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    /**
     * VHolder is an inner class, not static, so each holder keeps a reference to the adapter that
     * created it.
     */
    public final VB binding;

    public VHolder(VB binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  @Override
  public int getItemCount() {
    return languages.length;
  }

  @Override
  public void onBindViewHolder(VHolder<?> holder, int position) {
    String language = languages[position];
    ItemRadioSelectBinding b = (ItemRadioSelectBinding) holder.binding;
    b.radioButton.setText(language);
    // setChecked runs on every bind, even when false, so a recycled row never keeps an earlier
    // check mark.
    b.radioButton.setChecked(selectedIndex == position);
  }

  @Override
  public VHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the parent with attachToRoot false, so the item's layout params apply while
    // RecyclerView attaches the view itself.
    ItemRadioSelectBinding binding =
        ItemRadioSelectBinding.inflate(LayoutInflater.from(context), parent, false);
    VHolder<?> viewHolder = new VHolder<>(binding);
    viewHolder.itemView.setOnClickListener(new LanguageClickListener(viewHolder, this));
    viewHolder.itemView.setOnLongClickListener(new LanguageLongClickListener(viewHolder, this));
    return viewHolder;
  }


}
