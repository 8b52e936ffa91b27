/*
 * Persists drawer folders in the shared DrawerGroups preferences as a semicolon-separated id list
 * under all_folders, plus per-folder keys suffixed with the id for name, parent, items, order,
 * keep-in-tab flag and creation time. getFolders splits the id list and builds a DrawerFolderInfo
 * for each non-empty id from those keys. removeFolder drops the id from the list and deletes each
 * of its per-folder keys.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;
import android.text.TextUtils;

import com.android.launcher3.folder.DrawerFolderInfo;

import java.util.ArrayList;
import java.util.List;

public class DrawerFolderPrefs extends BasePrefs{
    /**
     * Fallback order for any folder without a folder_order_ key; it is also passed to every
     * DrawerFolderInfo built here.
     */
    private String defaultOrder;

    public DrawerFolderPrefs(Context context, String defaultOrder) {
        super(context);
        this.defaultOrder = defaultOrder;
        if (context != null) {
            // Reuses the SharedPreferences instance that LauncherPrefs caches, so this class and
            // other users of DrawerGroups work on the same object.
            prefs = LauncherPrefs.getInstance(context).getDrawerGroupsPrefs();
        }
    }

    public List<DrawerFolderInfo> getFolders(){
        List<DrawerFolderInfo> res = new ArrayList<>();
        // An empty list splits into one empty token, which the isEmpty check skips; for example
        // "a;;b" yields folders a and b.
        String[] folders = getAllFolderIds().split(";");
        for (String id : folders) {
            if (!TextUtils.isEmpty(id)) {
                DrawerFolderInfo info = getFolderInfo(id);
                res.add(info);
            }
        }
        return res;
    }

    public long getFolderCreateTime(String id){
        // Creation time is assigned lazily: a missing key (-1) is replaced by the current time and
        // stored, so this read can write.
        long createTime = getLong("folder_create_time_" + id, -1);
        if (createTime == -1) {
            createTime = System.currentTimeMillis();
            setFolderCreateTime(id, createTime);
        }
        return createTime;
    }

    public String getAllFolderIds(){
        return getString("all_folders", "");
    }

    public DrawerFolderInfo getFolderInfo(String id){
        return new DrawerFolderInfo(id, getFolderName(id), getFolderParent(id), getFolderItems(id),
                getFolderOrder(id), isFolderKeptInTab(id), getFolderCreateTime(id), defaultOrder);
    }

    public String getFolderItems(String id){
        return getString("folder_items_" + id, "");
    }

    public String getFolderOrder(String id){
        return getString("folder_order_" + id, defaultOrder);
    }

    public String getFolderName(String id){
        return getString("folder_name_" + id, "");
    }

    public String getFolderParent(String id){
        return getString("folder_parent_" + id, "");
    }

    public String getGroupOrderApps() {
        return getString("group_order_apps_all", "");
    }

    public String getAllFolderItems() {
        List<String> list = new ArrayList<>();
        String ids = getAllFolderIds();
        // The empty check avoids a single blank entry when there are no folders; otherwise each
        // folder's items are joined by ';', so items "x;y" and "z" give "x;y;z".
        if (!TextUtils.isEmpty(ids)) {
            for (String id : ids.split(";")) {
                list.add(getFolderItems(id));
            }
        }
        return TextUtils.join(";", list);
    }

    public boolean isFolderKeptInTab(String id){
        return getBoolean("folder_keep_in_tab_" + id, false);
    }

    public void removeFolder(String id){
        String allFolders = getAllFolderIds();
        List<String> tempAllFolders = new ArrayList();
        String[] arr = allFolders.split(";");
        for (String name : arr){
            // The comparison ignores case, so any list entry differing from id only in case is
            // also dropped, and empty tokens are discarded while the list is rebuilt.
            if (!TextUtils.isEmpty(name) && !id.equalsIgnoreCase(name)) {
                tempAllFolders.add(name);
            }
        }
        setAllFolders(TextUtils.join(";", tempAllFolders));
        remove("folder_name_" + id);
        remove("folder_items_" + id);
        remove("folder_keep_in_tab_" + id);
        remove("folder_parent_" + id);
        remove("folder_order_" + id);
        remove("folder_create_time_" + id);
    }

    public void setFolderName(String id, String value){
        putString("folder_name_" + id, value);
    }

    public void setAllFolders(String value){
        putString("all_folders", value);
    }

    public void setFolderCreateTime(String id, long value){
        putLong("folder_create_time_" + id, value);
    }

    public void setFolderItems(String id, String value){
        putString("folder_items_" + id, value);
    }

    public void setFolderOrder(String id, String value){
        putStringCommit("folder_order_" + id, value);
    }

    public void setFolderParent(String id, String value){
        putString("folder_parent_" + id, value);
    }

    public void setFolderKeptInTab(String id, boolean value){
        putBoolean("folder_keep_in_tab_" + id, value);
    }

    public void setGroupOrderApps(String value) {
        putString("group_order_apps_all", value);
    }
}
