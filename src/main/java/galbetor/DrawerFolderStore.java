/*
 * Persists drawer folders as separate preference entries, one key per folder attribute with the
 * folder id appended, plus a semicolon-separated list of every folder id under "all_folders".
 * getAllFolders and getAllFolderItems split that id list and read each folder's own keys, while
 * removeFolder rewrites the list without the id and then deletes that folder's keys. The order
 * passed to the constructor is the fallback folder order and is also handed to each
 * DrawerFolderInfo built here. Of the setters, only setFolderOrder calls setStringSync.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.android.launcher3.folder.DrawerFolderInfo;

import java.util.ArrayList;
import java.util.List;

public class DrawerFolderStore extends PreferenceStore {

    /**
     * Returned by getFolderOrder for folders with no stored order, and passed into every
     * DrawerFolderInfo this store builds.
     */
    private String defaultOrder;

    public DrawerFolderStore(Context context, String order) {
        super(context);
        this.defaultOrder = order;
        // With a null context the preferences field is not replaced by the application component's
        // instance.
        if (context != null) {
            preferences = AppComponent.getInstance(context).getPreferences();
        }
    }

    /**
     * List of all the folders
     * @return List of all folders
     */
    public List getAllFolders() {

        List<DrawerFolderInfo> folders = new ArrayList<>();
        String folderIds = getAllFolderIds();
        for (String itemId : folderIds.split(";")) {
            // Empty segments are skipped, so an empty stored list ("" splits to one empty string)
            // or stray semicolons such as "a;;b" give no blank folders.
            if (!TextUtils.isEmpty(itemId)){
                folders.add(getFolderInfo(itemId));
            }
        }

        return folders;
    }

    public long getFolderCreateTime(String folderId) {
        long time = getLong("folder_create_time_" + folderId, -1);
        // A missing time is written as the current time on first read, so every later read returns
        // that same value; reading this key can therefore write to preferences.
        if (time == -1) {
            long now = System.currentTimeMillis();
            setFolderCreateTime(folderId, now);
            return now;
        } else {
            return time;
        }
    }

    /**
     * Get the stored folder ids
     * @return semicolon-separated ids of all folders
     */
    public String getAllFolderIds() {
        return getString2("all_folders", "");
    }

    public DrawerFolderInfo getFolderInfo(String folderId) {
            // Each argument comes from its own per-id key; getFolderCreateTime may store a
            // timestamp here if none existed yet.
            return new DrawerFolderInfo(folderId, getFolderName(folderId), getFolderParent(folderId),
                    getFolderItems(folderId), getFolderOrder(folderId), isFolderKeepInTab(folderId), getFolderCreateTime(folderId), defaultOrder);
    }

    /**
     * Get Folder Items
     */
    public String getFolderItems(String folderId) {
        return getString2("folder_items_" + folderId, "");
    }

    public String getFolderOrder(String folderId) {
        return getString2("folder_order_" + folderId, defaultOrder);

    }

    /**
     * Get Folder Name
     */
    public String getFolderName(String folderId) {
        return getString2("folder_name_" + folderId, "");
    }

    public String getFolderParent(String folderId) {
        return getString2("folder_parent_" + folderId, "");
    }

    public String getGroupOrderApps() {
        return getString2("group_order_apps_all", "");
    }

    /**
     * Get all folder items
     * @return all folder items
     */
    public String getAllFolderItems() {
        List<String> itemsList = new ArrayList<>();
        String folderIds = getAllFolderIds();
        // Each folder's items string is joined with ';' into one flat list, e.g. folder A holding
        // "x;y" and folder B holding "z" give "x;y;z"; an empty id list gives "".
        if (!TextUtils.isEmpty(folderIds)) {
            String[] folders = folderIds.split(";");
            for (String id : folders) {
                itemsList.add(getFolderItems(id));
            }
        }
        return TextUtils.join(";", itemsList);
    }

    public boolean isFolderKeepInTab(String folderId) {
        return getBoolean2("folder_keep_in_tab_" + folderId, false);
    }

    public void removeFolder(String folderId) {
        String[] folderIds = getAllFolderIds().split(";");
        List<String> folderList = new ArrayList<>();
        for (String id : folderIds) {
            if (!TextUtils.isEmpty(id)) {
                // The comparison ignores case, so every listed id differing only in case is
                // dropped, while the keys removed below use folderId exactly as passed.
                if (!folderId.equalsIgnoreCase(id)) {
                    folderList.add(id);
                }
            }
        }
        // The id list is rewritten first, so the folder stops being listed before its per-id keys
        // are removed with removeAsync.
        setAllFolderIds(TextUtils.join(";", folderList));
        removeAsync("folder_name_" + folderId);
        removeAsync("folder_items_" + folderId);
        removeAsync("folder_keep_in_tab_" + folderId);
        removeAsync("folder_parent_" + folderId);
        removeAsync("folder_order_" + folderId);
        removeAsync("folder_create_time_" + folderId);
    }

    public void setFolderName(String folderId, String folderName) {
        setString("folder_name_" + folderId, folderName);
    }

    /**
     * Set the ids of all folders
     */
    public void setAllFolderIds(String order) {
        setString("all_folders", order);
    }

    public void setFolderCreateTime(String folderId, long createTime) {
        setLong("folder_create_time_" + folderId, createTime);
    }

    public void setFolderItems(String folderId, String items) {
        setString("folder_items_" + folderId, items);
    }

    public void setFolderOrder(String folderId, String order) {
        // Unlike the other setters, this one calls setStringSync.
        setStringSync("folder_order_" + folderId, order);
    }

    public void setFolderParent(String folderId, String parentId) {
        setString("folder_parent_" + folderId, parentId);
    }

    public void setFolderKeepInTab(String folderId, boolean keepInTab) {
        setBoolean("folder_keep_in_tab_" + folderId, keepInTab);
    }

    public void setGroupOrderApps(String orderApps) {
        setString("group_order_apps_all", orderApps);
    }

}
