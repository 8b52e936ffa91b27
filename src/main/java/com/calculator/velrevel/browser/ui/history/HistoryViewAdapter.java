/*
 * Shows saved search keys as list rows, each with its text and an action icon chosen by whether
 * the key looks like a web address. updateData swaps in a whole new list, and onBindViewHolder
 * fills the text and the icon. onCreateViewHolder wires two click listeners per holder, one on the
 * whole row and one on the icon, and gives both this adapter. The listener passed to the
 * constructor is kept in a public field.
 */
package com.calculator.velrevel.browser.ui.history;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.RequestManager;

import com.calculator.velrevel.browser.ui.base.BaseAdapter;
import com.calculator.velrevel.browser.ui.base.BaseGlideAdapter;
import com.calculator.velrevel.databinding.BrowserItemHistoryViewBinding;

import app.browser.db.SearchKeyEntity;
import app.browser.history.HistoryViewHolderClickListener;
import app.browser.history.HistoryViewItemClickListener;
import app.webview.callbacks.DataWithIcon;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * History view adapter
 *
 */
public final class HistoryViewAdapter extends BaseGlideAdapter {

    public void updateData(List<? extends DataWithIcon<SearchKeyEntity>> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Replaces every row and rebinds the whole list, so no item animations run.
        items.clear();
        items.addAll(data);
        Intrinsics.stringPlus("updateData: ", Integer.valueOf(getItemCount()));
        notifyDataSetChanged();
    }

    public interface OnHistoryViewActionListener {

        void onItemClick(SearchKeyEntity item);

        void onItemMenuClick(SearchKeyEntity item);
    }

    public final OnHistoryViewActionListener listener;

    public HistoryViewAdapter(RequestManager glide, OnHistoryViewActionListener itemClickListener) {
        super(glide);
        Intrinsics.checkNotNullParameter(glide, "glide");
        // Unlike HistoryAdapter, this adapter rejects a null listener.
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.listener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DataWithIcon<SearchKeyEntity> dataWithIcon = this.items.get(i);
        BrowserItemHistoryViewBinding browserItemHistoryViewBinding = (BrowserItemHistoryViewBinding) holder.binding;
        browserItemHistoryViewBinding.titleText.setText(dataWithIcon.getData().searchKey);
        Pattern pattern = Patterns.WEB_URL;
        // The key is lowercased with Locale.ROOT so the URL check does not depend on the device
        // language; a null searchKey would throw here.
        String lowerCase = dataWithIcon.getData().searchKey.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // A key that matches Patterns.WEB_URL as a whole gets one icon, and every other key gets
        // the other. For example, example.com matches, while a phrase with a space such as cat
        // videos does not.
        if (pattern.matcher(lowerCase).matches()) {
            browserItemHistoryViewBinding.actionImage.setImageResource(2131755249);
        } else {
            browserItemHistoryViewBinding.actionImage.setImageResource(2131755248);
        }
    }

    @Override
    public ViewBinding createItemBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BrowserItemHistoryViewBinding inflate = BrowserItemHistoryViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context),parent, false)");
        return inflate;
    }

    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BaseAdapter.ViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup, i);
        BrowserItemHistoryViewBinding browserItemHistoryViewBinding = (BrowserItemHistoryViewBinding) onCreateViewHolder.binding;
        // Listeners are set once per holder when it is created, not on each bind, and the row
        // layout and the icon each get their own.
        browserItemHistoryViewBinding.rootLayout.setOnClickListener(new HistoryViewItemClickListener(onCreateViewHolder, this));
        browserItemHistoryViewBinding.iconImage.setOnClickListener(new HistoryViewHolderClickListener(this, onCreateViewHolder));
        return onCreateViewHolder;
    }

}
