/*
 * A spinner adapter that shows one row per entry of values and can draw each label in the typeface
 * named by the fontNames entry at the same position. Both arrays are read by the same index, so
 * when previewFonts is true fontNames must be at least as long as values. resolveTypeface maps
 * each name to a system font family. It falls back to the FontLoader Roboto typeface for SYSTEM
 * and for unknown names, and for THEME it loads a bundled asset only when a theme font preference
 * is set.
 */
package com.ixrazo.launcher.settings.ui.component;

import galbetor.FontLoader;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.preference.LauncherPrefs;
import com.android.launcher3.LauncherApplication;

public class FontSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private final Context context;
    private final String[] values;
    private final String[] fontNames;
    private final boolean previewFonts;

    public FontSpinnerAdapter(Context context, String[] values, String[] fontNames, boolean previewFonts) {
        this.context = context;
        this.values = values;
        this.fontNames = fontNames;
        this.previewFonts = previewFonts;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on every call, including drop-down
        // rows, which BaseAdapter sends here. The row is inflated without a parent, so layout
        // params on the row's root are not applied.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.row_spinner_drop_down_item, null);
        view.setText(values[position]);
        if (previewFonts) {
            view.setTypeface(resolveTypeface(fontNames[position]));
        }
        return view;
    }

    private Typeface resolveTypeface(String largeFont) {
        // This is the default result, kept for SYSTEM, for THEME without a usable theme font, and
        // for any name not listed.
        Typeface typeface = FontLoader.loadRobotoTypeface(context);
        // A switch on a String throws NullPointerException for null, so largeFont must not be
        // null.
        switch (largeFont) {
            case "ROBOTO_REGULAR":
                typeface = Typeface.create("sans-serif", Typeface.NORMAL);
                break;
            case "ROBOTO_LIGHT":
                typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
                break;
            case "ROBOTO_CONDENSED":
                typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
                break;
            case "ROBOTO_THIN":
                typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                break;
            case "ROBOTO_MEDIUM":
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                break;
            case "COMING_SOON":
                typeface = Typeface.create("casual", Typeface.NORMAL);
                break;
            case "NOTO_SERIF":
                typeface = Typeface.create("serif", Typeface.NORMAL);
                break;
            case "DANCING_SCRIPT":
                typeface = Typeface.create("cursive", Typeface.NORMAL);
                break;
            case "SYSTEM":
                break;
            case "THEME":
                String font = LauncherPrefs.getInstance(LauncherApplication.getAppContext()).getGeneralPrefs().getThemeFont();
                // An empty theme font or "default" keeps the Roboto fallback.
                if (!TextUtils.isEmpty(font) && !"default".equals(font)) {
                    try {
                        // If the asset cannot be loaded, the exception is swallowed and the
                        // fallback typeface is returned.
                        typeface = Typeface.createFromAsset(context.getResources().getAssets(), "themefont.ttf");
                    } catch (Exception e) {
                    }

                }
                break;
            default:
                break;
        }
        return typeface;
    }
}
