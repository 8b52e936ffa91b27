package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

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

    /** Photos -> a hidden photo's preview -> Edit: the editor the preview starts. */
    static EditPhotoActivity openEditor(HiddenPhotosTest photos, String name) throws Exception {
        GalleryOfImagesActivity gallery = PhotoPreviewTest.preview(photos, name);
        View editButton = gallery.findViewById(R.id.cameraPhotoEdit);
        assertTrue("the preview shows no edit button", editButton.isShown());
        tap(editButton);
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), edit.getComponent().getClassName());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the editor checks the shared storage's space
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, edit).setup().get();
        idle();
        return editor;
    }

    @Test
    public void previewEditIsSavedAsANewVaultPhoto() throws Exception {
        EditPhotoActivity editor = openEditor(photos, "lake.jpg");
        tap(editor.findViewById(R.id.doneButton));
        waitFor(editor::isFinishing); // the save closes the editor after its animation
        waitFor(() -> photos.vaultGrid().getAdapter().getItemCount() == 2);
        assertEquals(2, photos.vaultGrid().getAdapter().getItemCount());
    }
}
