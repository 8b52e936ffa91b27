/*
 * Shows the completion screen after a tool finishes, then offers the other tools as cards.
 * onCreate restores resultType and totalSize from the arguments or saved state, and onViewCreated
 * uses them to style the toolbar (hidden for type 2), to pick the title and description text, and
 * to drop the card whose type matches resultType. Tapping a card starts the activity for that
 * card's type and then finishes the host, as does a back press.
 */
package com.file.explorer.clean.ui;

import galbetor.CleanAnalytics;
import galbetor.CleanCardProvider;
import galbetor.DimensionUtils;
import galbetor.FeaturePrefs;
import galbetor.FileSizeFormatter;
import galbetor.ItemEntry;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.R;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.decoration.LinearDecoration;
import androidx.arch.ui.recycler.generator.CustomType;
import androidx.arch.ui.recycler.holder.ViewFinder;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.adapter.TargetInjector;
import com.file.explorer.clean.databinding.FragmentToolkitBinding;
import com.file.explorer.largefile.ui.LargeFileCleanActivity;
import com.file.explorer.uninstall.ui.AppUninstallerActivity;
import com.safedk.android.utils.Logger;

import java.util.Iterator;
import java.util.List;

public final class ToolKitResultFragment extends BaseFragment<FragmentToolkitBinding> {

    private RecyclerView recyclerView;
    /**
     * Read from "_id" and compared with the ItemEntry type values 0, 2 and 3.
     */
    private int resultType;
    /**
     * Read from "total" and shown formatted in the title for types 0 and 2.
     */
    private long totalSize;
    private RecyclerAdapter adapter;
    private List items;
    private FragmentToolkitBinding binding7 = null;

    /**
     * Arguments win: when they exist, saved state is ignored, and with neither, both fields stay
     * 0.
     */
    private void restoreArguments(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            resultType = args.getInt("_id", 0);
            totalSize = args.getLong("total");
        } else if (savedInstanceState != null) {
            resultType = savedInstanceState.getInt("_id", 0);
            totalSize = savedInstanceState.getLong("total");
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = binding7.toolbar;
        // Type 2 hides the toolbar and returns, so it also skips the icon, the title and the bar
        // colours set below.
        if (resultType == 2) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        Context context = requireActivity();
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
        Context appContext = context.getApplicationContext();
        Resources resources = appContext.getResources();
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        icon.setColorFilter(resources.getColor(com.file.explorer.clean.R.color.black), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitleTextColor(resources.getColor(com.file.explorer.clean.R.color.color_333333));
        // Only type 0 gets a title; other types keep the toolbar's current title.
        if (resultType == 0) {
            toolbar.setTitle(resources.getString(com.file.explorer.clean.R.string.clear_storage));
        }
        toolbar.setNavigationIcon(icon);
        Window window = requireActivity().getWindow();
        window.setStatusBarColor(resources.getColor(com.file.explorer.clean.R.color.white));
        window.setNavigationBarColor(getResources().getColor(com.file.explorer.clean.R.color.white));
    }

    private void bindResultText() {
        Context context = getContext();
        Resources resources = context.getApplicationContext().getResources();
        // Types 0 and 2 show the cleaned size, with value and unit joined without a separator.
        if (resultType == 0 || resultType == 2) {
            binding7.optimizedTitle.setVisibility(View.VISIBLE);
            FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(totalSize);
            String sizeText = formatted.value + formatted.unit;
            String title = resources.getString(com.file.explorer.clean.R.string.opt_cleaned_title, sizeText);
            binding7.optimizedTitle.setText(title);
            // The cast requires the stored value to be a Long; the default 0L selects the plain
            // completed message, and any other total is formatted into opt_cleaned.
            Long cached = (Long) FeaturePrefs.get("total_clean_size", 0L);
            if (cached == 0L) {
                binding7.optimizedDesc.setText(resources.getString(com.file.explorer.clean.R.string.app_action_completed));
            } else {
                FileSizeFormatter.FormattedSize cachedSz = FileSizeFormatter.format(cached);
                String cachedText = cachedSz.value + cachedSz.unit;
                binding7.optimizedDesc.setText(resources.getString(com.file.explorer.clean.R.string.opt_cleaned, cachedText));
            }
        } else if (resultType != 3) {
            binding7.optimizedTitle.setText(resources.getString(com.file.explorer.clean.R.string.app_optimized));
            binding7.optimizedDesc.setText(resources.getString(com.file.explorer.clean.R.string.opt_boost));
        }
    }

    private void setupRecyclerView(RecyclerView rv) {

    }

    private void prepareExtras() {
    }

    private void prepareFooter() {
    }

    @Override
    public FragmentToolkitBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentToolkitBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour set here is replaced by white in setupToolbar, except for type 2, which
        // returns before the window colours.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(com.file.explorer.clean.R.color.app_main_background_color));
        // Back closes the whole host activity instead of popping this fragment.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishIfAttached();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Runs in onCreate so both fields are set before onViewCreated reads them.
        restoreArguments(savedInstanceState);
    }

