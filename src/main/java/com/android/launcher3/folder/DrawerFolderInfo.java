/*
 * Models a folder shown in the app drawer: its ids, title and saved app lists, plus the resolved
 * AppInfo contents. The constructor decides from mFolderOrder whether the folder keeps a custom
 * app order or sorts by a named sort type. setApps then resolves the saved app names against the
 * installed apps into contents and records the final order in mAppIds. getComparatorContent
 * supplies the string key that drawer sorting compares.
 */
package com.android.launcher3.folder;

import android.text.TextUtils;

import com.ixrazo.launcher.LauncherUtils;
import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DrawerFolderInfo extends ItemInfo {
    public String mId;
    /**
     * Semicolon-separated app names; each is matched against AppInfo.getName().
     */
    public String mFolderItems;
    /**
     * Either a semicolon-separated list of names giving a custom order, or one of the sort-type
     * names checked in the constructor.
     */
    public String mFolderOrder;
    public String mAppIds;
    public String mParentId;
    public boolean mKeepInDrawer;
    public boolean opened;
    private String mSortType;

    public ArrayList<AppInfo> contents = new ArrayList<AppInfo>();
    private boolean mIsCustomSort = true;
    public int mClickCount = 0;
    public long mCreateTime;

    public DrawerFolderInfo(String folderId, String name, String parentId, String appIds,
            String folderOrder, boolean keepInDrawer, long createTime, String sortType) {
        this.mId = folderId;
        this.mParentId = parentId;
        this.title = name;
        this.mFolderItems = appIds;
        this.mFolderOrder = folderOrder;
        itemType = 1003;
        this.mKeepInDrawer = keepInDrawer;
        spanY = 1;
        spanX = 1;
        mSortType = sortType;
        mCreateTime = createTime;
        // An empty order falls back to the sortType passed in. A recognised sort name replaces
        // sortType. Any other value, such as "b;a", is kept as a custom order list.
        if (TextUtils.isEmpty(mFolderOrder)) {
            mIsCustomSort = false;
        } else if ("APP_TITLE".equals(mFolderOrder)
                || "INSTALL_DATE".equals(mFolderOrder)
                || "INSTALL_DATE_ASC".equals(mFolderOrder)
                || "MOSTLY_USED".equals(mFolderOrder)) {
            mSortType = mFolderOrder;
            mIsCustomSort = false;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setApps(List<AppInfo> apps) {
        contents.clear();
        List<String> appNames = new ArrayList<String>();
        // The custom path leaves mClickCount as it was; only the sorted path recounts it.
        if (mIsCustomSort) {
            addAppsInOrder(mFolderItems, mFolderOrder, appNames, apps);
        } else {
            // Contents follow the order of apps, filtered to members of the folder. An app is
            // added once for each time it appears in apps.
            String[] items = mFolderItems.split(";");
            for (AppInfo app : apps) {
                String appName = app.getName();
                for (String name : items) {
                    if (appName.equals(name)) {
                        contents.add(app);
                        app.cellY = 1;
                        app.cellX = 1;
                        break;
                    }
                }
            }
            // With no comparator for mSortType, contents keep the order of apps.
            Comparator appComparator = LauncherAppState.getAppComparator(mSortType);
            if (appComparator != null) {
                Collections.sort(contents, appComparator);
            }
            // Reset first, so repeated setApps calls do not accumulate.
            mClickCount = 0;
            for (AppInfo app : contents) {
                // Click counts are summed over the current contents.
                mClickCount += app.clicks;
                appNames.add(app.getName());
            }
        }
        // Records the final order of names, such as "c;a;b", whichever path built contents.
        mAppIds = TextUtils.join(";", appNames);
    }

    /**
     * Names in the order list that also appear in folderItems come first, then the remaining
     * folder items. Because addOneApp skips names already added, items "a;b;c" with order "c;x;a"
     * give c, a, b, and x is ignored because it is not in the folder.
     */
    private void addAppsInOrder(String folderItems, String folderOrder, List<String> appNames,
            List<AppInfo> apps) {
        String[] items = folderItems.split(";");
        String[] orders = folderOrder.split(";");
        for (String order : orders) {
            if (LauncherUtils.arrayContains(order, items)) {
                addOneApp(order, appNames, apps);
            }
        }
        for (String name : items) {
            addOneApp(name, appNames, apps);
        }
    }

    /**
     * Adds the first app with a matching name unless that name was already added. A name with no
     * installed app adds nothing.
     */
    private void addOneApp(String name, List<String> appNames, List<AppInfo> apps) {
        boolean add = true;
        for (String appName : appNames) {
            if (appName.equals(name)) {
                add = false;
                break;
            }
        }
        if (add) {
            for (AppInfo app : apps) {
                String appName = app.getName();
                if (appName.equals(name)) {
                    contents.add(app);
                    app.cellY = 1;
                    app.cellX = 1;
                    appNames.add(appName);
                    break;
                }
            }
        }
    }

    @Override
    public String getComparatorContent(int sortType) {
        // Type 2 returns the folder id, 4 the click count and 3 the create time, each as a decimal
        // string. Any other type returns the title, or "" when the title is null.
        if (sortType == 2) {
            return mId;
        } else if (sortType == 4) {
            return String.valueOf(mClickCount);
        } else if (sortType == 3) {
            return String.valueOf(mCreateTime);
        } else if (title == null) {
            return "";
        } else {
            return title.toString();
        }
    }
}
