/*
 * Settings screen for the dock layout: it registers the view type of each seek bar and list
 * preference, keeps the seek bars in step with shared-preference changes, and resets the reset
 * category's values to defaults. The icon scale range comes from the dock preview's grid, so it is
 * recomputed on resume, when the icon count changes and on reset. Choosing the custom background
 * opens an image chooser. A background task saves the picked image and then switches the
 * background preference to custom.
 */
package galbetor;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.preference.Preference;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
import com.ixrazo.launcher.settings.ui.component.ClickDetectListPreference;
import com.ixrazo.launcher.settings.ui.component.CustomPreferenceCategory;
import com.ixrazo.launcher.settings.ui.component.seekbar.IntegerSeekBarPreference;
import com.ixrazo.launcher.settings.ui.component.seekbar.StringSizeSeekBarPreference;
import com.android.launcher3.Utilities;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

public class DockLayoutFragment extends BasePreferenceFragment {

    /**
     * The seek bar fields are looked up in initPreferenceTypes and stay null before it runs; the
     * other methods use them without null checks.
     */
    IntegerSeekBarPreference numIconsPref;
    StringSizeSeekBarPreference horizontalMarginPref;



    StringSizeSeekBarPreference verticalMarginPref;
    IntegerSeekBarPreference iconScalePref;
    IntegerSeekBarPreference sizeScalePref;



    /**
     * Its value listener opens the image chooser for CUSTOM, and ensureCustomBackground sets it
     * once an image is saved.
     */
    private ClickDetectListPreference backgroundPref;

    CustomPreferenceCategory resetCategory;

    /**
     * Decodes the chosen image off the main thread and writes it as a PNG to images/dock_bg.png
     * under the app files directory, returning true only when the file was written. The fragment
     * is held weakly so a pending task does not keep a closed screen alive, and each callback
     * checks that it is still there.
     */
    private static class SaveBackgroundTask extends AsyncTask<Void, Void, Boolean> {

        private final WeakReference<Fragment> fragmentRef;
        private final Intent intent;
        private final ProgressDialog progressDialog;

        SaveBackgroundTask(DockLayoutFragment fragment, Intent intent) {
            this.fragmentRef = new WeakReference<Fragment>(fragment);
            this.intent = intent;
            // The dialog is built here on the calling thread from the fragment's activity, so the
            // task must be created while the fragment is attached.
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(fragment.getString(R.string.processing));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Fragment frg = fragmentRef.get();
            if (frg == null) {
                return false;
            }
            Activity activity = frg.getActivity();
            if (!ActivityUtils.isAlive(activity)) {
                return false;
            }

            // The application context serves the decode and the file paths, so the worker thread
            // keeps no reference to the activity itself.
            Context context = activity.getApplicationContext();
            Bitmap bitmap = LauncherHelper.decodeBitmapFromUri(context, intent.getData());
            if (bitmap == null) {
                return false;
            }
            File imageDir = new File(context.getFilesDir(), "images");
            // mkdirs runs only when the folder is missing; if it fails, the bitmap is still
            // recycled before returning false.
            if (imageDir.exists() || imageDir.mkdirs()) {
                File imageFile = new File(imageDir, "dock_bg.png");
                try (final OutputStream out = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                    // PNG is lossless, so the quality of 100 has no effect; the finally block
                    // recycles the bitmap whether compress succeeds or throws.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    return false;
                } finally {
                    bitmap.recycle();
                }
            } else {
                bitmap.recycle();
                return false;
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Fragment frg = fragmentRef.get();
            if (frg == null) {
                return;
            }
            Activity activity = frg.getActivity();
            // The dialog is dismissed only while the activity is alive, and any error from dismiss
            // is swallowed so the follow-up still runs.
            if (ActivityUtils.isAlive(activity)) {
                try {
                    progressDialog.dismiss();
                } catch (Throwable ignored) {
                }
                // A failed save leaves the background preference unchanged.
                if (result && fragmentRef.get() != null) {
                    ((DockLayoutFragment) fragmentRef.get()).ensureCustomBackground();
                }
            }
        }
    }

