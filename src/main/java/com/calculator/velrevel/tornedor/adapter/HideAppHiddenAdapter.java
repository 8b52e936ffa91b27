/*
 * Shows a list of app rows, optionally led by one header row, and reports taps to listeners set by
 * the caller. getItemCount and getItemViewType decide whether adapter position 0 is a header, and
 * when it is, onBindViewHolder shifts positions down by one to index items. The header is a
 * restore row when appsEnabled is true, and otherwise a second-home-screen prompt that stays
 * collapsed until enableSecondHomeScreen sets its flag and rebinds position 0. Listeners take
 * effect on the next bind.
 */
package com.calculator.velrevel.tornedor.adapter;

import galbetor.BinaryFunction;
import galbetor.CenterCropTransformation;
import galbetor.MultiTransformation;
import galbetor.PackageName;
import galbetor.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.Unit;
import galbetor.UnaryFunction;
import galbetor.ViewRequestManagers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrazo.launcher.LauncherHelper;
import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.ui.base.BaseAdapter;
import com.calculator.velrevel.databinding.ItemTorneDorHiddenBinding;
import com.calculator.velrevel.databinding.ItemTorneDorHiddenEnableSecondHomeScreenBinding;
import com.calculator.velrevel.databinding.ItemTorneDorHiddenResotreBinding;
import com.calculator.velrevel.tornedor.bean.AppHiddenBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.OooOOO;