    public void finishIfAttached() {
        if (!isAdded()) return;
        requireActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so restoreArguments can rebuild the fields when no arguments are present.
        outState.putInt("_id", resultType);
        outState.putLong("total", totalSize);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding7 = getBinding();
        setupToolbar();
        bindResultText();
        recyclerView = view.findViewById(com.file.explorer.clean.R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration adds 12 dp gaps between cards and a 60 dp footer setting.
        int spacing = DimensionUtils.dpToPx(12.0F);
        LinearDecoration decoration = new LinearDecoration.Builder()
                .color(0)
                .size(spacing)
                .footer(0, DimensionUtils.dpToPx(60.0F))
                .build();
        recyclerView.addItemDecoration(decoration);
        setupRecyclerView(recyclerView);

        // Hide the card for the feature that produced this result
        CleanCardProvider provider = new CleanCardProvider();
        items = provider.buildCards(view.getContext());
        // The loop stops at the first match, so only one card with this type is removed; if none
        // matches, all cards are shown.
        Iterator<ItemEntry> iterator = items.iterator();
        while (iterator.hasNext()) {
            ItemEntry entry = iterator.next();
            if (entry.type == resultType) {
                iterator.remove();
                break;
            }
        }
        // Every position maps to view type 1, so every card uses the same layout and injector.
        adapter = CustomType.user((adapter, pos) -> 1)
                .type(1)
                .layout(com.file.explorer.clean.R.layout.app_toolkit_card_item)
                .injector(new TargetInjector() {
                    // Binds the icon from item.level, and the name, display text and action label
                    // into their views.
                    public void inject(RecyclerAdapter adapter, ItemEntry item, ViewTypeHolder holder, List payloads) {
                        ViewFinder finder = holder.getFinder();
                        finder.image(com.file.explorer.clean.R.id.cardIcon, item.level);
                        finder.label(com.file.explorer.clean.R.id.cardName, item.name);
                        finder.label(com.file.explorer.clean.R.id.cardDescription, item.getDisplayText());
                        finder.label(com.file.explorer.clean.R.id.action, item.label);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerAdapter adapter, Object data, ViewTypeHolder holder, List payloads) {
                        inject(adapter, (ItemEntry) data, holder, payloads);
                    }

                }).performer((adp, holder, pl) -> {
                    // The click reads the holder's position when tapped; NO_POSITION (a row being
                    // removed or re-laid out) is ignored.
                    holder.getFinder().click(com.file.explorer.clean.R.id.toolkit_card_view, v -> {
                        int pos = holder.getEventPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        ItemEntry entry = (ItemEntry) adp.getDataItem(pos);
                        int t = entry.type;
                        // Type 0 records the analytics event and opens CleanJunkActivity, type 2
                        // opens LargeFileCleanActivity, type 3 opens AppUninstallerActivity, and
                        // other types open nothing.
                        if (t != 0) {
                            if (t != 2) {
                                if (t == 3)
                                    AppUninstallerActivity.start(requireContext());
                            } else
                                LargeFileCleanActivity.Companion.start(requireContext());
                        } else {
                            CleanAnalytics.trackBoostGotoClean();
                            safeStartActivity(ToolKitResultFragment.this, new Intent(requireContext(), CleanJunkActivity.class));
                        }
                        // The host finishes after any card tap, including one that started no
                        // activity.
                        requireActivity().finish();
                    });

                }).save().enableUnknownViewType().adapt();
        adapter.submitData(items);
        recyclerView.setAdapter(adapter);
        prepareExtras();
        prepareFooter();
    }

    /**
     * Logs a fixed message, returns quietly on a null intent, and otherwise starts the activity
     * from the given fragment.
     */
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