    /**
     * Make sure the background preference is set to custom
     */
    private void ensureCustomBackground() {
        // Setting the same value again would not change the stored preference, so when CUSTOM is
        // already chosen the dock background timestamp is updated instead to mark the new image.
        if ("CUSTOM".equals(backgroundPref.getValue())) {
            preferenceHelper.updateDockBackgroundTimestamp();
        } else {
            backgroundPref.setValue("CUSTOM");
        }
    }

    /**
     * Sets the icon scale to 80% of the current maximum, truncated to an int: a maximum of 150
     * gives 120.
     */
    private void applyDefaultIconScale() {
        int rowHeight = updateIconScaleRange();
        iconScalePref.setCurrentValue((int) (rowHeight * 0.8F));
    }

    /**
     * Only the icon count, both margins and the size scale are reset here; any other key in the
     * category is left as it is, and applyDefaultIconScale resets the icon scale separately. The
     * icon count default comes from the closest device profile and the rest from string resources;
     * a size-scale default that is not an integer is caught and only logged.
     */
    private void resetPreference(Preference preference) {
        if (preference.getKey() == null) return;
        Activity activity = getActivity();
        try {
            if (getString(R.string.pref_number_of_dock_icons_key).equals(preference.getKey())) {
                numIconsPref.setCurrentValue(invariantProfile.closestProfile.numHotseatIcons);
            } else if (getString(R.string.pref_dock_horizontal_margin_key).equals(preference.getKey())) {
                horizontalMarginPref.setCurrentValue(activity.getString(R.string.pref_dock_horizontal_margin_default));

            } else if (getString(R.string.pref_dock_vertical_margin_key).equals(preference.getKey())) {
                verticalMarginPref.setCurrentValue(activity.getString(R.string.pref_dock_vertical_margin_default));

            }
            else if (getString(R.string.pref_dock_size_scale_key).equals(preference.getKey())) {
                sizeScalePref.setCurrentValue(Integer.parseInt(activity.getString(R.string.pref_dock_size_scale_default)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the range of the icon scale preference from the preview and returns its maximum
     */
    private int updateIconScaleRange() {
        // 150 is used until the preview fragment is a DockPreviewFragment with a built grid.
        int currentHeight = 150;
        BasePreviewFragment frg = settingsListener;
        if (frg instanceof DockPreviewFragment && ((DockPreviewFragment) frg).gridView != null) {
            currentHeight = ((DockPreviewFragment) frg).gridView.maxIconScale;
        }
        // The minimum is one sixth of the maximum, rounded up, so a maximum of 150 gives a range
        // of 25 to 150.
        iconScalePref.setValueRange((int) Math.ceil(currentHeight * 0.16666667F), currentHeight);
        return currentHeight;
    }

    /**
     * Request code 1 must match the check in onActivityResult.
     */
    private void pickBackgroundImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent = Intent.createChooser(intent, getString(R.string.select_image));
        Utilities.startActivityForResultSafely(this, intent, 1);
    }

    @Override
    public int getPreferenceResId() {
        // Returns 0; the preference XML is loaded by initPreferenceTypes instead.
        return 0;
    }

    @Override
    public void initPreferenceTypes(Map<String, PreferenceViewType> containedPrefs) {
        // The XML must be added first, because the lookups below depend on it and the background
        // and reset preferences are used straight away.
        addPreferencesFromResource(R.xml.preferences_dock_layout);
        containedPrefs.put(getString(R.string.pref_number_of_dock_icons_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        containedPrefs.put(getString(R.string.pref_dock_horizontal_margin_key), PreferenceViewType.SEEKBAR_PREFERENCE);

        containedPrefs.put(getString(R.string.pref_dock_icon_scale_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        containedPrefs.put(getString(R.string.pref_dock_size_scale_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        containedPrefs.put(getString(R.string.pref_dock_background_key), PreferenceViewType.LIST_PREFERENCE);

        // label size
        containedPrefs.put(getString(R.string.pref_dock_label_size_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        containedPrefs.put(getString(R.string.pref_dock_label_marign_key), PreferenceViewType.SEEKBAR_PREFERENCE);


        final DockLayoutFragment fragment = this;

        backgroundPref = (ClickDetectListPreference) findPreference(getString(R.string.pref_dock_background_key));
        backgroundPref.setOnValueClickListener(o -> {

            String value = o;
            if ("CUSTOM".equals(value)) {
                fragment.pickBackgroundImage();
            }
        });

        numIconsPref = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_number_of_dock_icons_key));
        horizontalMarginPref = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_dock_horizontal_margin_key));
        verticalMarginPref = (StringSizeSeekBarPreference) findPreference(getString(R.string.pref_dock_vertical_margin_key));
        iconScalePref = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_dock_icon_scale_key));
        sizeScalePref = (IntegerSeekBarPreference) findPreference(getString(R.string.pref_dock_size_scale_key));


        // Reset prefs
        resetCategory = (CustomPreferenceCategory) findPreference(getString(R.string.pref_reset_category_key));
        // The change listener is taken off for the reset so it does not fire for changes made
        // while resetting, then registered again once the restart flag is set.
        resetCategory.setOnResetListener(() -> {
            // disable listener
            AppContainer.getInstance(fragment.activity).getLauncherPreferences().getPrefs().unregisterOnSharedPreferenceChangeListener(fragment.prefChangeListener);

            for (int i = 0; i < fragment.resetCategory.getPreferenceCount(); i++) {
                fragment.resetPreference(fragment.resetCategory.getPreference(i));
            }
            // Runs after the loop so the icon scale gets a range taken from the current preview,
            // then 80% of its maximum.
            fragment.applyDefaultIconScale();
            fragment.markRestartRequired("reset_dock");

            // reenable listener
            AppContainer.getInstance(fragment.activity).getLauncherPreferences().getPrefs().registerOnSharedPreferenceChangeListener(fragment.prefChangeListener);
        });

    }



    @Override
    public void onPreferenceValueChanged(SharedPreferences prefs, String key) {
        super.onPreferenceValueChanged(prefs, key);
        // Background changes go to onListPreference; the seek bar keys sync their bars from the
        // stored value, falling back to 5 icons and a size scale of 100.
        if (key.equals(getString(R.string.pref_dock_background_key))) {
            onListPreference(key);

        } else if (key.equals(getString(R.string.pref_number_of_dock_icons_key))) {

            int value = prefs.getInt(key, 5);

            numIconsPref.setCurrentValue(value);
            // The preview's maximum icon scale can differ with the new icon count, so the range is
            // recomputed.
            updateIconScaleRange();

        } else if (key.equals(getString(R.string.pref_dock_horizontal_margin_key))) {
            String value = prefs.getString(key, getActivity().getResources().getString(R.string.pref_dock_horizontal_margin_default));
            horizontalMarginPref.setCurrentValue(value);
        } else if (key.equals(getString(R.string.pref_dock_vertical_margin_key))) {
            String value = prefs.getString(key, getActivity().getResources().getString(R.string.pref_dock_vertical_margin_default));
            verticalMarginPref.setCurrentValue(value);

        } else if (key.equals(getString(R.string.pref_dock_size_scale_key))) {
            int value = prefs.getInt(key, 100);
            sizeScalePref.setCurrentValue(value);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from pickBackgroundImage is handled, and only a successful result
        // that carries a URI starts the save.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                new SaveBackgroundTask(this, data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BasePreviewFragment frg = settingsListener;
        // The range is recomputed only once the preview grid exists, since its maximum icon scale
        // sets the bounds.
        if (frg != null && ((DockPreviewFragment) frg).gridView != null) {
            updateIconScaleRange();

        }
    }
}