public final class HideAppHiddenAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    /**
     * Fixed at construction; it picks the header type and decides whether app rows are drawn faded
     * and untappable.
     */
    private final boolean appsEnabled;
    /**
     * When true there is no header row, so adapter positions map straight onto item indexes.
     */
    private final boolean restoreRowHidden;
    /**
     * Returned by getItemViewType and checked in onCreateViewHolder: restore is 0, second home is
     * 1, apps are 2.
     */
    private final int secondHomeViewType = 1;
    private final int restoreViewType = 0;
    private final int appViewType = 2;
    /**
     * While false, the second-home row is bound with its container gone.
     */
    private boolean secondHomeEnabled = false;
    /**
     * setItems copies entries into this list rather than keeping the caller's list.
     */
    private List<AppHiddenBean> items = new ArrayList();
    /**
     * Receives the item index, not the adapter position, together with the bean; while null, taps
     * do nothing.
     */
    private BinaryFunction<? super Integer, ? super AppHiddenBean, Unit> itemClickListener;
    private UnaryFunction<? super View, Unit> restoreClickListener;
    private UnaryFunction<? super View, Unit> enableClickListener;

    public HideAppHiddenAdapter(boolean appsEnabled, boolean restoreRowHidden) {
        this.appsEnabled = appsEnabled;
        this.restoreRowHidden = restoreRowHidden;
    }

    private static void invokeRestoreClick(UnaryFunction<? super View, Unit> restoreClickListener, View view) {
        restoreClickListener.invoke(view);
    }

    private static void invokeEnableClick(UnaryFunction<? super View, Unit> enableClickListener, View view) {
        enableClickListener.invoke(view);
    }

    /**
     * The position is the item index captured at bind time; if the list has since shrunk below it,
     * a full refresh rebinds the rows instead of reading past the end (with 3 items, a stale index
     * 3 takes this branch).
     */
    private static void onItemClick(int position, HideAppHiddenAdapter this$0, View view) {
        if (position > this$0.items.size() - 1) {
            this$0.notifyDataSetChanged();
        } else {
            BinaryFunction<? super Integer, ? super AppHiddenBean, Unit> clickListener = this$0.itemClickListener;

            if (clickListener != null) {
                clickListener.invoke(position, this$0.items.get(position));
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseAdapter.ViewHolder holder, int position) {
        ViewBinding binding = holder.getBinding();

        if (binding instanceof ItemTorneDorHiddenResotreBinding) {
            ItemTorneDorHiddenResotreBinding restoreBinding = (ItemTorneDorHiddenResotreBinding) binding;
            UnaryFunction<? super View, Unit> restoreListener = restoreClickListener;
            // A null listener clears any click handler left over on a recycled row.
            restoreBinding.restoreText.setOnClickListener(restoreListener != null ? view ->
                    invokeRestoreClick(restoreListener, view
            ) : null);
        } else if (binding instanceof ItemTorneDorHiddenBinding) {
            // Without the header row, the first item is at adapter position 1
            if (!restoreRowHidden && (--position < 0 || position >= items.size())) {
                // The shifted index is out of range, so the row is left unbound.
                return;
            }

            // With a header, adapter position 3 was decremented to index 2, which is the third
            // item.
            AppHiddenBean item = items.get(position);
            ItemTorneDorHiddenBinding innerBinding = (ItemTorneDorHiddenBinding) binding;

            // Loads the icon by package name, center-cropped and then given 16-pixel rounded
            // corners.
            ViewRequestManagers.with(innerBinding.icon)
                    .load(new PackageName(item.getPackageName()))
                    .apply(new RequestOptions()
                            .Ooooooo(new MultiTransformation<>(
                                    new CenterCropTransformation(),
                                    new RoundedCorners(16)
                            ))
                    )
                    .into(innerBinding.icon);

            innerBinding.subtitleText.setText(item.getAppName());
            int itemPosition = position;
            innerBinding.titleText.setOnClickListener(view ->
                    onItemClick(itemPosition, this, view));

            // The divider is hidden only under the last item.
            if (position == items.size() - 1) {
                innerBinding.line.getRoot().setVisibility(View.GONE);
            } else {
                innerBinding.line.getRoot().setVisibility(View.VISIBLE);
            }

            // Disabled mode draws the icon and texts at 30% opacity and stops the title from
            // taking taps.
            float alpha = appsEnabled ? 1f : .3f;
            innerBinding.icon.setAlpha(alpha);
            innerBinding.subtitleText.setAlpha(alpha);
            innerBinding.titleText.setAlpha(alpha);
            innerBinding.titleText.setEnabled(appsEnabled);
        } else if (binding instanceof ItemTorneDorHiddenEnableSecondHomeScreenBinding) {
            // The row still exists when the flag is off and is only collapsed, so turning it on
            // later needs a rebind.
            if (!secondHomeEnabled) {
                ((ItemTorneDorHiddenEnableSecondHomeScreenBinding) binding).container.setVisibility(View.GONE);
            } else {
                ItemTorneDorHiddenEnableSecondHomeScreenBinding enableBinding = (ItemTorneDorHiddenEnableSecondHomeScreenBinding) binding;
                enableBinding.container.setVisibility(View.VISIBLE);

                {
                    AppCompatTextView summaryText = enableBinding.summaryText;

                    String secondHomeText = summaryText.getContext().getString(R.string.the_second_home_screen);
                    String itText = summaryText.getContext().getString(R.string.it);
                    String moveToText = summaryText.getContext().getString(R.string.move_to_text);
                    String letTextFormat = summaryText.getContext().getString(R.string.to_let_work);

                    // The let-text format is filled with the it-string and then the second-home
                    // phrase, and the move-to text is put in front of the result.
                    String letText = String.format(letTextFormat, itText, secondHomeText);
                    String fullText = moveToText + letText;

                    // The returned offset is used as the start of the highlighted second-home
                    // phrase, and the end adds the phrase length.
                    int rangeStart = OooOOO.OoooO00(fullText, secondHomeText, 0, false, 6, null);
                    int rangeEnd = secondHomeText.length() + rangeStart;

                    SpannableStringBuilder spannableText = new SpannableStringBuilder(fullText);
                    // The blue and bold spans cover the same range and are exclusive at both ends.
                    spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(summaryText.getContext(), R.color.font_blue_main)), rangeStart, rangeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new StyleSpan(Typeface.BOLD), rangeStart, rangeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    summaryText.setText(spannableText);
                }
            }

            // The title click handler is set whether or not the container is visible.
            UnaryFunction<? super View, Unit> enableListener = enableClickListener;
            ((ItemTorneDorHiddenEnableSecondHomeScreenBinding) binding).titleText.setOnClickListener(
                    enableListener != null ? view -> invokeEnableClick(enableListener,
                            view) : null);
        }
    }

    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapter.ViewHolder holder;

        // Only the restore row needs setup at creation; the other two types just inflate their
        // layouts.
        if (viewType == restoreViewType) {
            ViewBinding binding = ItemTorneDorHiddenResotreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ItemTorneDorHiddenResotreBinding restoreBinding = (ItemTorneDorHiddenResotreBinding) binding;
            // When the pair's second value is present, it is drawn as the row's leading icon.
            Pair icon = LauncherHelper.getHomeLauncherInfo(parent.getContext());

            if (icon != null && icon.second != null) {
                Drawable appIcon = (Drawable) icon.second;

                // A compound drawable needs bounds, so the icon is sized to a square of the dp_20
                // dimension.
                int size = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);
                appIcon.setBounds(0, 0, size, size);
                // Index 2 of the relative drawables is the end slot, and it is passed back so that
                // setting the start icon keeps the arrow.
                Drawable arrow = restoreBinding.restoreText.getCompoundDrawablesRelative()[2];

                restoreBinding.restoreText.setCompoundDrawablesRelative(appIcon, null, arrow, null);
            }

            int color = ContextCompat.getColor(parent.getContext(), R.color.app_black_1_alpha_30);

            // The end arrow is tinted whether or not the launcher icon was added.
            Drawable arrow = restoreBinding.restoreText.getCompoundDrawablesRelative()[2];
            if (arrow != null) {
                arrow.setTint(color);
            }

            holder = new BaseAdapter.ViewHolder(binding);
        } else if (viewType == secondHomeViewType) {
            holder = new BaseAdapter.ViewHolder(
                    ItemTorneDorHiddenEnableSecondHomeScreenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            );
        } else {
            holder = new BaseAdapter.ViewHolder(
                    ItemTorneDorHiddenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            );
        }

        return holder;
    }

    public final void setEnableClickListener(UnaryFunction<? super View, Unit> listener) {
        this.enableClickListener = listener;
    }

    public final void setItemClickListener(BinaryFunction<? super Integer, ? super AppHiddenBean, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final void setRestoreClickListener(UnaryFunction<? super View, Unit> listener) {
        this.restoreClickListener = listener;
    }

    public final void enableSecondHomeScreen() {
        this.secondHomeEnabled = true;
        // Position 0 is the second-home row only when a header exists and appsEnabled is false.
        notifyItemChanged(0);
    }

    /**
     * No diff is computed, so every row is redrawn.
     */
    public final void setItems(List<AppHiddenBean> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header unless restoreRowHidden is set, so an empty list with a
        // header gives a count of 1.
        return items.size() + (!restoreRowHidden ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (restoreRowHidden) {
            return appViewType;
        }

        // Only position 0 can be the header; every later position is an app row.
        if (position == 0) {
            return appsEnabled ? restoreViewType : secondHomeViewType;
        }

        return appViewType;
    }
}
