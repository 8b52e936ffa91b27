/*
 * Builds a list of shortcut sources, launches the chosen one, and stores or returns the shortcut
 * it produces. loadItems collects two groups in order: label and icon-resource pairs taken from
 * the hosting activity's intent, then each activity that answers the create-shortcut action, minus
 * excluded and hidden apps. Picking an item starts its intent for result with request code 1001.
 * onActivityResult reads the returned shortcut intent and name, saves them to settings or returns
 * them as the activity result, then finishes the activity. readArguments must run first, because
 * it creates the base intent every item copies.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.ApexShortcutActivity;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ShortcutPickerFragment extends ActionListFragment {
    private Intent shortcutIntent;
    protected String shortcutIntentName;
    protected String shortcutName;
    /**
     * Set by loadItems; the same list is also handed back to the base fragment.
     */
    private List shortcutList;

    /**
     * One picker entry, built either from an installed activity found by PackageManager or from a
     * bare label and icon. The constructor used decides how toIntent builds the launch intent.
     */
    public static class ShortcutItem {
        /**
         * Shared by all items and built once from the first Context passed in, so its size follows
         * that context's resources.
         */
        protected static IconResizer iconResizer;
        String activityName;
        Bundle extras;
        public Drawable icon;
        public CharSequence label;
        String packageName;

        public ShortcutItem(Context context, PackageManager packageManager, ResolveInfo resolveInfo) {
            this.label = resolveInfo.loadLabel(packageManager);
            // If no label can be loaded, the activity class name is used so the entry still shows
            // text.
            if (this.label == null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    this.label = activityInfo.name;
                }
            }
            // Icons are fitted to the system app icon size; a null icon becomes an empty drawable
            // of that size.
            this.icon = getIconResizer(context).resize(resolveInfo.loadIcon(packageManager));
            ActivityInfo activityInfo2 = resolveInfo.activityInfo;
            this.packageName = activityInfo2.applicationInfo.packageName;
            this.activityName = activityInfo2.name;
        }

        public ShortcutItem(Context context, CharSequence charSequence, Drawable drawable) {
            this.label = charSequence;
            this.icon = getIconResizer(context).resize(drawable);
        }

        /**
         * Works on a copy, so selecting an item never changes the shared base intent.
         */
        Intent toIntent(Intent intent) {
            Intent intent2 = new Intent(intent);
            // Label-only items have no component: they keep the create-shortcut action and pass
            // their label as the shortcut name. Activity items target that exact package and
            // class.
            if (this.packageName == null || this.activityName == null) {
                intent2.setAction("android.intent.action.CREATE_SHORTCUT");
                intent2.putExtra("android.intent.extra.shortcut.NAME", this.label);
            } else {
                intent2.setClassName(this.packageName, this.activityName);
                Bundle bundle = this.extras;
                if (bundle != null) {
                    intent2.putExtras(bundle);
                }
            }
            return intent2;
        }

        protected IconResizer getIconResizer(Context context) {
            if (iconResizer == null) {
                Resources resources = context.getResources();
                // The dimension is cut to an int and used for both width and height, giving a
                // square target.
                int dimension = (int) resources.getDimension(android.R.dimen.app_icon_size);
                iconResizer = new IconResizer(dimension, dimension, resources.getDisplayMetrics());
            }
            return iconResizer;
        }
    }

    /**
     * Fits any Drawable into a fixed target box. It returns either the drawable itself or a new
     * bitmap copy centred in the box. One Canvas is reused by every call, so calls must not
     * overlap.
     */
    private static class IconResizer {
        private final Canvas canvas = new Canvas();
        private final DisplayMetrics metrics;
        private final int targetHeight;
        private final int targetWidth;
        private final Rect tmpBounds = new Rect();

        public IconResizer(int i, int i2, DisplayMetrics displayMetrics) {
            this.canvas.setDrawFilter(new PaintFlagsDrawFilter(4, 2));
            this.metrics = displayMetrics;
            this.targetWidth = i;
            this.targetHeight = i2;
        }

        /**
         * Checks run in this order: null gives an empty drawable; no positive intrinsic size
         * returns the input unchanged; a drawable that fits and touches the box returns unchanged;
         * a smaller one is centred without scaling; a larger one is scaled with its aspect ratio
         * kept, then centred.
         */
        public Drawable resize(Drawable drawable) {
            BitmapDrawable drawable2;
            BitmapDrawable bitmapDrawable;
            int i = this.targetWidth;
            int i2 = this.targetHeight;
            if (drawable == null) {
                return new PlaceholderDrawable(i, i2);
            }
            try {
                // A PaintDrawable is given the target size first, so it then fits exactly and is
                // returned as is.
                if (drawable instanceof PaintDrawable) {
                    PaintDrawable paintDrawable = (PaintDrawable) drawable;
                    paintDrawable.setIntrinsicWidth(i);
                    paintDrawable.setIntrinsicHeight(i2);
                } else if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable2 = (BitmapDrawable) drawable;
                    // Only a bitmap reporting density 0 gets the display metrics, before its
                    // intrinsic size is read.
                    if (bitmapDrawable2.getBitmap().getDensity() == 0) {
                        bitmapDrawable2.setTargetDensity(this.metrics);
                    }
                }
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // A zero or negative width or height skips all resizing and returns the drawable
                // unchanged.
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    if (i >= intrinsicWidth && i2 >= intrinsicHeight) {
                        // It fits and already meets the box in at least one dimension, for example
                        // 48x30 in a 48x48 box, so no copy is made.
                        if (intrinsicWidth >= i || intrinsicHeight >= i2) {
                            return drawable;
                        }
                        // Smaller in both dimensions: it is drawn unscaled on a transparent bitmap
                        // of the target size.
                        Bitmap createBitmap = Bitmap.createBitmap(this.targetWidth, this.targetHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = this.canvas;
                        canvas2.setBitmap(createBitmap);
                        // The caller's bounds are saved here and restored after drawing, so the
                        // drawable is not left shifted.
                        this.tmpBounds.set(drawable.getBounds());
                        // Centring offsets: a 32x32 icon in a 48x48 box gets (8,8) and bounds
                        // (8,8,40,40).
                        int i3 = (i - intrinsicWidth) / 2;
                        int i4 = (i2 - intrinsicHeight) / 2;
                        drawable.setBounds(i3, i4, intrinsicWidth + i3, intrinsicHeight + i4);
                        drawable.draw(canvas2);
                        drawable.setBounds(this.tmpBounds);
                        bitmapDrawable = new BitmapDrawable(createBitmap);
                        bitmapDrawable.setTargetDensity(this.metrics);
                        // Detaching the bitmap lets the shared canvas serve the next call without
                        // drawing into an icon already handed out.
                        canvas2.setBitmap(null);
                        return bitmapDrawable;
                    } else {
                        // Too big in at least one dimension, so it is scaled with its aspect ratio
                        // kept. For 96x64 into 48x48, f is 1.5 and the width is larger, so the
                        // height becomes (int)(48/1.5)=32.
                        float f = ((float) intrinsicWidth) / ((float) intrinsicHeight);
                        if (intrinsicWidth > intrinsicHeight) {
                            i2 = (int) (((float) i) / f);
                        } else if (intrinsicHeight > intrinsicWidth) {
                            i = (int) (f * ((float) i2));
                        }
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        // An opacity code of -1 selects RGB_565, which has no alpha channel; any
                        // other value keeps ARGB_8888.
                        if (drawable.getOpacity() == -1) {
                            config = Bitmap.Config.RGB_565;
                        }
                        Bitmap createBitmap2 = Bitmap.createBitmap(this.targetWidth, this.targetHeight, config);
                        Canvas canvas3 = this.canvas;
                        canvas3.setBitmap(createBitmap2);
                        this.tmpBounds.set(drawable.getBounds());
                        // In the 96x64 example the offsets are (0,8), so the image fills bounds
                        // (0,8,48,40) on the 48x48 bitmap.
                        int i4 = (this.targetWidth - i) / 2;
                        int i5 = (this.targetHeight - i2) / 2;
                        drawable.setBounds(i4, i5, i4 + i, i2 + i5);
                        drawable.draw(canvas3);
                        drawable.setBounds(this.tmpBounds);
                        drawable2 = new BitmapDrawable(createBitmap2);
                        drawable2.setTargetDensity(this.metrics);
                        this.canvas.setBitmap(null);
                        return drawable2;
                    }
                }
                return drawable;
            } catch (Throwable unused) {
                return new PlaceholderDrawable(i, i2);
            }
        }
    }

    /**
     * Empty icon: it draws nothing, ignores alpha and colour filters, and reports the given size
     * as both intrinsic and minimum, so it takes the same space as a real icon.
     */
    private static class PlaceholderDrawable extends Drawable {
        private final int height;
        private final int width;

        PlaceholderDrawable(int i, int i2) {
            this.width = i;
            this.height = i2;
        }

        @Override
        public void draw(Canvas canvas) {
        }

        @Override
        public int getIntrinsicHeight() {
            return this.height;
        }

        @Override
        public int getIntrinsicWidth() {
            return this.width;
        }

        @Override
        public int getMinimumHeight() {
            return this.height;
        }

        @Override
        public int getMinimumWidth() {
            return this.width;
        }

        @Override
        public int getOpacity() {
            return -3;
        }

        @Override
        public void setAlpha(int i) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }
    }

    /**
     * Maps the package to its launch component and looks up that component's flattened name in the
     * set. A package with no launch intent or component is never excluded.
     */
    private boolean isExcluded(Set set, String str) {
        Intent launchIntentForPackage = getActivity().getPackageManager().getLaunchIntentForPackage(str);
        if (launchIntentForPackage == null || launchIntentForPackage.getComponent() == null) {
            return false;
        }
        return set.contains(launchIntentForPackage.getComponent().flattenToString());
    }

    @Override
    protected List<?> loadItems() {
        this.shortcutList = loadShortcuts();
        return this.shortcutList;
    }

    @Override
    protected void readArguments(Intent intent) {
        // Values come from the fragment arguments; the intent parameter is not read.
        this.key = getArguments().getString("extra_key");
        this.title = getArguments().getString("extra_launcher_action");
        // Base intent for the activity query and for every item's launch intent. If it were still
        // null at load time, only the extra-supplied items would be listed.
        this.shortcutIntent = new Intent("android.intent.action.CREATE_SHORTCUT");
        this.shortcutName = getArguments().getString("extra_shortcut_name");
        this.shortcutIntentName = getArguments().getString("extra_shortcut_intent_name");
    }

    protected List<ShortcutItem> loadShortcuts() {
        PackageManager packageManager = getActivity().getPackageManager();
        ArrayList arrayList = new ArrayList();
        Intent intent = getActivity().getIntent();
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.intent.extra.shortcut.NAME");
        ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("android.intent.extra.shortcut.ICON_RESOURCE");
        // The name and icon-resource lists are used only when both exist and have equal sizes;
        // otherwise the whole group is skipped.
        if (!(stringArrayListExtra == null || parcelableArrayListExtra == null || stringArrayListExtra.size() != parcelableArrayListExtra.size())) {
            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                String str = (String) stringArrayListExtra.get(i);
                Drawable drawable = null;
                // The icon is looked up by resource name in its owning package. A missing package
                // or resource leaves drawable null, which resize turns into an empty icon.
                try {
                    Intent.ShortcutIconResource shortcutIconResource = (Intent.ShortcutIconResource) parcelableArrayListExtra.get(i);
                    Resources resourcesForApplication = packageManager.getResourcesForApplication(shortcutIconResource.packageName);
                    drawable = resourcesForApplication.getDrawable(resourcesForApplication.getIdentifier(shortcutIconResource.resourceName, null, null));
                } catch (PackageManager.NameNotFoundException unused) {
                } catch (Resources.NotFoundException unused) {
                }
                // Uses the label-only constructor, so these items launch through the
                // create-shortcut action with their name attached.
                arrayList.add(new ShortcutItem(getActivity(), (CharSequence) str, drawable));
            }
        }
        Intent intent2 = this.shortcutIntent;
        if (intent2 != null) {
            addActivityShortcuts(intent2, arrayList);
        }
        return arrayList;
    }

    @Override
    protected void onItemSelected(String str, Object obj) {
        // A null obj also fails the instanceof test, so only ShortcutItem selections launch
        // anything.
        if (obj != null && (obj instanceof ShortcutItem)) {
            // Request code 1001 links this launch to the check in onActivityResult.
            Utilities.startActivityForResultSafely(this, ((ShortcutItem) obj).toIntent(this.shortcutIntent), 1001);
        }
    }

    protected void addActivityShortcuts(Intent intent, List<ShortcutItem> list) {
        PackageManager packageManager = getActivity().getPackageManager();
        List queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        // Entries are sorted by display name before filtering, so the list keeps that order.
        Collections.sort(queryIntentActivities, new ResolveInfo.DisplayNameComparator(packageManager));
        int size = queryIntentActivities.size();
        // isExcluded compares this set against flattened launch component names.
        Set hiddenApps = AppContainer.getInstance(LauncherApplication.getAppContext()).getSettings().getHiddenApps();
        for (int i = 0; i < size; i++) {
            ResolveInfo resolveInfo = (ResolveInfo) queryIntentActivities.get(i);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String str = activityInfo.applicationInfo.packageName;
            String str2 = activityInfo.name;
            // Skips every activity from one fixed package name. From this app, only the
            // ApexShortcutActivity entry is skipped; its other activities stay listed.
            if (!"com.teslacoilsw.launcher".equals(str) && (!getActivity().getPackageName().equals(str) || !ApexShortcutActivity.class.getName().equals(str2))) {
                if (!isExcluded(hiddenApps, str)) {
                    list.add(new ShortcutItem(getActivity(), packageManager, resolveInfo));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only result code -1 for request 1001 is handled; any other result goes straight to
        // finishing.
        if (i2 == -1 && i == 1001) {
            Intent intent2 = (Intent) intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
            String stringExtra = intent.getStringExtra("android.intent.extra.shortcut.NAME");
            // Both the shortcut intent and its name must be present, or nothing is stored or
            // returned.
            if (!(intent2 == null || stringExtra == null)) {
                // CALL_PRIVILEGED is changed to plain CALL before the intent is returned or saved.
                if ("android.intent.action.CALL_PRIVILEGED".equals(intent2.getAction())) {
                    intent2.setAction("android.intent.action.CALL");
                }
                // For the add-menu preference, the returned data is tagged and passed back as the
                // activity result instead of being saved.
                if (this.key.equals(getString(R.string.pref_menu_add_key))) {
                    intent.putExtra("extra_menu_add_selected_type", "LAUNCH_SHORTCUT");
                    intent.putExtra(getString(R.string.pref_menu_add_key), true);
                    getActivity().setResult(-1, intent);
                } else {
                    // Otherwise three settings are written: the key maps to the title, and the
                    // argument-supplied name keys map to the shortcut label and to the intent
                    // serialised with toUri(0).
                    this.settings.putString(this.key, this.title);
                    this.settings.putString(this.shortcutName, stringExtra);
                    this.settings.putString(this.shortcutIntentName, intent2.toUri(0));
                }
            }
        }
        // Runs for every result, so the activity finishes after a single attempt whether it
        // succeeded or not.
        super.onActivityResult(i, i2, intent);
        getActivity().finish();
    }
}
