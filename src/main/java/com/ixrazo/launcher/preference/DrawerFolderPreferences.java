/*
 * Persists drawer folders in the shared DrawerGroups file. A semicolon-joined list of folder ids
 * is stored under "all_folders", and each folder's values sit under keys made of a prefix plus the
 * id. getFolderInfo gathers one folder's values into a DrawerFolderInfo, and removeFolder rewrites
 * the id list, then deletes that folder's keys. The separator passed in is both the default folder
 * order and an argument to every DrawerFolderInfo.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;
import android.text.TextUtils;

import com.android.launcher3.folder.DrawerFolderInfo;

import java.util.ArrayList;
import java.util.List;

public class DrawerFolderPreferences extends BasePreferences {
    /**
     * Stored as given. It serves as the default returned by getFolderOrder and is passed into each
     * DrawerFolderInfo.
     */
    private String separator;
    
    public DrawerFolderPreferences(Context context, String separator) {
        super(context);
        this.separator = separator;
        if (context != null) {
            // This is the same SharedPreferences object that LauncherPreferences caches, so writes
            // here show up for its other users.
            sharedPreferences = LauncherPreferences.getInstance(context).getDrawerGroupsPrefs();
        }
    }

    public List<DrawerFolderInfo> getFolderInfos() {
        List<DrawerFolderInfo> folderInfos = new ArrayList<>();
        // "a;;b" splits into "a", "" and "b", and the empty entry is skipped. An empty list splits
        // into one empty string, so it yields no folders.
        for (String folderId : getAllFolders().split(";")) {
            if (!TextUtils.isEmpty(folderId)) {
                folderInfos.add(getFolderInfo(folderId));
            }
        }
        return folderInfos;
    }

    public long getFolderCreateTime(String folderId) {
        String key = "folder_create_time_" + folderId;
        // A value of -1 means nothing is stored yet. The first read saves the current time, so
        // later reads return the same stamp. Because of this, getFolderInfo can write to the file.
        long createTime = getLong(key, -1);
        if (createTime == -1) {
            createTime = System.currentTimeMillis();
            setFolderCreateTime(folderId, createTime);
        }
        return createTime;
    }

    public String getAllFolders() {
        return getString("all_folders", "");
    }

    public DrawerFolderInfo getFolderInfo(String folderId) {
        return new DrawerFolderInfo(folderId, getFolderName(folderId), getFolderParent(folderId), getFolderItems(folderId), getFolderOrder(folderId), isFolderKeepInTab(folderId), getFolderCreateTime(folderId), this.separator);
    }

    public String getFolderItems(String folderId) {
        String key = "folder_items_" + folderId;
        return getString(key, "");
    }

    public String getFolderOrder(String folderId) {
        String key = "folder_order_" + folderId;
        // A folder with no stored order reads back the separator itself, not an empty string.
        return getString(key, this.separator);
    }

    public String getFolderName(String folderId) {
        String key = "folder_name_" + folderId;
        return getString(key, "");
    }

    public String getFolderParent(String folderId) {
        String key = "folder_parent_" + folderId;
        return getString(key, "");
    }

    /**
     * A single global value, not tied to any folder id.
     */
    public String getGroupOrderApps() {
        return getString("group_order_apps_all", "");
    }

    public String getAllFolderItems() {
        List<String> folderItems = new ArrayList<>();
        String allFolders = getAllFolders();
        if (!TextUtils.isEmpty(allFolders)) {
            // Each folder's items string is joined with ';'. For example, ids "1;2" with items "x"
            // and "y" give "x;y", and a folder with no items adds an empty entry.
            for (String folderId : allFolders.split(";")) {
                folderItems.add(getFolderItems(folderId));
            }
        }
        return TextUtils.join(";", folderItems);
    }

    public boolean isFolderKeepInTab(String folderId) {
        String key = "folder_keep_in_tab_" + folderId;
        return getBoolean(key, false);
    }

    /**
     * Ids are matched ignoring case.
     */
    public void removeFolder(String folderId) {
        String[] folders = getAllFolders().split(";");
        List<String> allFolders = new ArrayList<>();
        for (String folderIdInOrder : folders) {
            // Empty entries are dropped too, so the rewritten list has no ";;" gaps.
            if (!TextUtils.isEmpty(folderIdInOrder) && !folderId.equalsIgnoreCase(folderIdInOrder)) {
                allFolders.add(folderIdInOrder);
            }
        }
        setAllFolders(TextUtils.join(";", allFolders));
        // These six keys match the prefixes read above, so no per-folder value is left behind.
        remove("folder_name_" + folderId);
        remove("folder_items_" + folderId);
        remove("folder_keep_in_tab_" + folderId);
        remove("folder_parent_" + folderId);
        remove("folder_order_" + folderId);
        remove("folder_create_time_" + folderId);
    }

    public void setFolderName(String folderId, String title) {
        setString("folder_name_" + folderId, title);
    }

    public void setAllFolders(String folderIds) {
        setString("all_folders", folderIds);
    }

    public void setFolderCreateTime(String folderId, long createTime) {
        String key = "folder_create_time_" + folderId;
        setLong(key, createTime);
    }

    public void setFolderItems(String folderId, String items) {
        setString("folder_items_" + folderId, items);
    }

    public void setFolderOrder(String folderId, String folderOrder) {
        String key = "folder_order_" + folderId;
        // Unlike the other setters here, the order is written through setStringCommit.
        setStringCommit(key, folderOrder);
    }

    public void setFolderParent(String folderId, String parent) {
        setString("folder_parent_" + folderId, parent);
    }

    public void setFolderKeepInTab(String folderId, boolean isShow) {
        setBoolean("folder_keep_in_tab_" + folderId, isShow);
    }

    public void setGroupOrderApps(String items) {
        setString("group_order_apps_all", items);
    }
}
