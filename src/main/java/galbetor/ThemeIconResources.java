/*
 * Holds four typefaces chosen from preference strings, plus icon helpers for the launcher. The
 * constructor loads the typefaces only when homeKeyActionName is non-empty; otherwise all four
 * stay null and applyTypeface leaves text views unchanged. getAllAppsIcon builds a drawable only
 * for the app-drawer launcher action. tintFilter and fontFamily are never assigned in this class,
 * so tintBitmap returns its input and getFontFamily returns null; the remaining icon getters
 * return null or false.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;

public class ThemeIconResources {

    private Resources resources;
    private String fontFamily;
    public Typeface primaryFont = null;
    public Typeface secondaryFont = null;
    public Typeface tertiaryFont = null;
    public Typeface quaternaryFont = null;
    private boolean hasCustomFont = false;
    private BitmapOperationProcessor.OperationParams tintFilter = null;
    private boolean initialized = false;
	
	public ThemeIconResources(Context context, LauncherPreferenceSync preferencesProvider) {
		resources = context.getResources();
		PackageManager pm = context.getPackageManager();
		if (!TextUtils.isEmpty(preferencesProvider.homeKeyActionName)) {
			primaryFont = loadTypeface(pm, preferencesProvider, preferencesProvider.iconFontName, 1, context);
			secondaryFont = loadTypeface(pm, preferencesProvider, preferencesProvider.appLocale, 4, context);
			tertiaryFont = loadTypeface(pm, preferencesProvider, preferencesProvider.drawerAppsSorting, 8, context);
			quaternaryFont = loadTypeface(pm, preferencesProvider, preferencesProvider.pinchOutActionValue, 2, context);
		}
	}

	private Typeface loadTypeface(PackageManager pm, LauncherPreferenceSync preferencesProvider, String pref, int style, Context context) {
		if (pref != null) {
			// Java matches case labels regardless of their position, so the ROBOTO_* and later
			// names still match even though default comes first. THEME and a null pref give null.
			// SYSTEM and any unknown name give the Roboto typeface from FontHelper. For example,
			// ROBOTO_LIGHT maps to sans-serif-light at normal style.
			switch (pref) {
				case "THEME":
					break;
				case "SYSTEM":
				default:
					return FontHelper.getRobotoTypeface(context);
				case "ROBOTO_REGULAR":
					return Typeface.create("sans-serif", Typeface.NORMAL);
			    case "ROBOTO_LIGHT":
				    return Typeface.create("sans-serif-light", Typeface.NORMAL);
				case "ROBOTO_CONDENSED":
				    return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
				case "ROBOTO_THIN":
				    return Typeface.create("sans-serif-thin", Typeface.NORMAL);
				case "ROBOTO_MEDIUM":
				    return Typeface.create("sans-serif-medium", Typeface.NORMAL);
				case "NOTO_SERIF":
				    return Typeface.create("serif", Typeface.NORMAL);
				case "COMING_SOON":
				    return Typeface.create("casual", Typeface.NORMAL);
				case "DANCING_SCRIPT":
				    return Typeface.create("cursive", Typeface.NORMAL);
			}
		}
		return null;
	}

	public boolean hasTintFilter() {
		return tintFilter != null;
	}

	public void onReset() {
	}

	public void applyTypeface(TextView textView, Typeface typeface) {
		if (typeface != null) {
			if (textView != null) {
				textView.setTypeface(typeface);
			}
		}
	}

	public Drawable getAllAppsIcon(Context context, com.android.launcher3.ShortcutInfo info) {
		Drawable icon = null;
		if (info != null && info.getIntent() != null
		     && info.getIntent().getComponent() != null) {
			// All three checks must hold: the component belongs to this app's package, the action
			// is the launcher action, and the LAUNCHER_ACTION extra is APP_DRAWER. Any other
			// shortcut gets null.
			if (context.getPackageName().equals(info.getIntent().getComponent().getPackageName())
			    && TextUtils.equals("com.ixrazo.launcher.ACTION", info.getIntent().getAction())
			    && TextUtils.equals("APP_DRAWER", info.getIntent().getStringExtra("LAUNCHER_ACTION"))) {
				icon = resources.getDrawable(R.mipmap.ic_apex_action_allapps);
				// The drawable goes through a bitmap at scale 1f with this object passed along, is
				// wrapped back into a drawable, and is then resized to the launcher's icon size.
				if (icon != null)
					icon = Utilities.createIconDrawable(
							Utilities.createIconBitmap(icon, context, 1f, this));
				if (icon != null) {
					LauncherAppState.getInstance().resizeIconDrawable(icon);
				}

			}
		}
		return icon;
	}

	public Drawable getWidgetIcon(ComponentName componentName, int labelRes) {
		Drawable icon = null;
		return icon;
	}

	/**
	 * Without a filter the same Bitmap instance is returned, not a copy.
	 */
	public Bitmap tintBitmap(Bitmap in) {
		Bitmap ret = in;
		if (tintFilter != null) {
			ret = BitmapOperationProcessor.applyOperations(in, tintFilter);
		}
		return ret;
	}

	public Drawable getFallbackIcon() {
		return null;
	}
	
	public String getFontFamily() {
		return fontFamily;
	}

	public boolean isWorkspaceIconsEnabled() {
		return false;
	}

	public IconProvider getIconTheme() {
		return null;
	}
	
	public Drawable getOverlayIcon() {
		return null;
	}

	public Drawable getBadgeIcon() {
		return null;
	}

}
