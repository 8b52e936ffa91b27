/*
 * Drives the uninstall screen. A background scan of launcher apps fills the list, the user picks
 * apps, and one button press uninstalls them one after another through the system delete dialog.
 * The scan runs on a thread pool and posts its sorted result to a main-looper handler, which hides
 * the spinner and hands the list to the adapter. Each removal of the pending package counts it and
 * opens the next dialog, while a declined dialog for a still-installed app unflags it and moves
 * on. On back, the removal count goes to FeaturePrefs.refCount before the activity finishes.
 */
package com.file.explorer.uninstall.ui;

import galbetor.AppContext;
import galbetor.CleanAnalytics;
import galbetor.ClickThrottle;
import galbetor.FeaturePrefs;
import galbetor.AdUtils2;
import galbetor.ThreadPools;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.databinding.FragmentAppUninstallerBinding;
import com.file.explorer.uninstall.adapter.AppInstallerAdapter;
import com.file.explorer.uninstall.module.AppInstall;
import com.file.explorer.uninstall.widget.AppInstallerDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AppUninstallerFragment extends BaseFragment<FragmentAppUninstallerBinding> implements View.OnClickListener {

    private Context context;
    private FragmentAppUninstallerBinding binding;
    private AppInstallerAdapter adapter;

    /**
     * Bound to the main looper, so scan results are applied on the UI thread; its messages are
     * cleared in onDestroy.
     */
    private final ResultHandler handler = new ResultHandler(this);

    private LauncherApps launcherApps;
    /**
     * Only onPackageRemoved reacts; every other package event is ignored.
     */
    private final LauncherApps.Callback launcherCallback;
    /**
     * Counts only removals of packages the uninstall run itself opened a dialog for, not other
     * removals.
     */
    private int removedCount = 0;
    /**
     * Package whose delete dialog is currently open; set to null once its removal is seen.
     */
    private String pendingPkgName = "";

    public AppUninstallerFragment() {
        launcherCallback = new LauncherApps.Callback() {
            @Override
            public void onPackageAdded(String packageName, UserHandle user) {
            }

            @Override
            public void onPackageChanged(String packageName, UserHandle user) {
            }

            @Override
            public void onPackageRemoved(String packageName, UserHandle user) {
                handlePackageRemoved(packageName);
            }

            @Override
            public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            }

            @Override
            public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            }
        };
    }

    /**
     * Registered only when the LauncherApps callback could not be set up.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getData() != null) {
                if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    String pkg = intent.getData().getSchemeSpecificPart();
                    // A removal with EXTRA_REPLACING set is part of an update, so the app is still
                    // installed and the event is skipped.
                    if (!TextUtils.isEmpty(pkg) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        handlePackageRemoved(pkg);
                    }
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    // ignore package add events
                }
            }
        }
    };

    @Override
    public FragmentAppUninstallerBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentAppUninstallerBinding.inflate(inflater, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches startNextUninstall. An OK result is not handled here, because the
        // removal event moves the run on.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK && adapter != null) {
            AppInstall pending = adapter.findFirstPendingUninstall();
            if (pending != null) {
                String pkgName = pending.getAppPkgName();
                // Package still installed: the uninstall was not done, move on to the next one
                if (AppContext.getInstance().getPackageInfo(pkgName) != null) {
                    adapter.cancelFirstPendingUninstall();
                    startNextUninstall();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) return;
        int id = view.getId();
        if (id == com.file.explorer.clean.R.id.btnUninstall) {
            CleanAnalytics.trackUninstallDeleteClick();
            // Flags every selected app and sorts them largest first, so the following call opens
            // the delete dialog for the first of them.
            adapter.markAllForUninstall();
            startNextUninstall();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (AppUninstallerFragment.this.isAdded()) {
                    // Hands the number of apps removed in this session to shared state, then
                    // finishes the whole activity instead of only leaving the fragment.
                    FeaturePrefs.refCount = AppUninstallerFragment.this.removedCount;
                    Activity activity = AppUninstallerFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        };
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        launcherApps = (LauncherApps) requireActivity().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps != null) {
            try {
                launcherApps.registerCallback(launcherCallback);
                // Returning here means the broadcast receiver is registered only as a fallback,
                // when the launcher service is missing or registering throws.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        try {
            requireActivity().registerReceiver(packageReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each unregister is wrapped on its own because only one of the two listeners was
        // registered, and unregistering a receiver that was never registered throws.
        try {
            if (launcherApps != null) {
                launcherApps.unregisterCallback(launcherCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (context != null) {
                context.unregisterReceiver(packageReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops a scan result still queued for a fragment that is going away.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        initContext();
        setupToolbar();
        updateUninstallButton(0);
        // Change animations are off so the notifyItemChanged calls on tap and during uninstall
        // redraw rows without a cross-fade.
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new AppInstallerDecoration(context));
        adapter = new AppInstallerAdapter(requireActivity(), new ArrayList());
        // Stable ids come from AppInstallerAdapter.getItemId, which derives them from package
        // names.
        adapter.setHasStableIds(true);
        adapter.setOnSelectionChangedListener(this::updateUninstallButton);
        binding.recyclerView.setAdapter(adapter);
        binding.btnUninstall.setOnClickListener(this);
        // The spinner stays until ResultHandler receives the scan result.
        binding.cleanLoadingView.show();
        loadInstalledApps();
    }

    /**
     * Called for every removed package, from the launcher callback or from the broadcast receiver.
     * If the package matches pendingPkgName, removedCount goes up, the pending name is cleared,
     * the app leaves the list, the button updates and the next dialog opens. Removal of any other
     * package only updates the list and the button.
     */
    private void handlePackageRemoved(String pkgName) {
        boolean wasPending = pkgName.equals(pendingPkgName);
        if (wasPending) {
            removedCount++;
            // Cleared so a repeated event for the same package is neither counted twice nor able
            // to advance the run again.
            pendingPkgName = null;
        }
        if (adapter != null) {
            adapter.removePackage(pkgName);
            updateUninstallButton(adapter.getSelectedApps().size());
        }
        if (wasPending) {
            startNextUninstall();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(com.file.explorer.clean.R.string.app_uninstaller);
        FragmentActivity activity = requireActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            // Without an action bar the method returns here, before the icon tint, title colour
            // and status bar colour are applied.
            if (actionBar == null) return;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        Drawable navigationIcon = ContextCompat.getDrawable(activity, R.drawable.abc_ic_ab_back_material);
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(getResources().getColor(com.file.explorer.clean.R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setTitleTextColor(getResources().getColor(com.file.explorer.clean.R.color.color_333333));
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(com.file.explorer.clean.R.color.white));
    }

    private void initContext() {
        // Prefers the host activity, so startNextUninstall can launch the dialog through it; falls
        // back to the view's own context.
        Context activity = getActivity();
        if (activity == null) {
            activity = binding.getRoot().getContext();
        }
        context = activity;
    }

    private void loadInstalledApps() {
        LoadAppsTask task = new LoadAppsTask(this);
        ThreadPools.threadPool.execute(task);
    }

    /**
     * Opens the system delete dialog for the first selected app still flagged, in the adapter's
     * sorted order, then returns. When nothing is flagged the run is over and nothing happens.
     * Removed apps leave the selection and declined ones are unflagged, so each call reaches the
     * next app.
     */
    private void startNextUninstall() {
        if (adapter != null) {
            Iterator iterator = adapter.getSelectedApps().iterator();
            while (iterator.hasNext()) {
                AppInstall app = (AppInstall) iterator.next();
                if (app.needUninstall()) {
                    String pkg = app.getAppPkgName();
                    FeaturePrefs.cachedKeys.add(pkg);
                    // Recorded before the launch so the matching removal event can be recognised.
                    pendingPkgName = pkg;
                    Uri uri = Uri.parse("package:" + pkg);
                    Intent intent = new Intent("android.intent.action.DELETE", uri);
                    // Asks the system delete activity to return a result code; onActivityResult
                    // uses it to notice a declined uninstall.
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                    // Launched through the activity with request code 1. With a non-activity
                    // context no dialog opens, but the pending package is still recorded.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, 1);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * With 3 selected, the uninstall string is formatted with 3 and the button is enabled; with 0
     * it is disabled. The isAdded check is there because package events can arrive after
     * detachment, and getString needs an attached fragment.
     */
    private void updateUninstallButton(int selected) {
        if (!isAdded()) return;
        String text = String.format(getString(com.file.explorer.clean.R.string.uninstall), selected);
        if (binding != null) {
            binding.btnUninstall.setText(text);
            binding.btnUninstall.setEnabled(selected > 0);
        }
    }

    /**
     * Holds the fragment weakly so a scan on the thread pool does not keep a closed screen alive;
     * the reference is checked once, after the query.
     */
    private static class LoadAppsTask implements Runnable {
        private final WeakReference fragmentRef;

        public LoadAppsTask(AppUninstallerFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            PackageManager pm = AppContext.getInstance().getContext().getPackageManager();
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
            launcherIntent.addCategory("android.intent.category.LAUNCHER");
            // Lists every launcher activity; a package with several of them appears several times,
            // which seenPackages filters out.
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(launcherIntent, 0);
            AppUninstallerFragment fragment = (AppUninstallerFragment) fragmentRef.get();
            if (fragment == null) return;

            Set hiddenApps = AdUtils2.getHiddenApps(fragment.context);
            List apps = new ArrayList();
            List seenPackages = new ArrayList();

            for (int i = 0; i < resolveInfos.size(); i++) {
                ResolveInfo info = resolveInfos.get(i);
                ActivityInfo activityInfo = info.activityInfo;
                ApplicationInfo appInfo = activityInfo.applicationInfo;

                // Skip system apps
                if ((appInfo.flags & 1) > 0 || (appInfo.flags & 128) > 0) continue;

                String pkgName = activityInfo.packageName;
                if (TextUtils.isEmpty(pkgName)) continue;

                // Skip excluded packages
                if (TextUtils.equals(pkgName, "com.android.settings") ||
                    TextUtils.equals(pkgName, "com.google.android.googlequicksearchbox") ||
                    TextUtils.equals(pkgName, "com.calculator.velrevel")) continue;

                Intent launchIntent = pm.getLaunchIntentForPackage(pkgName);
                // Hidden apps are keyed by the flattened launch component when the package has
                // one, and by the package name otherwise.
                String castKey = pkgName;
                if (launchIntent != null) {
                    ComponentName component = launchIntent.getComponent();
                    if (component != null) {
                        castKey = component.flattenToString();
                    }
                }

                if (hiddenApps.contains(castKey)) continue;
                if (seenPackages.contains(pkgName)) continue;

                seenPackages.add(pkgName);
                String className = info.activityInfo.name;
                // Icon and label come from the launcher activity. The application label is tried
                // only when that label is empty, and a lookup failure leaves the empty label.
                Drawable icon = info.loadIcon(pm);
                String label = info.loadLabel(pm).toString();
                try {
                    if (TextUtils.isEmpty(label)) {
                        label = pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 128)).toString();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                PackageInfo pkgInfo = AppContext.getInstance().getPackageInfo(pkgName);
                // Install time falls back to 0 when package info is unavailable.
                long installTime = pkgInfo != null ? pkgInfo.firstInstallTime : 0L;
                String sourceDir = appInfo.sourceDir;
                // Size is the length of the single file at sourceDir, not counting app data or
                // cache.
                long size = new File(sourceDir).length();
                AppInstall appInstall = new AppInstall();
                appInstall.setAppPkgName(pkgName);
                appInstall.setAppClassName(className);
                appInstall.setAppIcon(icon);
                appInstall.setAppName(label);
                appInstall.setInstallTime(installTime);
                appInstall.setAppSize(size);
                apps.add(appInstall);
            }

            // Sorted largest first by AppInstall.compareTo before the list is handed off.
            Collections.sort(apps);
            long duration = System.currentTimeMillis() - startTime;
            CleanAnalytics.trackUninstallScanResult(duration);
            // Message code 2 is the only one ResultHandler accepts; the list travels in msg.obj.
            fragment.handler.obtainMessage(2, apps).sendToTarget();
        }
    }

    private static class ResultHandler extends Handler {
        private final WeakReference fragmentRef;

        private ResultHandler(AppUninstallerFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                AppUninstallerFragment fragment = (AppUninstallerFragment) fragmentRef.get();
                if (fragment != null && fragment.isAdded()) {
                    fragment.binding.cleanLoadingView.hide();
                    if (fragment.adapter != null) {
                        fragment.adapter.setApps((List) msg.obj);
                    }
                }
            }
        }
    }
}
