/*
 * Shows a selectable list of apps in a RecyclerView, optionally topped by a header row, with each
 * row showing an app icon, name and a checkbox ticked when the app's bean reports it hidden.
 * update() filters allApps into filteredApps by matching each app name against searchQuery, passes
 * the result to onSelectionChangedListener and redraws. The header appears only while showHeader
 * is set and searchQuery is empty, so getItemCount, getItemViewType and toDataPosition must all
 * test that same condition to keep adapter positions and list indices aligned.
 */
package com.calculator.velrevel.tornedor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.browser.ui.base.BaseAdapter;
import com.calculator.velrevel.databinding.ItemTorneDorSelectBinding;
import com.calculator.velrevel.databinding.ItemTorneDorSelectHeaderBinding;
import com.calculator.velrevel.tornedor.bean.AppHiddenBean;

import app.apkicon.ApkIconModel;
import app.velrevel.AppRequestBuilder;
import app.velrevel.AppRequestManager;
import app.image.ImageLoader;
import adapter.SelectItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TorneDorSelectAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder<ViewBinding>> {
    /**
     * Unfiltered source list that update() reads from; it is never altered by this adapter.
     */
    public List<AppHiddenBean> allApps;
    /**
     * The rows actually displayed; update() clears and refills this same list object rather than
     * replacing it.
     */
    public List<AppHiddenBean> filteredApps;
    public Function2<? super Integer, ? super AppHiddenBean, Unit> onItemClickListener;
    public Function1<? super List<AppHiddenBean>, Unit> onSelectionChangedListener;
    public String searchQuery = "";
    public boolean showHeader;

    public TorneDorSelectAdapter(boolean z) {
        this.showHeader = z;
        this.allApps = new ArrayList();
        this.filteredApps = new ArrayList();
    }

    /**
     * Takes an index into filteredApps, not an adapter position, and returns an empty string when
     * it is out of range.
     */
    public final String getTitleAt(int i) {
        if (i >= 0 && i < this.filteredApps.size()) {
            return this.filteredApps.get(i).getTitle();
        }
        return "";
    }

    /**
     * Converts an adapter position to a filteredApps index; for example, with the header showing,
     * position 3 maps to index 2 and position 0 (the header) maps to -1.
     */
    public final int toDataPosition(int i) {
        return (this.showHeader && this.searchQuery.length() == 0) ? i - 1 : i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // With the header showing, 5 filtered apps give a count of 6.
        return (this.showHeader && this.searchQuery.length() == 0) ? this.filteredApps.size() + 1 : this.filteredApps.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        if (this.showHeader && this.searchQuery.length() == 0) {
            // Type 0 is the header and type 1 an app row; onCreateViewHolder inflates the header
            // layout only for type 0.
            return i == 0 ? 0 : 1;
        }
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(BaseAdapter.ViewHolder<ViewBinding> holder, int i) {
        Intrinsics.e(holder, "holder");
        ViewBinding viewBinding = holder.binding;
        // The raw adapter position is stored as the tag before the type check, so header rows
        // carry it as well.
        viewBinding.getRoot().setTag(Integer.valueOf(i));
        if (viewBinding instanceof ItemTorneDorSelectBinding) {
            final int dataPosition = toDataPosition(i);
            // Skips binding when the index falls outside filteredApps, which covers the header's
            // -1.
            if (dataPosition >= 0 && dataPosition < this.filteredApps.size()) {
                AppHiddenBean appHiddenBean = this.filteredApps.get(dataPosition);
                ItemTorneDorSelectBinding itemTorneDorSelectBinding = (ItemTorneDorSelectBinding) viewBinding;
                AppRequestManager requestManager = ImageLoader.with(itemTorneDorSelectBinding.imageView);
                ApkIconModel iconModel = new ApkIconModel(appHiddenBean.getPackageName());
                ((AppRequestBuilder) requestManager.j().a0(iconModel)).into(itemTorneDorSelectBinding.imageView);
                itemTorneDorSelectBinding.textView.setText(appHiddenBean.getAppName());
                itemTorneDorSelectBinding.checkBox.setChecked(appHiddenBean.isHidden());
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BaseAdapter.ViewHolder<ViewBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.e(viewGroup, "parent");
        if (i != 0) {
            ItemTorneDorSelectBinding inflate = ItemTorneDorSelectBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.d(inflate, "inflate(\n                LayoutInflater.from(parent.context),\n                parent,\n                false\n            )");
            // Only app rows get a click listener; the header row has none.
            inflate.rootView.setOnClickListener(new SelectItemClickListener(this));
            return new BaseAdapter.ViewHolder(inflate);
        }
        ItemTorneDorSelectHeaderBinding inflate2 = ItemTorneDorSelectHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.d(inflate2, "inflate(\n                LayoutInflater.from(parent.context),\n                parent,\n                false\n            )");
        return new BaseAdapter.ViewHolder(inflate2);
    }

    /**
     * Must be called after allApps or searchQuery changes, since nothing else refills filteredApps
     * or refreshes the view.
     */
    public final void update() {
        List list = this.allApps;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            String appName = ((AppHiddenBean) obj).getAppName();
            Boolean bool = null;
            // Apps with a null name get no result and are therefore never shown.
            if (appName != null) {
                // Locale.ROOT keeps the uppercasing the same on every device locale.
                String upperCase = appName.toUpperCase(Locale.ROOT);
                Intrinsics.d(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                bool = Boolean.valueOf(StringsKt.c(upperCase, this.searchQuery, false, 2));
            }
            // Comparing with Boolean.TRUE treats the null result for a missing name the same as a
            // failed match.
            if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                arrayList.add(obj);
            }
        }
        this.filteredApps.clear();
        this.filteredApps.addAll(arrayList);
        Function1<? super List<AppHiddenBean>, Unit> function1 = this.onSelectionChangedListener;
        if (function1 != null) {
            // The listener receives the adapter's own filteredApps list, not a copy.
            function1.invoke(this.filteredApps);
        }
        notifyDataSetChanged();
    }
}
