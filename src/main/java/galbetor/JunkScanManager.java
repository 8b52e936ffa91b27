/*
 * Single shared collector for junk scan results. start clears six fixed groups and registers this
 * object as CleanScheduler's listener. The item callbacks onRequest, onMessage, onError and onData
 * wrap each report in a checked selector, file it into a group, update the running totals and
 * notify every registered CleanCallback2. The six completion callbacks each bump a counter, and
 * checkScanFinished ends the scan at six signals with onCompleted(false), while onReset ends it
 * early with onCompleted(true). Callers then read getGroups and getCheckedSelectors.
 */
package galbetor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.file.explorer.clean.R;
import com.file.explorer.clean.module.AppCacheSizeSelector;
import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.clean.module.SimpleSizeSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 垃圾清理扫描管理
 */
public class JunkScanManager implements JunkScanner, PlaybackListener {

    private static final String TAG = "oOOo0oO0";
    private static JunkScanManager instance;

    /**
     * Created on the first call; later calls return the same instance and ignore their context.
     */
    public static JunkScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new JunkScanManager(context);
        }
        return instance;
    }

    private final Context appContext;
    private final PackageManager packageManager;

    /*** 扫描出来的列表 */
    private final List groups = new ArrayList();

    /*广告缓存*/
    private final JunkGroup cacheGroup;

    /*日志*/
    private final JunkGroup logGroup;

    /*临时文件*/
    private final JunkGroup tempGroup;


    // 遗留文件
    private final JunkGroup residualGroup;

    /*软件缓存*/
    private final JunkGroup appCacheGroup;

    private final JunkGroup apkGroup;

    /**
     * 清理扫描监听列表
     */
    private final Map listeners = new HashMap();

    /**
     * While false, addSelector drops results. start sets it after scheduling, and finishing or
     * onReset clears it.
     */
    private boolean scanning = false;

    //总大小
    private long totalSize;

    //扫描出来的数目
    private int scannedCount;

    //已经选择的数目
    private int selectedCount;

    //已经完成的扫描数
    private int finishedScanCount;
    private long startTime;

    private JunkScanManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.packageManager = context.getPackageManager();

        Resources resources = this.appContext.getResources();

        cacheGroup = new JunkGroup(resources.getString(R.string.ad_caches));
        cacheGroup.setPosition(R.drawable.ic_junk_adjunk);

        logGroup = new JunkGroup(resources.getString(R.string.log_junk));
        logGroup.setPosition(R.drawable.ic_junk_logfiles);

        tempGroup = new JunkGroup(resources.getString(R.string.tmp_junk));
        tempGroup.setPosition(R.drawable.ic_junk_tempfiles);

        residualGroup = new JunkGroup(resources.getString(R.string.residual_junk));
        residualGroup.setPosition(R.drawable.ic_junk_appresidual);

        appCacheGroup = new JunkGroup(resources.getString(R.string.app_cache_junk));
        appCacheGroup.setPosition(R.drawable.ic_junk_appcache);

        apkGroup = new JunkGroup(resources.getString(R.string.apk_junk));
        apkGroup.setPosition(R.drawable.ic_junk_apkfiles);


        // Fixed group order: ad cache, log, temp, residual, app cache, APK. resetScan rebuilds the
        // list in the same order.
        groups.clear();
        groups.add(cacheGroup);
        groups.add(logGroup);
        groups.add(tempGroup);
        groups.add(residualGroup);
        groups.add(appCacheGroup);
        groups.add(apkGroup);
    }

    public void checkScanFinished() {
        // onConnected, onClosed, onOpened, onStop, onPause and onResume each add one, so six
        // signals end the scan. Only resetScan sets the count back to zero, so any further signal
        // repeats the completion report.
        if (finishedScanCount >= 6) {

            // The checked total and finish time are saved before listeners are told.
            ScanJunkSettings.getInstance().putLong4("key_last_size", totalSize);
            ScanJunkSettings.getInstance().putLong4("key_last_time", System.currentTimeMillis());

            for (CleanCallback2 listener : (Collection<CleanCallback2>) listeners.values()) {
                listener.onCompleted(false);
            }
            // Reports the time elapsed since startTime and the number of items added.
            CleanAnalytics.trackCleanScanCount(System.currentTimeMillis() - startTime, scannedCount);
            scanning = false;
        }
    }

    private boolean isSelectable(final FileSelector selector) {
        if (selector == null) {
            return false;
        }
        return isPathSelectable(selector.getTitle());
    }

    /**
     * 判断该路径下的文件是否可以选择，可被清理
     * @param path 判断的路径
     * @return 如果路径下包含 .dont_delete_me_by_velrevel  则显示不可清理
     */
    public static boolean isPathSelectable(String path) {
        // A null or empty path counts as selectable.
        if (TextUtils.isEmpty(path)) {
            return true;
        }

        return !path.contains(".dont_delete_me_by_velrevel");
    }

    private void addSelector(JunkGroup parent, FileSelector selector) {
        // Items arriving outside a scan, or from a marked path, are dropped before counting. Every
        // kept item is counted and added to its group, but only a checked item whose
        // isSelectable() is false adds its size and bumps selectedCount, the same test
        // getCheckedSelectors uses. For example, a checked 2048-byte app cache item from onMessage
        // adds 2048.
        if (!scanning
                || !isSelectable(selector)) {
            return;
        }
        scannedCount++;
        parent.addSelector(selector);
        if (selector.getCheckedState() == CheckedState.CHECKED) {
            if (!selector.isSelectable()) {
                this.totalSize += selector.getSize();
                this.selectedCount ++;
            }
        }
        // Listeners hear about each added item in HashMap order, which is unspecified.
        for (CleanCallback2 listener : (Collection<CleanCallback2>) listeners.values()) {
            listener.onJunkGroupSelected(parent, selector);
        }
    }

    /**
     * Clears all counters and selectors and restarts the timer, reusing the same group objects.
     */
    private void resetScan() {
        finishedScanCount = 0;
        totalSize = 0l;
        selectedCount = 0;
        startTime = System.currentTimeMillis();
        scannedCount = 0;

        if (cacheGroup != null) {
            cacheGroup.clearSelectors();
        }

        if (logGroup != null) {
            logGroup.clearSelectors();
        }

        if (tempGroup != null) {
            tempGroup.clearSelectors();
        }

        if (residualGroup != null) {
            residualGroup.clearSelectors();
        }

        if (appCacheGroup != null) {
            appCacheGroup.clearSelectors();
        }

        if (apkGroup != null) {
            apkGroup.clearSelectors();
        }

        groups.clear();
        groups.add(cacheGroup);
        groups.add(logGroup);
        groups.add(tempGroup);
        groups.add(residualGroup);
        groups.add(appCacheGroup);
        groups.add(apkGroup);
    }

    @Override
    public void removeListener(CleanCallback2 cleanCallback) {
        // Listeners are keyed by class name, so this removes whichever instance of that class is
        // registered. Once none remain, the scheduler is reset; unregisterListener does not do
        // that reset.
        String tag = cleanCallback.getClass().getName();
        listeners.remove(tag);
        if (listeners.isEmpty()) {
            CleanScheduler.getInstance(appContext).reset();
        }
    }

    @Override
    public void onConnected() {
        finishedScanCount ++;
        checkScanFinished();
    }

    @Override
    public boolean hasCheckedItems() {
        // True when any non-empty group reports itself checked.
        for (Object group : groups) {
            JunkGroup junkGroup = (JunkGroup) group;
            if (junkGroup.getChildCount() > 0) {
                if (junkGroup.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List getGroups() {
        // Returns the live list, which resetScan clears and refills.
        return groups;
    }

    @Override
    public void onRequest(AdEventC event) {
        final String identifier = event.getIdentifier();
        final String threadName = Thread.currentThread().getName();
        // APK reports become checked type 5 entries in apkGroup.
        SimpleSizeSelector simpleFileSizeSelector = new SimpleSizeSelector(event.getIdentifier(), 5, appContext);
        simpleFileSizeSelector.setIconRes(R.drawable.ic_file_apk);
        simpleFileSizeSelector.setLabel(event.getLabel());
        simpleFileSizeSelector.setSize(event.getSize());
        simpleFileSizeSelector.setCheckedState(CheckedState.CHECKED);
        this.addSelector(apkGroup, simpleFileSizeSelector);
    }

    @Override
    public void onMessage(CacheDirInfo pathData) {
        final String packageName = pathData.getPackageName();
        // Marked not selectable, so a checked app cache item counts toward totalSize.
        final AppCacheSizeSelector selector2 = new AppCacheSizeSelector(packageManager, pathData.getLabel());
        selector2.setSelectable(false);
        selector2.setIconPackage(pathData.getPackageName());
        selector2.setTitle(pathData.getTitle());

        // Packages whose name contains "gallery" are logged and dropped before being added.
        if (pathData.getPackageName().contains("gallery")) {
            Log.e(TAG, "skip gallery " + pathData.getSize());
            return;
        }

        selector2.setIconPackage(packageName);
        pathData.getSize();
        selector2.setSize(pathData.getSize());
        selector2.setCheckedState(CheckedState.CHECKED);

        this.addSelector(appCacheGroup, selector2);
    }

    @Override
    public void onClosed() {
        finishedScanCount ++;
        checkScanFinished();
    }

    @Override
    public void onOpened() {
        finishedScanCount ++;
        checkScanFinished();
    }

    @Override
    public void onError(BaseSettingsExt errorData) {
        // onError reports become checked type 2 entries in tempGroup.
        SimpleSizeSelector selector = new SimpleSizeSelector(errorData.getIdentifier(), 2, appContext);
        selector.setCheckedState(CheckedState.CHECKED);
        selector.setSize(errorData.getSize());
        selector.setIconRes(R.drawable.ic_explorer_file);
        selector.setLabel(errorData.getLabel());
        addSelector(tempGroup, selector);
    }

    @Override
    public void onStop() {
        finishedScanCount ++;
        checkScanFinished();
    }

    @Override
    public void onPause() {
        finishedScanCount ++;
        checkScanFinished();
    }

    @Override
    public void onData(BaseScreenFragment data) {
        final String identifier = data.getIdentifier();
        final String threadName = Thread.currentThread().getName();
        // onData reports become checked type 1 entries in logGroup.
        final SimpleSizeSelector simpleFileSizeSelector3 = new SimpleSizeSelector(data.getIdentifier(), 1, appContext);
        simpleFileSizeSelector3.setLabel(data.getLabel());
        simpleFileSizeSelector3.setSize(data.getSize());
        simpleFileSizeSelector3.setIconRes(R.drawable.ic_explorer_file);
        simpleFileSizeSelector3.setCheckedState(CheckedState.CHECKED);

        this.addSelector(logGroup, simpleFileSizeSelector3);
    }

    @Override
    public void onResume() {
        finishedScanCount ++;
        checkScanFinished();
    }

    @Override
    public void onReset() {
        // Ends the scan early with onCompleted(true) and, unlike a normal finish, saves nothing.
        scanning = false;
        for (CleanCallback2 listener : (Collection<CleanCallback2>) listeners.values()) {
            listener.onCompleted(true);
        }
    }

    @Override
    public List getCheckedSelectors() {
        // Builds a new list on each call, in group order, from checked items whose isSelectable()
        // is false.
        List selectors = new ArrayList();
        for (Object group : getGroups()) {
            JunkGroup junkGroup = (JunkGroup) group;
            if (junkGroup.getChildCount() > 0) {
                for (Object child : junkGroup.getChildren()) {
                    FileSelector selector = (FileSelector) child;
                    if (!selector.isSelectable() && selector.getCheckedState() == CheckedState.CHECKED) {
                        selectors.add(selector);
                    }
                }
            }
        }
        return selectors;
    }

    public void registerListener(CleanCallback2 callback) {
        final String name = callback.getClass().getName();
        // A second callback of the same class replaces the first.
        listeners.put(name, callback);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void unregisterListener(CleanCallback2 callback) {
        final String name = callback.getClass().getName();
        listeners.remove(name);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        // Overwrites the running total; the next finishing check saves this value.
        this.totalSize = totalSize;
    }

    @Override
    public void start() {
        // Resets first so counts from a previous scan do not carry over. The scheduler gets this
        // object as its listener and a delay of 60000. scanning becomes true only after schedule()
        // returns, so addSelector drops anything delivered before then.
        resetScan();

        final CleanScheduler controller = CleanScheduler.getInstance(appContext);
        controller.setDelay(60000L);
        controller.setListener(this);
        controller.schedule();
        scanning = true;
    }
}
