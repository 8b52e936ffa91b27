/*
 * Holds one app entry for a list: icon, name, description, rank, a boolean state and a kind code.
 * Every field carries @Ignore, so Room leaves it out of any table. Each field has a plain getter
 * and setter that do no checks.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.graphics.drawable.Drawable;

import androidx.room.Ignore;

public class AppItem {
    public static final Companion Companion = new Companion(null);
    /**
     * Kind codes for the type fields. Both type and TYPE start at INSTALLED (3) until a setter
     * changes them.
     */
    public static final int INSTALLED = 3;
    public static final int LOCKED = 1;
    public static final int RECOMMEND = 2;
    @Ignore
    private Drawable appIcon;
    @Ignore
    private String appName;
    @Ignore
    private String desc;
    @Ignore
    private int rank;
    @Ignore
    private boolean state;
    @Ignore
    private int type = 3;
    /**
     * This field is separate from type despite the name. Setting one never changes the other, so
     * callers must use the accessor pair they mean.
     */
    @Ignore
    private int TYPE = 3;

    public final Drawable getAppIcon() {
        return this.appIcon;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getRank() {
        return this.rank;
    }

    public final boolean getState() {
        return this.state;
    }

    public final int getTYPE() {
        return this.TYPE;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAppIcon(Drawable drawable) {
        this.appIcon = drawable;
    }

    public final void setAppName(String str) {
        this.appName = str;
    }

    public final void setDesc(String str) {
        this.desc = str;
    }

    public final void setRank(int i) {
        this.rank = i;
    }

    public final void setState(boolean z) {
        this.state = z;
    }

    public final void setTYPE(int i) {
        this.TYPE = i;
    }

    public final void setType(int i) {
        this.type = i;
    }

    /**
     * Has no members of its own; the constants above are plain static fields of AppItem.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
