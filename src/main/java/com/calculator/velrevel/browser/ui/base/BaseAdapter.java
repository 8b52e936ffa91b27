/*
 * Base RecyclerView adapter that keeps its rows in an internal list and leaves view creation and
 * binding to subclasses through view bindings. onCreateViewHolder asks createBinding for a binding
 * and wraps it in ViewHolder, and onBindViewHolder forwards straight to onBindItem.
 */
package com.calculator.velrevel.browser.ui.base;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VB extends ViewBinding>
    extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
  /**
   * Mutable and handed out by getItems; getItemCount reads its size directly, so whoever changes
   * the list must also notify the adapter.
   */
  private final List<T> items = new ArrayList<>();

  public final List<T> getItems() {
    return items;
  }

  public abstract VB createBinding(ViewGroup parent, int viewType);

  public abstract void onBindItem(ViewHolder holder, int position);

  @Override
  public void onBindViewHolder(ViewHolder holder, int i) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    onBindItem(holder, i);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return new ViewHolder(this.createBinding(parent, viewType));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Holds the binding typed only as ViewBinding, so subclasses cast getBinding() to their own
   * binding class.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {
    private final ViewBinding binding;

    public ViewHolder(ViewBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }

    public final ViewBinding getBinding() {
      return binding;
    }
  }
}
