/*
 * Declares what a recycler adapter hands off to for view types: it turns a position into a view
 * type, finds a binder by type or by data class, and creates, binds and unbinds holders. Each call
 * takes the adapter that owns the data.
 */
package androidx.arch.ui.recycler.provider;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.binder.AbstractBinder;
import androidx.arch.ui.recycler.binder.ViewMonitor;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;

import java.util.List;

public interface ViewTypeProvider<D> extends ViewMonitor<D> {
	
	/**
	 * Lookup by class; the binder's second type argument is a wildcard, so callers only see its
	 * data type.
	 */
	AbstractBinder<D,?> findViewBinderByClass(Class<?> clazz);
	
	AbstractBinder<D,?> findViewBinderByType(int viewType);
	
	boolean isEnableLoadMore();
	void onBindViewHolder(RecyclerAdapter<D> recyclerAdapter, int position, @NonNull ViewTypeHolder holder, List<Object> payloads);
	ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> recyclerAdapter, @NonNull ViewGroup parent, int viewType);
	void onUnbindViewHolder(RecyclerAdapter<D> recyclerAdapter, @NonNull ViewTypeHolder holder);
	int getItemViewType(RecyclerAdapter<D> recyclerAdapter, int position);
}
