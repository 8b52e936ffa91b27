/*
 * Lets the user adjust folder settings and set a custom picture as the folder icon background.
 * initPreferenceTypes loads the folder preference XML, records each key's widget type, wires the
 * icon background list and stores the folder icon size. Tapping the CUSTOM entry opens an image
 * chooser. A successful result starts FolderBackgroundTask, which decodes the picked image off the
 * main thread, scales it to the folder icon size and writes it as a PNG. When the write succeeds,
 * selectCustomBackground selects CUSTOM or, if it is already selected, refreshes the background
 * timestamp.
 */
package galbetor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.preference.Preference;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.ClickDetectListPreference;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.Utilities;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class FolderSettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {

    /**
     * Request code sent with the chooser intent; onActivityResult acts only on results that carry
     * this value.
     */
    private static final int REQUEST_PICK_FOLDER_BACKGROUND = 1;

    private DeviceProfile deviceProfile3;

    private ColorPickerPreference labelColorPreference;
    private ClickDetectListPreference iconBackgroundPreference;
    private boolean customImagePending = false;
    @Override
    public int getPreferenceResId() {
        return 0;
    }

    /**
     * Opens a system chooser for any image type; the outcome arrives in onActivityResult under
     * REQUEST_PICK_FOLDER_BACKGROUND.
     */
    private void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");

        String title = getString(R.string.select_image);
        Intent chooserIntent = Intent.createChooser(pickIntent, title);

        Utilities.startActivityForResultSafely(this, chooserIntent, REQUEST_PICK_FOLDER_BACKGROUND);
    }

    /**
     * Static copy of the device profile's folder icon size, set in initPreferenceTypes and read by
     * FolderBackgroundTask as the target width and height when scaling.
     */
    private static int folderIconSizePx;

    /**
     * A static nested class that holds only a weak reference to the fragment, so a running task
     * does not keep the fragment in memory; each step checks that the reference is still set.
     */
    private static class FolderBackgroundTask extends AsyncTask<Void, Void, Boolean> {

        private final WeakReference<FolderSettingsFragment> activityRef;
        private final Intent imageData;
        private final ProgressDialog progressDialog;

        FolderBackgroundTask(FolderSettingsFragment fragment, Intent data) {
            activityRef = new WeakReference<FolderSettingsFragment>(fragment);
            imageData = data;
            // The dialog is built on the main thread from the fragment's activity and is not
            // cancelable, so it stays up until onImageSaved dismisses it.
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(fragment.getString(R.string.processing));
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return decodeAndSaveImage(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onImageSaved(result);
        }

        protected Boolean decodeAndSaveImage(Void... params) {
            FolderSettingsFragment fragment = activityRef.get();
            // Returns false without reading the URI when the fragment has been collected or is no
            // longer attached to an activity.
            if (fragment == null || fragment.getActivity() == null) {
                return false;
            }
            // The application context is used for decoding and file access, so the background work
            // does not depend on the activity.
            Context context = fragment.getActivity().getApplicationContext();
            Bitmap bitmap = LauncherHelper.decodeBitmapFromUri(context, imageData.getData());
            if (bitmap == null) {
                return false;
            }
            File imagePath = new File(context.getFilesDir(), "images");
            // The images directory is created on first use; if it neither exists nor can be made,
            // the decoded bitmap is released and the task fails.
            if (imagePath.exists() || imagePath.mkdirs()) {
                File imageFile = new File(imagePath, "folder_bg.png");
                // Each run overwrites the same folder_bg.png, and try-with-resources closes the
                // stream on both success and failure.
                try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                    // Scale the picked image to fit the folder icon size before saving it
                    Matrix matrix = new Matrix();
                    RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    RectF dest = new RectF(0, 0, folderIconSizePx, folderIconSizePx);
                    // CENTER scales uniformly to fit inside the square: a 1000x500 image with a
                    // 200 px icon size scales by min(200/1000, 200/500) = 0.2, so createBitmap
                    // returns a 200x100 bitmap.
                    matrix.setRectToRect(src, dest, Matrix.ScaleToFit.CENTER);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // PNG is lossless, so the quality value of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } catch (Exception e) {
                    return false;
                } finally {
                    // Runs even after the return in the catch, so the bitmap held in the variable
                    // at that point is recycled on both paths.
                    bitmap.recycle();
                }
            } else {
                bitmap.recycle();
                return false;
            }
            return true;
        }

        protected void onImageSaved(Boolean result) {
            progressDialog.dismiss();
            // The selection is changed only when the file was written and the fragment is still
            // reachable.
            if (result && activityRef.get() != null) {
                activityRef.get().selectCustomBackground();
            }
        }
    }

    /**
     * If CUSTOM is already selected, the timestamp is updated to mark that the image file changed
     * even though the selected value stays the same.
     */
    private void selectCustomBackground() {
        String background = iconBackgroundPreference.getValue();
        if ("CUSTOM".equals(background)) {
            preferenceHelper.updateFolderIconBackgroundTimestamp();
        } else {
            iconBackgroundPreference.setValue("CUSTOM");
        }
    }

    private void initAppearancePreferences() {

    }

    private void initBehaviorPreferences() {

    }

    @Override
    public void initPreferenceTypes(Map<String, PreferenceViewType> preferenceTypes) {
        // The XML must be inflated first so the findPreference calls below can locate the keyed
        // entries.
        addPreferencesFromResource(R.xml.preferences_folder);

        Resources resources = getResources();
        // Records the widget type for each folder preference key in the map passed in by the
        // caller.
        preferenceTypes.put(resources.getString(R.string.pref_folder_preview_key), PreferenceViewType.LIST_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_folder_icon_background_key), PreferenceViewType.LIST_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_folder_background_style_key), PreferenceViewType.LIST_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_folder_background_alpha_key), PreferenceViewType.SEEKBAR_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_hide_folder_name_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_folder_show_labels_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_folder_label_color_key), PreferenceViewType.COLORPICK_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_folder_label_font_key), PreferenceViewType.LIST_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_folder_label_shadow_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_auto_merge_folders_key), PreferenceViewType.SWITCH_PREFERENCE);

        // The casts assume the XML declares these keys with these preference classes; any other
        // class there throws ClassCastException.
        iconBackgroundPreference = (ClickDetectListPreference) findPreference(getString(R.string.pref_folder_icon_background_key));
        iconBackgroundPreference.setOnValueClickListener(new ClickDetectListPreference.OnValueClickListener() {
            @Override
            public void onValueClick(String value) {
                // Only the CUSTOM entry opens the image picker.
                if ("CUSTOM".equals(value)) {
                    pickImage();
                }
            }
        });
        labelColorPreference = (ColorPickerPreference) findPreference(getString(R.string.pref_folder_label_color_key));

        initAppearancePreferences();
        initBehaviorPreferences();

        LauncherAppState app = LauncherAppState.getInstance();
        deviceProfile3 = app.getDeviceProfile(false);
        // Copied here for FolderBackgroundTask, which reads it when scaling the picked image.
        folderIconSizePx = deviceProfile3.folderIconSizePx;
    }

    @Override
    public void onPreferenceValueChanged(SharedPreferences sharedPreferences, String key) {
        // The base handling runs first. Then a label color change refreshes the picker's swatch
        // from the stored color, and an icon background change is passed to onListPreference.
        super.onPreferenceValueChanged(sharedPreferences, key);
        if (key.equals(getString(R.string.pref_folder_label_color_key))) {
            labelColorPreference.setColor(preferenceHelper.getFolderLabelColor());
        } else if (key.equals(getString(R.string.pref_folder_icon_background_key))) {
            onListPreference(key);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser or a result without a URI does nothing, so the current background
        // choice is kept.
        if (requestCode == REQUEST_PICK_FOLDER_BACKGROUND && resultCode == Activity.RESULT_OK && data != null &&
            data.getData() != null) {
            // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            new FolderBackgroundTask(this, data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning true tells the preference framework that the click was handled.
        onPreferenceSelected("folder_settings");
        return true;
    }


}
