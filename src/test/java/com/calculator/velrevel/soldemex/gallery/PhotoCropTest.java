package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity;
import com.canhub.cropper.CropImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor's crop step (Photos -> preview -> Edit -> crop): its Done closes the tool, the save keeps the crop. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCropTest {
    final HiddenPhotosTest photos = new HiddenPhotosTest();

    @After
    public void windowsAsBefore() {
        photos.windowsAsBefore();
    }

    @Test
    public void croppedPhotoIsSavedAsANewVaultPhoto() throws Exception {
        EditPhotoActivity editor = PhotoEditTest.openEditor(photos, "pier.jpg");
        tap(editor.findViewById(R.id.cropButton));
        waitFor(() -> find(editor.getSupportFragmentManager(), "EditCropFragment") != null); // the photo decodes off the main thread
        View crop = find(editor.getSupportFragmentManager(), "EditCropFragment").requireView();
        CropImageView cropper = crop.findViewById(R.id.cropImageView);
        cropper.setCropRect(new Rect(0, 0, 4, 8)); // the window dragged narrower (the cropper keeps its minimum size)
        Rect window = cropper.getCropRect();
        tap(crop.findViewById(R.id.doneButton));
        assertNull(find(editor.getSupportFragmentManager(), "EditCropFragment"));
        tap(editor.findViewById(R.id.doneButton));
        waitFor(editor::isFinishing);
        waitFor(() -> stored(11).size() == 2);
        FileEntity saved = stored(11).stream().filter(f -> !f.getName().equals("pier.jpg")).findFirst().get();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getRealFile().getPath(), size);
        assertTrue(window.width() < 8);
        assertEquals(window.width(), size.outWidth);
        assertEquals(window.height(), size.outHeight);
    }
}
