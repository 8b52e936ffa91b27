package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.calculator.hideu.magicam.view.photo.photoview.PhotoView;
import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.AllFileSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** A photo deleted from its preview leaves the preview on the next one, its opening view still showing its picture. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewNextTest {
    final HiddenPhotosTest photos = new HiddenPhotosTest();

    @After
    public void windowsAsBefore() {
        photos.windowsAsBefore();
    }

    @Test
    public void previewGoesOnToTheNextPhotoAfterADelete() throws Exception {
        File dawn = photos.openPhotosWith("dawn.jpg");
        Files.copy(dawn.toPath(), new File(dawn.getParentFile(), "dusk.jpg").toPath());
        hide(photos.gallery, AllFileSide.Images, dawn, new File(dawn.getParentFile(), "dusk.jpg"));
        waitFor(() -> photos.vaultGrid().getAdapter().getItemCount() == 2);
        tap(firstItem(photos.vaultGrid()));
        ViewGroup container = photos.gallery.findViewById(R.id.photoViewContainer);
        waitFor(() -> container.getChildAt(container.getChildCount() - 1) instanceof PhotoView);
        View opening = container.getChildAt(container.getChildCount() - 1); // the view the preview opens from
        tap(photos.gallery.findViewById(R.id.deleteView));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        waitFor(() -> photos.vaultGrid().getAdapter().getItemCount() == 1);
        opening.draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
    }
}
