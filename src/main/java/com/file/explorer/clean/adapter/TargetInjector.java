/*
 * Base for ViewInjector targets that need no cleanup when a holder is unbound: it supplies an
 * empty onUnbindViewHolder, so subclasses implement only the binding side.
 */
package com.file.explorer.clean.adapter;

import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.ViewInjector;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;

public abstract class TargetInjector<D> implements ViewInjector.Target<D> {
    @Override
    public void onUnbindViewHolder(RecyclerAdapter adapter, ViewTypeHolder viewHolder) {
        //do nothing;
    }
}
