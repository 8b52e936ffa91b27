/*
 * Click handler that captures the launcher, layout, error view, list, adapter, refresh control,
 * callback and lp object at construction and forwards them unchanged, with the clicked view last,
 * to NewsManager.handleClick.
 */
package com.ixrazo.launcher.customscreen.news.taboola;

import galbetor.UnaryFunction;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.launcher3.Launcher;

public final class NewsClickListener implements View.OnClickListener {
	public final Launcher launcher;
	public final FrameLayout layout;
	public final WrongView errorView;
	public final RecyclerView recyclerView;
	public final TaboolaNewsAdapter adapter;
	public final SwipeRefreshLayout swipeRefresh;
	public final UnaryFunction callback;
	public final NewsManager$bindWithLauncher$lp$1 lp;

	public NewsClickListener(Launcher launcher, FrameLayout layout,
			WrongView errorView,
			RecyclerView recyclerView, TaboolaNewsAdapter adapter,
			SwipeRefreshLayout swipeRefresh, UnaryFunction callback,
			NewsManager$bindWithLauncher$lp$1 lp) {
		this.launcher = launcher;
		this.layout = layout;
		this.errorView = errorView;
		this.recyclerView = recyclerView;
		this.adapter = adapter;
		this.swipeRefresh = swipeRefresh;
		this.callback = callback;
		this.lp = lp;
	}

	@Override
	public final void onClick(View view) {
		// All state comes from the final fields, so every click passes the same objects and only
		// the view argument varies.
		NewsManager.handleClick(launcher, layout, errorView, recyclerView, adapter, swipeRefresh, callback, lp, view);
	}
}
