/*
 * Stores drawer folders in a key-value store. The key all_folders holds folder ids joined by
 * semicolons, and each folder's name, parent, items, order, keep-in-tab flag and creation time are
 * kept under keys made from a prefix plus the id. Readers build one DrawerFolderInfo per id from
 * those keys, and each setter updates a single key. Reading a folder can also write, because a
 * missing creation time is stamped on first read.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.android.launcher3.folder.DrawerFolderInfo;

import java.util.ArrayList;
import java.util.List;

public class FolderPreferences extends PreferencesHelper {
  /**
   * Fallback order for folders with no stored order; it is also passed to each DrawerFolderInfo.
   */
  private String defaultOrder;

  public FolderPreferences(Context context, String defaultOrder2) {
    super(context);
    this.defaultOrder = defaultOrder2;
    // With a null context the drawer-groups store is never looked up, so preferences is not
    // assigned here.
    if (context != null) {
      this.preferences = AppPreferenceStore.getInstance(context).getDrawerGroupsPrefs();
    }
  }

  public List<DrawerFolderInfo> getFolders() {
    ArrayList arrayList = new ArrayList();
    // Empty tokens from a leading or doubled separator are skipped; for example ";a;;b" gives
    // folders a and b.
    for (String str : getAllFolders().split(";")) {
      if (!TextUtils.isEmpty(str)) {
        arrayList.add(getFolderInfo(str));
      }
    }
    return arrayList;
  }

  public long getFolderCreateTime(String str) {
    long j = getLong("folder_create_time_" + str, -1L);
    // -1 marks an unset time, so a missing time is set to now and saved, and later reads return
    // that same stamp.
    if (j != -1) {
      return j;
    }
    long currentTimeMillis = System.currentTimeMillis();
    setFolderCreateTime(str, currentTimeMillis);
    return currentTimeMillis;
  }

  public String getAllFolders() {
    return getString("all_folders", "");
  }

  public DrawerFolderInfo getFolderInfo(String str) {
    return new DrawerFolderInfo(str, getFolderName(str), getFolderParent(str), getFolderItems(str), getFolderOrder(str), isKeepInTab(str), getFolderCreateTime(str), this.defaultOrder);
  }

  public String getFolderItems(String str) {
    return getString("folder_items_" + str, "");
  }

  public String getFolderOrder(String str) {
    return getString("folder_order_" + str, this.defaultOrder);
  }

  public String getFolderName(String str) {
    return getString("folder_name_" + str, "");
  }

  public String getFolderParent(String str) {
    return getString("folder_parent_" + str, "");
  }

  public String getGroupOrderApps() {
    return getString("group_order_apps_all", "");
  }

  public String getAllFolderItems() {
    ArrayList arrayList = new ArrayList();
    String allFolders = getAllFolders();
    if (!TextUtils.isEmpty(allFolders)) {
      // Each folder's items string is joined in list order; for example, ids "a;b" with items "x"
      // and "y" give "x;y".
      for (String str : allFolders.split(";")) {
        arrayList.add(getFolderItems(str));
      }
    }
    return TextUtils.join(";", arrayList);
  }

  public boolean isKeepInTab(String str) {
    return getBoolean2("folder_keep_in_tab_" + str, false);
  }

  /**
   * Ids are matched case-insensitively, but keys are case-sensitive. Removing "A" drops "a" from
   * the list and clears only the keys for "A".
   */
  public void removeFolder(String str) {
    String[] split = getAllFolders().split(";");
    ArrayList arrayList = new ArrayList();
    for (String str2 : split) {
      // Empty tokens are dropped as well, so the rewritten list has no blank entries.
      if (!TextUtils.isEmpty(str2) && !str.equalsIgnoreCase(str2)) {
        arrayList.add(str2);
      }
    }
    setAllFolders(TextUtils.join(";", arrayList));
    // Once these keys are gone, any later read of this id returns defaults, including a fresh
    // creation time.
    removeKey("folder_name_" + str);
    removeKey("folder_items_" + str);
    removeKey("folder_keep_in_tab_" + str);
    removeKey("folder_parent_" + str);
    removeKey("folder_order_" + str);
    removeKey("folder_create_time_" + str);
  }

  public void setFolderName(String str, String str2) {
    putString2("folder_name_" + str, str2);
  }

  public void setAllFolders(String str) {
    putString2("all_folders", str);
  }

  public void setFolderCreateTime(String str, long j) {
    putLong2("folder_create_time_" + str, j);
  }

  public void setFolderItems(String str, String str2) {
    putString2("folder_items_" + str, str2);
  }

  public void setFolderOrder(String str, String str2) {
    putStringNow("folder_order_" + str, str2);
  }

  public void setFolderParent(String str, String str2) {
    putString2("folder_parent_" + str, str2);
  }

  public void setKeepInTab(String str, boolean z) {
    putBoolean2("folder_keep_in_tab_" + str, z);
  }

  public void setGroupOrderApps(String str) {
    putString2("group_order_apps_all", str);
  }
}
