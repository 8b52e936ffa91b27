/*
 * Spinner adapter that shows font names and can draw each row in the font it names. displayValues
 * and fontKeys are parallel arrays indexed by position. The count comes from displayValues, so
 * when typefaces are applied, fontKeys must be at least as long. Each font key maps to a system
 * font family. "THEME" loads a font file from the theme package, and anything else falls back to
 * the app's own typeface.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.android.launcher3.LauncherApplication;

public class FontSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * When false, rows keep their default typeface and fontKeys is never read.
     */
    private final boolean applyTypeface;
    private final Context context;
    private final String[] displayValues;
    private final String[] fontKeys;

    public FontSpinnerAdapter(Context context, String[] strArr, String[] strArr2, boolean z) {
        this.context = context;
        this.displayValues = strArr;
        this.fontKeys = strArr2;
        this.applyTypeface = z;
    }

    /**
     * str must not be null, because a switch on a null String throws NullPointerException.
     */
    private Typeface resolveTypeface(String str) {
        // Computed up front as the fallback for unknown keys, a missing theme font and failed
        // loads.
        Typeface appTypeface = FontHelper.getAppTypeface(this.context);
        switch (str) {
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
            case "THEME":
                String themeFontPackage = AppContainer.getInstance(LauncherApplication.getAppContext()).getPreferences().getThemeFontPackage();
                // An empty package name or "default" means no theme font is set.
                if (!TextUtils.isEmpty(themeFontPackage) && !"default".equals(themeFontPackage)) {
                    try {
                        // The asset is read from the theme font package. Any load failure falls
                        // back instead of propagating.
                        return Typeface.createFromAsset(this.context.getPackageManager().getResourcesForApplication(themeFontPackage).getAssets(), "themefont.ttf");
                    } catch (Exception e) {
                        return appTypeface;
                    }
                } else {
                    return appTypeface;
                }
            default:
                return appTypeface;
        }
    }

    @Override
    public int getCount() {
        // The row count comes from the display names only.
        return this.displayValues.length;
    }

    @Override
    public Object getItem(int itemPosition) {
        return this.displayValues[itemPosition];
    }

    @Override
    public long getItemId(int itemPosition) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int itemPosition, View itemView, ViewGroup viewGroup) {
        // A fresh row is inflated on each call and itemView is not reused; the layout root must be
        // a TextView or the cast fails.
        TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.row_spinner_drop_down_item, null);
        textView.setText(this.displayValues[itemPosition]);
        if (this.applyTypeface) {
            // Reads the key at the same position as the display name.
            textView.setTypeface(resolveTypeface(this.fontKeys[itemPosition]));
        }
        return textView;
    }
}
