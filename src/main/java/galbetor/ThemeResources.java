/*
 * Launcher theme object that turns font names from the launch configuration into four Typeface
 * slots and builds one special shortcut icon. The constructor fills the fonts only when the
 * configuration's iconTextSize is non-empty; otherwise all four stay null. Most icon and state
 * accessors are fixed: they return null, false or the input bitmap, and reset does nothing.
 * applyTypeface sets a font only when both arguments are non-null.
 */
package galbetor;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;

public class ThemeResources {

    private Resources resources;

    public Typeface primaryFont;
    public Typeface secondaryFont;
    public Typeface tertiaryFont;
    public Typeface quaternaryFont;

    private boolean hasCustomFont;

    private String iconPackage;
    private IconLoaders.IconLoader iconProvider;
    private boolean enabled = false;

    public ThemeResources(Context context, LaunchConfig launchConfig) {

        this.primaryFont = null;
        this.secondaryFont = null;
        this.tertiaryFont = null;
        this.quaternaryFont = null;
        this.hasCustomFont = false;
        this.iconProvider = null;

        resources = context.getResources();

        PackageManager pm = context.getPackageManager();
        // Each slot reads a different configuration string: primary from drawerLabelFont,
        // secondary from drawerLabelTypeface, tertiary from dockBackground, quaternary from
        // iconStyle.
        if(!TextUtils.isEmpty(launchConfig.iconTextSize)) {
            primaryFont = resolveTypeface(pm, launchConfig, launchConfig.drawerLabelFont, 1, context);
            secondaryFont = resolveTypeface(pm, launchConfig, launchConfig.drawerLabelTypeface, 4, context);
            tertiaryFont = resolveTypeface(pm, launchConfig, launchConfig.dockBackground, 8, context);
            quaternaryFont = resolveTypeface(pm, launchConfig, launchConfig.iconStyle, 2, context);
        }
    }

    /**
     * Maps a font name to a platform font family in normal style (0); for example, ROBOTO_LIGHT
     * gives sans-serif-light. A null name and THEME give null, while SYSTEM and any unrecognized
     * name use the system font resolver.
     */
    private Typeface resolveTypeface(PackageManager pm, LaunchConfig launchConfig, String fontName, int folderIconApplied, Context context) {
        if (fontName != null) {
            switch (fontName) {
                case "ROBOTO_REGULAR":
                    return Typeface.create("sans-serif", 0);
                case "ROBOTO_LIGHT":
                    return Typeface.create("sans-serif-light", 0);
                case "ROBOTO_CONDENSED":
                    return Typeface.create("sans-serif-condensed", 0);
                case "ROBOTO_THIN":
                    return Typeface.create("sans-serif-thin", 0);
                case "ROBOTO_MEDIUM":
                    return Typeface.create("sans-serif-medium", 0);
                case "NOTO_SERIF":
                    return Typeface.create("serif", 0);
                case "COMING_SOON":
                    return Typeface.create("casual", 0);
                case "DANCING_SCRIPT":
                    return Typeface.create("cursive", 0);
                case "THEME":
                    break;
                case "SYSTEM":
                default:
                    return SystemFontResolver.resolve(context);
            }
        }
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * An icon is returned only for a shortcut whose intent targets this app's own package, carries
     * this launcher's custom action, and has LAUNCHER_ACTION set to APP_DRAWER. Any null along
     * that chain, or any mismatch, gives null.
     */
    public Drawable createShortcutIcon(Context context, ShortcutInfo itemInfo) {
        if (itemInfo == null || itemInfo.getIntent() == null
                || itemInfo.getIntent().getComponent() == null
                || !context.getPackageName().equals(
                itemInfo.getIntent().getComponent().getPackageName())
                || !"com.ixrazo.launcher.ACTION".equals(itemInfo.getIntent()
                .getAction())
                || !"APP_DRAWER".equals(itemInfo.getIntent()
                .getStringExtra("LAUNCHER_ACTION"))) {
            return null;
        }
        Drawable d = resources.getDrawable(R.mipmap.ic_apex_action_allapps);
        if (d != null) {
            // The mipmap drawable is turned into a bitmap at scale 1.0, with this object passed
            // in, then wrapped back into a drawable.
            d = Utilities.createIconDrawable(Utilities.createIconBitmap(d, context, 1.0f, this));
        }
        if (d != null) {
            LauncherAppState.getInstance().resizeIconDrawable(d);
        }
        return d;
    }

    public Drawable getDefaultIcon() {
        return null;
    }

    public Drawable getActivityIcon(ComponentName component, int iconDpi) {
        return null;

    }

    public Drawable getFallbackIcon() {
        return null;
    }

    public String getIconPackage() {
        return iconPackage;
    }

    public LabelProvider getIconSource() {
        return null;
    }

    public Drawable getBadgeIcon() {
        return null;
    }

    public boolean isSupported() {
        return false;
    }

    public Bitmap applyMask(Bitmap srcBitmap) {
        return srcBitmap;
    }

    public void reset() {

    }

    /**
     * A null view or font leaves the view untouched, so a null font slot keeps the view's existing
     * typeface.
     */
    public void applyTypeface(TextView textView, Typeface tf) {
        if (tf == null || textView == null) {
            return;
        }
        textView.setTypeface(tf);
    }
}
