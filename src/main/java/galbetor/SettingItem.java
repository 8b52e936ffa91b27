/*
 * Describes one row of a settings list: an id, string and drawable resource ids for its name and
 * icon, a visibility value, an optional right-hand view, the container and bottom-line views, and
 * a click listener. Only the container and bottom-line views can be changed after construction,
 * through their setters. A second constructor resets some arguments to defaults from a bit mask.
 * equals, hashCode and toString include all eight fields.
 */
package galbetor;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class SettingItem {
    private final int icon;
    private final int id;
    private final View.OnClickListener listener;
    private final int name;
    private final int visible;
    private final View rightView;
    private LinearLayoutCompat containerView;
    private View bottomLineView;

    /**
     * Only listener goes through Intrinsics.OooO0o; rightView, containerView and bottomLineView
     * may be null, and hashCode counts each null as 0.
     */
    public SettingItem(int id, @StringRes int name, @DrawableRes int icon, int visible, View rightView, LinearLayoutCompat containerView, View bottomLineView, View.OnClickListener listener) {
        Intrinsics.OooO0o(listener, "listener");
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.visible = visible;
        this.rightView = rightView;
        this.containerView = containerView;
        this.bottomLineView = bottomLineView;
        this.listener = listener;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final View.OnClickListener getListener() {
        return this.listener;
    }

    public final int getName() {
        return this.name;
    }

    /**
     * equals and hashCode read bottomLineView, so replacing it on an item stored in a hash-based
     * collection changes the item's hash while it sits there.
     */
    public final void setBottomLineView(View view) {
        this.bottomLineView = view;
    }

    public final View getRightView() {
        return this.rightView;
    }

    /**
     * Same effect as the other setter: containerView takes part in equals and hashCode, so
     * changing it moves the item's hash.
     */
    public final void setContainerView(LinearLayoutCompat linearLayoutCompat) {
        this.containerView = linearLayoutCompat;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the four ints are compared first, then the
        // views and the listener through Intrinsics.OooO00o, returning false at the first
        // difference.
        if (this != obj) {
            if (!(obj instanceof SettingItem)) {
                return false;
            }
            SettingItem settingItem = (SettingItem) obj;
            if (this.id != settingItem.id) {
                return false;
            }
            if (this.name != settingItem.name) {
                return false;
            }
            if (this.icon != settingItem.icon) {
                return false;
            }
            if (this.visible != settingItem.visible) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.rightView, settingItem.rightView)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.containerView, settingItem.containerView)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.bottomLineView, settingItem.bottomLineView)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.listener, settingItem.listener)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier fold starting with the ints in the order id, name, icon, visible; int
        // overflow wraps silently.
        int head = ((((((this.id * 31) + this.name) * 31) + this.icon) * 31) + this.visible) * 31;
        View view = this.rightView;
        int bottomLineHash = 0;
        int afterRightView = (head + (view == null ? 0 : view.hashCode())) * 31;
        LinearLayoutCompat linearLayoutCompat = this.containerView;
        int afterContainerView = (afterRightView + (linearLayoutCompat == null ? 0 : linearLayoutCompat.hashCode())) * 31;
        View bottomLine = this.bottomLineView;
        if (bottomLine != null) {
            bottomLineHash = bottomLine.hashCode();
        }
        // listener is hashed without a null check, so it must not be null here.
        return ((afterContainerView + bottomLineHash) * 31) + this.listener.hashCode();
    }

    @Override
    public String toString() {
        int id = this.id;
        int name = this.name;
        int icon = this.icon;
        int visible = this.visible;
        View rightView = this.rightView;
        LinearLayoutCompat containerView = this.containerView;
        View bottomLineView = this.bottomLineView;
        View.OnClickListener onClickListener = this.listener;
        return "SettingItem(id=" + id + ", name=" + name + ", icon=" + icon + ", visible=" + visible + ", rightView=" + rightView + ", containerView=" + containerView + ", bottomLineView=" + bottomLineView + ", listener=" + onClickListener + ")";
    }

    /**
     * Bits 8, 16, 32 and 64 reset visible to 0 and rightView, containerView and bottomLineView to
     * null; lower bits are not read, so id, name, icon and the listener are always taken as given.
     * Example: mask 24 (8 + 16) gives visible 0 and a null rightView.
     */
    public SettingItem(int id, int name, int icon, int visible, View rightView, LinearLayoutCompat containerView, View bottomLineView, View.OnClickListener onClickListener, int mask, ReservedSlot80 marker) {
        this(id, name, icon, (mask & 8) != 0 ? 0 : visible, (mask & 16) != 0 ? null : rightView, (mask & 32) != 0 ? null : containerView, (mask & 64) != 0 ? null : bottomLineView, onClickListener);
    }
}
