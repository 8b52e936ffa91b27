package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.calculator.velrevel.R;
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The photo editor, opened from a hidden photo's preview: what it saves is a new vault photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {
    final HiddenPhotosTest photos = new HiddenPhotosTest();

    @After
    public void windowsAsBefore() {
        photos.windowsAsBefore();
    }

    /** Hidden photo -> preview -> Edit: the editor as the preview's edit button starts it. */
    EditPhotoActivity openEditor(String name) throws Exception {
        GalleryOfImagesActivity gallery = PhotoPreviewTest.preview(photos, name);
        tap(gallery.findViewById(R.id.editButton));
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), edit.getComponent().getClassName());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the editor checks the shared storage's space
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, edit).setup().get();
        idle();
        return editor;
    }

    /** Saves the edit; the vault then holds the photo and its edited copy. */
    void saveAndCheck(EditPhotoActivity editor) throws Exception {
        tap(editor.findViewById(R.id.doneButton));
        waitFor(editor::isFinishing); // the save closes the editor after its animation
        waitFor(() -> photos.vaultGrid().getAdapter().getItemCount() == 2);
        assertEquals(2, photos.vaultGrid().getAdapter().getItemCount());
    }

    @Test
    public void previewEditIsSavedAsANewVaultPhoto() throws Exception {
        saveAndCheck(openEditor("lake.jpg"));
    }

    @Test
    public void cropAndAdjustStepsAreSavedAsANewVaultPhoto() throws Exception {
        EditPhotoActivity editor = openEditor("dunes.jpg");
        FragmentManager tools = find(editor.getSupportFragmentManager(), "EditFragment").getChildFragmentManager();
        tap(editor.findViewById(R.id.cropButton));
        View crop = tools.findFragmentByTag("EditCropFragment").requireView();
        tap(crop.findViewById(R.id.rotateButton));
        tap(crop.findViewById(R.id.doneButton));
        assertNull("the crop step stayed open", tools.findFragmentByTag("EditCropFragment"));

        tap(editor.findViewById(R.id.adjustButton));
        View adjust = tools.findFragmentByTag("EditAdjustFragment").requireView();
        View wheel = adjust.findViewById(R.id.horizontalProgress); // dragged right: brighter
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 10, 0));
        }
        tap(adjust.findViewById(R.id.doneButton));
        assertNull("the adjust step stayed open", tools.findFragmentByTag("EditAdjustFragment"));
        saveAndCheck(editor);
    }
}
