package galbetor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.notifier.NotifierOpt;
import com.android.launcher3.AppInfo;
import com.android.launcher3.BadgeTextView;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.PagedView;
import com.android.launcher3.ShortcutAndWidgetContainer;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.folder.DrawerFolder;
import com.android.launcher3.folder.DrawerFolderIcon;
import com.android.launcher3.folder.DrawerFolderPagedView;
import com.android.launcher3.folder.FolderIcon;
import com.android.launcher3.folder.FolderPagedView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 管理 Launcher 侧的通知角标（Badge）：
 * - 维护本地消息缓存 {@code messageCache}，按 "包名_分类_数量" 格式的消息计算合计角标
 * - 在 Launcher 各页 Workspace、文件夹、抽屉中查找包含对应组件的 {@link ShortcutInfo} / {@link FolderIcon}
 *   并刷新角标
 * - 功能启用时发送 {@code com.calculator.velrevel.update.notification} 广播
 * - 支持在 Launcher 自家「设置」快捷方式上展示角标（{@link #hasSettingsBadge(BadgeTextView)}）
 */
public class NotifierManager {

    /** 启动时传入的 Launcher 引用，用于遍历 Workspace / 抽屉以及获取 Context。 */
    private final Launcher launcher;
    /** 是否已拥有通知监听权限，权限变化时用来判断是否需要清理并重新同步。 */
    private boolean hasPermission;
    /** 角标展示开关，关闭时 updateNotify 不会刷新图标角标。 */
    private boolean enabled;
    /** 收到过的通知信息缓存（"包名_分类_数量"），重置时按 ALL 重新同步。 */
    private final ArrayList<CharSequence> messageCache = new ArrayList<>();
    /** 按 "组件短名_分类" 记录的消息数。 */
    private final Map<String, Integer> badgeCountsByKey = new HashMap<>();
    /** 每个组件最后写入的角标数（同时也作为 changeBadgeCount 是否真正发生变化的依据）。 */
    private final Map<ComponentName, Integer> badgeCountsByComponent = new HashMap<>();
    /** 当前展示过角标的所有 BadgeTextView，便于批量 clear。 */
    private final Set<BadgeTextView> badgedViews = new HashSet<>();

    private boolean flag = false;

    /** 构造时读取当前权限与角标开关，并发送更新广播（{@link #sendUpdateBroadcast()}）。 */
    public NotifierManager(Launcher launcher) {
        this.launcher = launcher;
        hasPermission = hasNotificationPermission(launcher);
        enabled = AppPreferenceStore.getInstance(launcher).getManager().isNotificationsEnabled();
        sendUpdateBroadcast();
    }

    /**
     * 判断给定图标是否为 Launcher 自家「设置」入口的快捷方式：
     * 其 intent 组件属于本应用，且 extras 中 LAUNCHER_ACTION 为 APEX_SETTINGS。
     */
    private boolean hasSettingsBadge(final BadgeTextView bubbleTextView) {
        boolean hasSettings = false;
        if (bubbleTextView instanceof BubbleTextView && bubbleTextView.getTag() instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) bubbleTextView.getTag();

            if (info.intent == null) {
                return false;
            }

            if (info.intent.getComponent() == null || !launcher.getPackageName().equals(info.intent.getComponent().getPackageName())) {
                return false;
            }

            BaseBundle extras = info.intent.getExtras();
            if (extras == null) {
                return false;
            }

            String key = extras.getString("LAUNCHER_ACTION");
            if (!TextUtils.isEmpty(key) && "APEX_SETTINGS".equals(key)) {
                hasSettings = true;
            }
        }
        return hasSettings;
    }

    /** 把「POSTED / ALL / REMOVED」事件同步到本地 messageCache。 */
    private void updateMessageCache(CharSequence msg, int notifierOpt) {
        if (notifierOpt == NotifierOpt.ALL.ordinal() || notifierOpt == NotifierOpt.POSTED.ordinal()) {
            if (!messageCache.contains(msg)) {
                messageCache.add(msg);
            }
        } else if (notifierOpt == NotifierOpt.REMOVED.ordinal()) {
            messageCache.remove(msg);
        }
    }

    /** 清掉 {@link #badgedViews} 中 BadgeTextView 的角标（跳过「设置」入口），再刷新抽屉并清空记录。 */
    private void clearAllBadges() {
        for (BadgeTextView badgeTextView : badgedViews) {
            if (hasSettingsBadge(badgeTextView)) continue;
            if (badgeTextView != null) {
                badgeTextView.clearBadge();
            }
        }
        refreshAppsView();
        badgedViews.clear();
        synchronized (badgeCountsByComponent) {
            badgeCountsByComponent.clear();
        }
    }

    /**
     * 计算同一个组件在所有分类下的消息总数。{@code cacheValue} 为 true 时
     * 先更新 {@link #badgeCountsByKey} 缓存，再遍历同组件所有 key 累加求和。
     */
    private int applyBadgeCount(ComponentName component, String category, int count, boolean added, boolean cacheValue) {
        int totalCount = 0;
        if (component == null) {
            return totalCount;
        }

        String shortName = component.toShortString();
        if (cacheValue) {
            updateBadgeCount(count, added, shortName + "_" + category);
        }

        Set<Map.Entry<String, Integer>> entries = badgeCountsByKey.entrySet();
        for (Map.Entry<String, Integer> entry  : entries) {
            if (entry.getKey().startsWith(shortName)) {
                totalCount += entry.getValue();
            }
        }

        return totalCount;
    }

    /** 检查是否拥有通知监听权限。 */
    public static boolean hasNotificationPermission(Context context) {
        return PermissionUtils.hasPermission(context, 0, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
    }

    /** 仅当 Launcher 配置为 "B" 时启用角标功能。 */
    public static boolean isNotifierEnabled() {
        return TextUtils.equals(LauncherApplication.getLauncherConfig().getNotifierScheme(), "B");
    }

    /** 功能启用时发送更新通知的广播。 */
    private void sendUpdateBroadcast() {
        if (!isNotifierEnabled()) return;
        Intent intent = new Intent();
        intent.setAction("com.calculator.velrevel.update.notification");
        final ComponentName component = new ComponentName("com.calculator.velrevel", "com.calculator.velrevel.VelreVelReceiver");
        intent.setComponent(component);
        launcher.sendBroadcast(intent);
    }

    /** 刷新抽屉列表，让角标在抽屉里也同步更新。 */
    private void refreshAppsView() {
        if (launcher == null) return;
        if (launcher.getAppsView() != null) {
            RecyclerView.Adapter adapter = launcher.getAppsView().getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** {@code isAdded} 为 true 时写入 key 的计数（value 不大于 0 时在原值上加 1），否则移除该 key。 */
    private void updateBadgeCount(int value, boolean isAdded, String key) {
        if (isAdded) {
            if (value > 0) {
                badgeCountsByKey.put(key, value);
            } else {
                Integer count = badgeCountsByKey.get(key);
                if (count == null) {
                    badgeCountsByKey.put(key, 1);
                } else {
                    badgeCountsByKey.put(key, count + 1);
                }
            }
        } else {
            badgeCountsByKey.remove(key);
        }
    }

    /** 仅按组件设置（工作台）角标——和 {@link #updateComponentBadge} 区别在于这里直接 setBadgeCount 不做比较。 */
    private void setWorkspaceBadge(ComponentName component, int badgeCount) {
        if (component == null) return;
        if (launcher == null || launcher.getWorkspace() == null) return;
        ArrayList<ShortcutAndWidgetContainer> containers = launcher.getWorkspace().getAllShortcutAndWidgetContainers();
        for (ShortcutAndWidgetContainer container : containers) {
            applyBadgeToContainer(component, badgeCount, container, false);
        }

        refreshAppsView();
    }

    /** 同 {@link #setWorkspaceBadge}，但只在 {@link #changeBadgeCount} 判定角标有变化时才写入。 */
    private void updateComponentBadge(ComponentName component, int badgeCount, boolean setNull) {
        if (!isNotifierEnabled()) return;
        if (component == null) return;
        if (!changeBadgeCount(component, badgeCount)) return;
        if (launcher == null || launcher.getWorkspace() == null) return;
        ArrayList<ShortcutAndWidgetContainer> containers = launcher.getWorkspace().getAllShortcutAndWidgetContainers();
        for (ShortcutAndWidgetContainer container : containers) {
            applyBadgeToContainer(component, badgeCount, container, setNull);
        }
        refreshAppsView();
    }

    /**
     * 在某个 ShortcutAndWidgetContainer 中查找所有包含目标组件的 {@link BubbleTextView} 并写入角标。
     * 同时兼容：
     * - {@link SettingsActivity} 这个 Launcher 自家入口的快捷方式（用 {@link #hasSettingsBadge} 判定）
     * - {@link FolderIcon}：递归进入其 {@link FolderPagedView} 内的每一页继续查找，
     *   并在有命中时 invalidate()/requestLayout()，保证文件夹图标自己的角标重绘
     */
    private boolean applyBadgeToContainer(ComponentName component, int badgeCount, ShortcutAndWidgetContainer container, boolean setNull) {
        boolean isComponentFound = false;
        if (launcher == null || component == null || container == null) return false;
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View app = container.getChildAt(i);
            Object tag = app.getTag();
            if (app instanceof BubbleTextView && tag instanceof ShortcutInfo) {
                ShortcutInfo shortcutInfo = (ShortcutInfo) tag;
                if (shortcutInfo.intent == null) continue;
                BadgeTextView badgeView = (BadgeTextView) app;
                if (hasSettingsBadge(badgeView) && component.getClassName().equals(SettingsActivity.class.getName())) {
                    badgeView.setBadgeCount(badgeCount, setNull);
                    badgedViews.add(badgeView);
                } else if (component.equals(shortcutInfo.intent.getComponent())) {
                    badgeView.setBadgeCount(badgeCount, setNull);
                    badgedViews.add(badgeView);
                } else {
                    continue;
                }
                isComponentFound = true;
            } else if (app instanceof FolderIcon) {
                FolderIcon folderIcon = (FolderIcon) app;
                if (folderIcon.getFolder() != null && folderIcon.getFolder().mContent != null) {
                    FolderPagedView folderContent = folderIcon.getFolder().mContent;
                    int pageCount = folderContent.getPageCount();
                    boolean isFound = false;
                    for (int p = 0; p < pageCount; p++) {
                        isFound |= applyBadgeToContainer(component, badgeCount, folderContent.getPageAt(p).getShortcutsAndWidgets(), setNull);
                    }

                    if (isFound) {
                        folderIcon.invalidate();
                        folderIcon.requestLayout();
                    }
                }
            }
        }

        return isComponentFound;
    }

    /** 当前角标计数与最新值不同时返回 true；同时记录新值（不大于 0 时移除）。 */
    private boolean changeBadgeCount(ComponentName component, int badgeCount) {
        boolean isDifferent = false;
        if (component == null) {
            return isDifferent;
        }

        synchronized (badgeCountsByComponent) {
            Integer count = badgeCountsByComponent.get(component);
            if (!badgeCountsByComponent.containsKey(component) || count == null || count != badgeCount) {
                isDifferent = true;
            }

            if (badgeCount > 0) {
                badgeCountsByComponent.put(component, badgeCount);
            } else {
                badgeCountsByComponent.remove(component);
            }
        }

        return isDifferent;
    }

    /** 该快捷方式组件有已记录的角标数时，以 0 走 {@link #updateComponentBadge} 清除角标。 */
    public void clearBadgeForShortcut(ShortcutInfo info) {
        if (!isNotifierEnabled()) {
            return;
        }

        if (info != null && info.intent != null) {
            ComponentName componentName = info.intent.getComponent();
            int oldCount = 0;
            synchronized (badgeCountsByComponent) {
                if (badgeCountsByComponent.containsKey(componentName)) {
                    Integer count = badgeCountsByComponent.get(componentName);
                    if (count != null) {
                        oldCount = count;
                    }
                }
            }

            if (oldCount > 0) {
                updateComponentBadge(componentName, 0, false);
            }
        }
    }

    /** 一次性清空全部角标与缓存。 */
    public void clearMessages() {
        if (!isNotifierEnabled()) {
            return;
        }

        clearAllBadges();
        messageCache.clear();
        badgeCountsByKey.clear();
    }

    /**
     * 遍历 PagedView 各页 CellLayout 中所有图标，累加角标总数
     * （快捷方式读图标自带 badge，AppInfo 图标则用 {@link #getBadgeCount2}）。
     */
    public int countBadgesInPages(PagedView pages) {
        if (!isNotifierEnabled()) {
            return 0;
        }

        if (pages == null) return 0;
        int totalBadgeCount = 0;
        int pageCount = pages.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            View page = pages.getPageAt(i);
            if (page instanceof CellLayout) {
                ViewGroup shortcutsAndWidgetContainer = ((CellLayout) page).getShortcutsAndWidgets();
                if (shortcutsAndWidgetContainer == null) continue;
                int count =  shortcutsAndWidgetContainer.getChildCount();
                for (int j = 0; j < count; j++) {
                    View app = shortcutsAndWidgetContainer.getChildAt(j);
                    Object tag = app.getTag();
                    if (app instanceof BubbleTextView && tag instanceof ShortcutInfo) {
                        ShortcutInfo shortcutInfo = (ShortcutInfo) tag;
                        if (shortcutInfo.intent == null) continue;
                        BubbleTextView badgeView = (BubbleTextView) app;
                        int badgeCount = badgeView.getBadgeCount();
                        totalBadgeCount += badgeCount;
                    } else if (app instanceof BubbleTextView && tag instanceof AppInfo) {
                        AppInfo appInfo = (AppInfo) tag;
                        if (appInfo.intent == null || appInfo.componentName == null) continue;
                        int badgeCount  = getBadgeCount2(appInfo.componentName);
                        totalBadgeCount += badgeCount;
                    }
                }
            }
        }

        return totalBadgeCount;
    }

    /** 返回组件已记录的角标数，没有记录时为 0。 */
    public int getBadgeCount2(ComponentName component) {
        if (!isNotifierEnabled()) {
            return 0;
        }

        if (component == null) {
            return 0;
        }

        synchronized (badgeCountsByComponent) {
            if (badgeCountsByComponent.containsKey(component)) {
                Integer count = badgeCountsByComponent.get(component);
                if (count != null) {
                    return count;
                }
            }
        }
        return 0;
    }

    /** 先清除角标，再把 messageCache 按 ALL 重新同步一次。 */
    public void resetAllBadges() {
        if (!isNotifierEnabled()) {
            return;
        }

        clearAllBadges();
        updateNotify(messageCache, NotifierOpt.ALL.ordinal(), false);
    }

    /** 重新检查通知监听权限，有变化时清除角标并重新同步。 */
    public void onPermissionChanged() {
        if (!isNotifierEnabled()) return;
        boolean hasPermission = hasNotificationPermission(launcher);
        if (this.hasPermission != hasPermission) {
            this.hasPermission = hasPermission;
            clearAllBadges();
            updateNotify(messageCache, NotifierOpt.ALL.ordinal(), false);
        }
    }

    /** 开启时发送更新广播，关闭时清除角标。 */
    public void setEnableNotifications(boolean enable) {
        if (!isNotifierEnabled()) {
            return;
        }

        Log.d("NotifierManager", "setEnableNotifications enabled = " + enable + ", mMsgCache = " + messageCache.size());
        enabled = enable;
        if (enable) {
            sendUpdateBroadcast();
        } else {
            clearAllBadges();
        }
    }

    /** 设置 Launcher 自家「设置」入口（SettingsActivity）的角标。 */
    public void setSettingsBadgeCount(int badgeCount) {
        if (!isNotifierEnabled()) {
            return;
        }

        ComponentName componentName = new ComponentName(LauncherHelper.getAppPackageName(), SettingsActivity.class.getName());
        if (changeBadgeCount(componentName, badgeCount)) {
            setWorkspaceBadge(componentName, Math.max(badgeCount, 0));
        }
    }

    /** 按已记录的组件角标数，刷新抽屉文件夹内各 AppInfo 图标的角标。 */
    public void refreshDrawerFolderBadges(DrawerFolderIcon folderIcon) {
        if (!isNotifierEnabled()) {
            return;
        }
        if (folderIcon == null) return;
        DrawerFolder folder = folderIcon.getFolder();
        if (folder == null) return;
        DrawerFolderPagedView pagedView = folder.mContent;
        if (pagedView == null) return;
        int pageCount = pagedView.getPageCount();
        for (int p = 0; p < pageCount; p++) {
            CellLayout page = pagedView.getPageAt(p);
            ShortcutAndWidgetContainer container = page != null ? page.getShortcutsAndWidgets() : null;
            if (container == null) {
                continue;
            }
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View app = container.getChildAt(i);
                Object tag = app.getTag();
                if (app instanceof BubbleTextView && tag instanceof AppInfo) {
                    AppInfo info = (AppInfo) tag;
                    if (info.intent == null || info.componentName == null) continue;
                    BubbleTextView bubbleTextView = (BubbleTextView) app;
                    int badgeCount = getBadgeCount2(info.componentName);
                    bubbleTextView.setBadgeCount(badgeCount);
                }
            }
        }
    }

    /** 设置 Launcher 配置中指定组件的角标。 */
    public void setLauncherBadgeCount(int count) {
        if (!isNotifierEnabled()) {
            return;
        }

        ComponentName componentName = new ComponentName(LauncherHelper.getAppPackageName(), LauncherApplication.getLauncherConfig().getLauncherActivityClassName(LauncherApplication.getAppContext()));
        if (changeBadgeCount(componentName, count)) {
            setWorkspaceBadge(componentName, Math.max(count, 0));
        }
    }

    /**
     * 处理一批通知消息：
     * <ol>
     *   <li>ALL 且 isFrom 为 true 时先清空消息缓存与分类计数</li>
     *   <li>遍历 msgList，把每条消息拆成 [包名, 分类, 数量]</li>
     *   <li>{@link #applyBadgeCount} 累加，开关打开时再调 {@link #updateComponentBadge} 写到 Workspace 中</li>
     * </ol>
     * isFrom 为 true 时同时更新分类计数与 messageCache。
     */
    public void updateNotify(ArrayList<CharSequence> msgList, int notifierOpt, boolean isFrom) {
        if (!isNotifierEnabled()) return;

        Log.d("NotifierManager", "updateNotify msgList=" + msgList.size() + ", isFrom=" + isFrom + ", notifierOpt=" + notifierOpt + ", mLauncher=" + launcher + ", permission=" + hasNotificationPermission(launcher));
        if (launcher == null || !hasNotificationPermission(launcher)) return;
        if (notifierOpt == NotifierOpt.ALL.ordinal() && isFrom) {
            messageCache.clear();
            badgeCountsByKey.clear();
        }

        for (CharSequence msg : msgList) {
            String messageKey = msg.toString();
            String[] msgSplit = messageKey.split("_");
            if (msgSplit.length == 3) {

                String pkg = msgSplit[0];
                String category = msgSplit[1];
                int msg_count = 0;
                try {
                    msg_count = Integer.parseInt(msgSplit[2]);
                } catch (NumberFormatException e) {
                    if (LauncherApplication.isDebugBuild()) {
                        e.printStackTrace();
                    }
                    continue;
                }

                Intent intent = launcher.getPackageManager().getLaunchIntentForPackage(pkg);
                if (intent == null) {
                    continue;
                }

                ComponentName component = intent.getComponent();
                boolean added = notifierOpt != NotifierOpt.REMOVED.ordinal();
                int badgeCount;
                if (isFrom) {
                    badgeCount = applyBadgeCount(component, category, msg_count, added, true);
                    updateMessageCache(msg, notifierOpt);
                } else {
                    badgeCount = applyBadgeCount(component, category, msg_count, added, false);
                }

                if (enabled) {
                    updateComponentBadge(component, badgeCount, false);
                }
            }
        }
    }
}
