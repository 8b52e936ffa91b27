/*
 * Models one launcher entry (an app, action, shortcut, widget or folder group) with its page and
 * grid placement, its move and remove flags, and its type-specific payload. The static factories
 * set the type and the fields each kind needs. getIcon, getLabel and getLaunchIntent work out
 * display data at call time and prefer initializers looked up through AppComponents over stored
 * values. toItemData turns the item into a DesktopItem: it picks a per-type JSON payload and
 * stores enums as ordinals, and groups store only their children's ids. Identity rests on the int
 * itemId alone.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.config.Definitions$ItemState;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.action.LauncherAction;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.widget.LauncherWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherItem {

    /**
     * The item's identity. equals and hashCode use only this value, and toItemData and toGroupJson
     * write it as the stored id.
     */
    private final int itemId;
    /**
     * Both constructors leave this null and the factories set it. toItemData needs it, because it
     * switches on the value and stores its ordinal.
     */
    private Definitions$ItemType itemType;

    private String label;
    private Bitmap icon;
    /**
     * Grid coordinates on the page, default 0,0. toItemData copies them unchanged.
     */
    private int x;
    private int y;
    private int page;
    private Definitions$ItemPosition itemPosition;
    private Definitions$ItemState state;
    private boolean canMove;
    private boolean canRemove;
    private Intent intent;
    /**
     * Children of a GROUP item, held as LauncherItem objects. toGroupJson casts each entry and
     * writes only its id.
     */
    private List items;
    private LauncherAction.Action actionValue;
    private LauncherShortcut.Shortcut shortcut;
    private LauncherWidget.Widget widget;
    /**
     * Cell spans, default 1. They are written into the action, shortcut and widget JSON payloads
     * but not into the app or group ones.
     */
    private int spanX;
    private int spanY;
    private String packageIntent;
    private String packageName;
    private boolean enabled;

    /**
     * The id comes from a new Random and can be any int, negative values included. itemType,
     * itemPosition, icon and the payload fields stay null.
     */
    public LauncherItem() {
        this.label = "";
        this.x = 0;
        this.y = 0;
        this.state = Definitions$ItemState.Visible;
        this.canMove = true;
        this.canRemove = true;
        this.spanX = 1;
        this.spanY = 1;
        this.packageIntent = "";
        this.packageName = "";
        this.enabled = true;
        this.itemId = new Random().nextInt();
    }

    /**
     * Uses the same defaults as the no-argument constructor, but the id and the two flags come
     * from the caller. An item built with an existing id is therefore equal to the item that
     * already has it.
     */
    public LauncherItem(int itemId, boolean canMove, boolean canRemove) {
        this.label = "";
        this.x = 0;
        this.y = 0;
        this.state = Definitions$ItemState.Visible;
        this.canMove = true;
        this.canRemove = true;
        this.spanX = 1;
        this.spanY = 1;
        this.packageIntent = "";
        this.packageName = "";
        this.enabled = true;
        this.itemId = itemId;
        this.canMove = canMove;
        this.canRemove = canRemove;
    }

    /**
     * Builds an ACTION item. The action value drives getIcon, getLabel and the JSON from
     * toActionJson, so it should be non-null.
     */
    public static LauncherItem createAction(Definitions$ItemPosition position, int page, int x, int y, LauncherAction.Action value, boolean canMove, boolean canRemove) {
        LauncherItem item = new LauncherItem();
        item.itemType = Definitions$ItemType.ACTION;

        item.x = x;
        item.y = y;
        item.page = page;
        item.itemPosition = position;
        item.actionValue = value;
        item.canMove = canMove;
        item.canRemove = canRemove;

        return item;
    }

    /**
     * Copies the varargs children into a new list, so later writes to the caller's array leave the
     * group unchanged. With no children the list is empty and toGroupJson returns "{}". A group is
     * movable but never removable, and takes its label from the localized folder string.
     */
    public static LauncherItem createGroup(Definitions$ItemPosition position, int page, int x, int y, LauncherItem... children) {
        LauncherItem item = new LauncherItem();
        item.itemType = Definitions$ItemType.GROUP;
        item.setLabel(ViewUtils2.getStringById(R.string.label_folder));
        item.x = x;
        item.y = y;
        item.page = page;
        item.itemPosition = position;
        item.items = new ArrayList<>();
        item.items.addAll(Arrays.asList(children));
        item.canMove = true;
        item.canRemove = false;

        return item;
    }

    /**
     * App items always go to the Desktop position and cannot be removed. getIcon looks up
     * packageName in PackageManager, and toAppJson stores both package strings.
     */
    public static LauncherItem createApp(String name, int page, int x, int y, String packageIntent, String packageName) {
        LauncherItem item = new LauncherItem();
        item.itemPosition = Definitions$ItemPosition.Desktop;
        item.itemType = Definitions$ItemType.APP;
        item.page = page;
        item.x = x;
        item.y = y;
        item.canMove = true;
        item.canRemove = false;
        item.packageIntent = packageIntent;
        item.packageName = packageName;
        item.label = name;

        return item;
    }

    /**
     * The bitmap is kept as a fallback, because getIcon first uses the shortcut initializer's icon
     * resource when that resource is non-zero.
     */
    public static LauncherItem createShortcut(Definitions$ItemPosition position, int page, int x, int y, LauncherShortcut.Shortcut shortcut, Bitmap bitmap, boolean canMove, boolean canRemove) {
        LauncherItem item = new LauncherItem();
        item.itemType = Definitions$ItemType.SHORTCUT;
        item.icon = bitmap;
        item.x = x;
        item.y = y;
        item.page = page;
        item.itemPosition = position;
        item.shortcut = shortcut;
        item.canMove = canMove;
        item.canRemove = canRemove;

        return item;
    }

    /**
     * Widgets always go to the Desktop position. The spans are stored so toWidgetJson and the grid
     * can use them.
     */
    public static LauncherItem createWidget(int page, int px, int py, int spanX, int spanY, LauncherWidget.Widget widget, boolean canMove, boolean canRemove) {
        LauncherItem item = new LauncherItem();
        item.itemType = Definitions$ItemType.WIDGET;
        item.x = px;
        item.y = py;
        item.page = page;
        item.itemPosition = Definitions$ItemPosition.Desktop;
        item.widget = widget;
        item.canMove = canMove;
        item.canRemove = canRemove;
        item.spanX = spanX;
        item.spanY = spanY;

        return item;
    }

    public List getItems() {
        // A null list yields a new empty list on each call, so anything added to it is lost. Use
        // setItems to attach children.
        return this.items == null ? new ArrayList() : this.items;
    }

    /**
     * Produces {"action":…, "spanX":…, "spanY":…}; a 2×1 item gives spanX 2 and spanY 1. Only
     * JSONException is caught, and the fields already added are still returned. A null actionValue
     * throws NullPointerException from toString.
     */
    public String toActionJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", actionValue.toString());
            json.put("spanX", spanX);
            json.put("spanY", spanY);
        } catch (JSONException e) {
            e.printStackTrace();
            VelrevelLog.warnMessage("create action json error: " + e.getLocalizedMessage());
        }
        return json.toString();
    }

    /**
     * The payload for APP items: the package name and the intent string, both empty strings unless
     * set.
     */
    public String toAppJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", this.packageName);
            json.put("packageIntent", this.packageIntent);
        } catch (JSONException e) {
            e.printStackTrace();
            VelrevelLog.warnMessage("create shortcut json error: " + e.getLocalizedMessage());
        }
        return json.toString();
    }

    public LauncherAction.Action getActionValue() {
        return actionValue;
    }

    /**
     * Resolves the icon in this order: a shortcut initializer's non-zero icon resource, then an
     * action initializer's non-zero id used as a drawable resource, then the installed app's icon,
     * then the stored bitmap, and last R.mipmap.ic_launcher. A branch that finds nothing falls
     * through to the next.
     */
    public Drawable getIcon() {
        if (itemType == Definitions$ItemType.SHORTCUT) {
            LauncherShortcut tempInitializer = AppComponents.getInstance().getShortcutInitializer().find(shortcut);
            if (tempInitializer != null && tempInitializer.getIconRes() != 0) {
                return ViewUtils2.getDrawableById(tempInitializer.getIconRes());
            }
        }
        if (itemType == Definitions$ItemType.ACTION) {
            LauncherAction tempInitializer = AppComponents.getInstance().getActionSetup().get(actionValue);
            if (tempInitializer != null && tempInitializer.getId() != 0) {
                return ViewUtils2.getDrawableById(tempInitializer.getId());
            }
        }
        if (itemType == Definitions$ItemType.APP) {
            Context context = VelreVelApplication.getAppContext();
            PackageManager packageManager = context.getPackageManager();
            try {
                // A package that is not installed throws NameNotFoundException, which is printed
                // before falling through. For example, an APP item whose package is gone and whose
                // icon is null shows R.mipmap.ic_launcher.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                return applicationInfo.loadIcon(packageManager);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (icon != null) {
            return new BitmapDrawable(VelreVelApplication.getAppContext().getResources(), icon);
        }
        return ViewUtils2.getDrawableById(R.mipmap.ic_launcher);
    }

    /**
     * For SHORTCUT items, the intent built by the matching initializer wins when it is non-null.
     * Every other case returns the stored intent field, which may be null.
     */
    public Intent getLaunchIntent() {
        Context context = VelreVelApplication.getAppContext();
        if (itemType == Definitions$ItemType.SHORTCUT) {
            LauncherShortcut tempInitializer = AppComponents.getInstance().getShortcutInitializer().find(shortcut);
            if (tempInitializer != null) {
                Intent intent = tempInitializer.createIntent(context);
                if (intent != null) {
                    return intent;
                }
            }
        }
        return intent;
    }

    public int getItemId() {
        return itemId;
    }

    public Definitions$ItemPosition getPosition() {
        return itemPosition;
    }

    public Definitions$ItemType getItemType() {
        return itemType;
    }

    /**
     * SHORTCUT and ACTION items prefer their initializer's label when it is non-null. Otherwise
     * the stored label is returned, which is the value toItemData persists.
     */
    public String getLabel() {
        if (this.itemType == Definitions$ItemType.SHORTCUT) {
            LauncherShortcut tempInitializer = AppComponents.getInstance().getShortcutInitializer().find(shortcut);
            if (tempInitializer != null && tempInitializer.getLabel() != null) {
                return tempInitializer.getLabel();
            }
        }
        if (this.itemType == Definitions$ItemType.ACTION) {
            LauncherAction tempInitializer = AppComponents.getInstance().getActionSetup().get(actionValue);
            if (tempInitializer != null && tempInitializer.getLabel() != null) {
                return tempInitializer.getLabel();
            }
        }
        return label;
    }

    public String getPackageIntent() {
        return packageIntent;
    }

    public String getPackageName() {
        return packageName;
    }

    public LauncherShortcut.Shortcut getShortcut() {
        return shortcut;
    }

    public int getPage() {
        return page;
    }

    public int getSpanX() {
        return spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public LauncherWidget.Widget getWidget() {
        return widget;
    }

    public Definitions$ItemState getState() {
        return state;
    }

    public int getX() {
        return x;
    }

    /**
     * Builds {"itemIds":[…]} from the children's ids in list order. A null or empty child list
     * returns "{}" and reports "null" or "empty" to analytics instead.
     */
    public String toGroupJson() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        if (items == null || items.isEmpty()) {
            String message;
            if (items == null) {
                message = "null";
            } else {
                message = "empty";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("update_group", message);
            AnalyticsManager.INSTANCE.sendEventNoFlag("test_velrevel_launcher_update_group", map);
        } else {
            // Each entry must be a LauncherItem or the cast throws. Children with ids 5 and 9 give
            // {"itemIds":[5,9]}.
            for (int index = 0; index < items.size(); index++) {
                LauncherItem item = (LauncherItem) items.get(index);
                array.put(item.getItemId());
            }
            try {
                json.put("itemIds", array);
            } catch (JSONException e) {
                e.printStackTrace();
                VelrevelLog.warnMessage("create group json error: " + e.getLocalizedMessage());
                HashMap<String, String> map = new HashMap<>();
                map.put("exc_obj", json.toString());
                map.put("exc_arr", array.toString());
                AnalyticsManager.INSTANCE.sendEventNoFlag("test_velrevel_launcher_update_group", map);
            }
        }
        return json.toString();
    }

    public int getY() {
        return y;
    }

    public boolean getCanMove() {
        return canMove;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActionValue(LauncherAction.Action actionValue) {
        this.actionValue = actionValue;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setState(Definitions$ItemState state) {
        this.state = state;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(Definitions$ItemPosition position) {
        this.itemPosition = position;
    }

    public void setItemType(Definitions$ItemType itemType) {
        this.itemType = itemType;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setPackageIntent(String packageIntent) {
        this.packageIntent = packageIntent;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShortcut(LauncherShortcut.Shortcut shortcut) {
        this.shortcut = shortcut;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSpanX(int spanX) {
        this.spanX = spanX;
    }

    public void setSpanY(int spanY) {
        this.spanY = spanY;
    }

    /**
     * Has the same shape as the action payload, with the shortcut's toString under "shortcut". A
     * null shortcut throws NullPointerException.
     */
    public String toShortcutJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("shortcut", shortcut.toString());
            json.put("spanX", spanX);
            json.put("spanY", spanY);
        } catch (JSONException e) {
            e.printStackTrace();
            VelrevelLog.warnMessage("create shortcut json error: " + e.getLocalizedMessage());
        }
        return json.toString();
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setWidget(LauncherWidget.Widget widget) {
        this.widget = widget;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Requires itemType, itemPosition and state to be set, because the switch and the ordinal
     * calls dereference them. A type outside the five cases keeps an empty data string.
     */
    public DesktopItem toItemData() {
        String dataString = "";
        switch (itemType) {
            case ACTION:
                dataString = toActionJson();
                break;
            case APP:
                dataString = toAppJson();
                break;
            case GROUP:
                dataString = toGroupJson();
                break;
            case SHORTCUT:
                dataString = toShortcutJson();
                break;
            case WIDGET:
                dataString = toWidgetJson();
                break;
        }

        // Type, position and state are stored as enum ordinals, so reordering those enums changes
        // what stored rows mean. The raw label field is written rather than getLabel, the icon is
        // converted to PNG bytes, and the flags become 1 or 0.
        return new DesktopItem(this.itemId, itemType.ordinal(), this.label, ViewUtils2.bitmapToPng(this.icon), this.x, this.y, dataString, this.page, this.itemPosition.ordinal(), this.state.ordinal(), canMove ? 1 : 0, canRemove ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LauncherItem item = (LauncherItem) o;
        // Two items are equal when they are of the same class and share an itemId, whatever their
        // other fields hold.
        return this.itemId == item.itemId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps hashCode consistent with equals.
        return this.itemId;
    }

    /**
     * Has the same shape as the action payload, with the widget's toString under "widget". A null
     * widget throws NullPointerException.
     */
    public String toWidgetJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("widget", widget.toString());
            json.put("spanX", spanX);
            json.put("spanY", spanY);
        } catch (JSONException e) {
            e.printStackTrace();
            VelrevelLog.warnMessage("create shortcut json error: " + e.getLocalizedMessage());
        }
        return json.toString();
    }

    @Override
    public String toString() {
        // Includes the items list, so a group's string also contains each child's toString.
        return "Item{" +
                "id=" + itemId +
                ", itemType=" + itemType +
                ", label='" + label + '\'' +
                ", icon=" + icon +
                ", x=" + x +
                ", y=" + y +
                ", page=" + page +
                ", itemPosition=" + itemPosition +
                ", state=" + state +
                ", canMove=" + canMove +
                ", canRemove=" + canRemove +
                ", intent=" + intent +
                ", items=" + items +
                ", actionValue=" + actionValue +
                ", shortcut=" + shortcut +
                ", widget=" + widget +
                ", spanX=" + spanX +
                ", spanY=" + spanY +
                ", packageIntent='" + packageIntent + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
