package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.StartApp;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.recycle.ui.RecycleActivity;
import com.calculator.velrevel.recycle.adapter.RecycleMultipleItemAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** A photo deleted from its preview leaves the preview on the next one, which it draws. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewNextTest {
    final HiddenPhotosTest photos = new HiddenPhotosTest();

    @After
    public void windowsAsBefore() {
        photos.windowsAsBefore();
    }

    /** The colour at the middle of the screen after a frame of the display. */
    int middle() {
        View window = photos.gallery.getWindow().getDecorView();
        StartApp.frame(window);
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    @Test
    public void previewDrawsTheNextPhotoAfterADelete() throws Exception {
        File dawn = photos.openPhotosWith("dawn.jpg"); // black
        File dusk = new File(dawn.getParentFile(), "dusk.jpg");
        Bitmap white = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(dusk)) {
            white.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        hide(photos.gallery, AllFileSide.Images, dawn, dusk);
        waitFor(() -> photos.vaultGrid().getAdapter().getItemCount() == 2);
        tap(firstItem(photos.vaultGrid()));
        waitFor(() -> middle() == Color.BLACK && photos.gallery.findViewById(R.id.photoViewPager).getAlpha() == 1); // dawn drawn, the pager revealed
        int first = middle();
        tap(photos.gallery.findViewById(R.id.deleteView));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        waitFor(() -> photos.vaultGrid().getAdapter().getItemCount() == 1 && middle() != first);
        assertNotEquals("the preview still draws the deleted photo", first, middle());
        tap(find(photos.gallery.getSupportFragmentManager(), "FirstDeleteTipDialog").requireView().findViewById(R.id.dialog_ok));
        RecyclerView bin = Robolectric.buildActivity(RecycleActivity.class,
                org.robolectric.Shadows.shadowOf(photos.gallery).getNextStartedActivity()).setup().get().findViewById(R.id.mediaRv);
        waitFor(() -> ((RecycleMultipleItemAdapter) bin.getAdapter()).fileCount() == 1);
        assertEquals(1, ((RecycleMultipleItemAdapter) bin.getAdapter()).fileCount());
    }
}
