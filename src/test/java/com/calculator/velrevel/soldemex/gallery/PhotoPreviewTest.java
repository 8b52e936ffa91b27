package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.recycle.adapter.RecycleMultipleItemAdapter;
import com.calculator.velrevel.recycle.ui.RecycleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A hidden photo tapped in the vault opens its preview (PhotoPreviewPopup), whose delete sends it to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {
    final HiddenPhotosTest photos = new HiddenPhotosTest();

    @After
    public void windowsAsBefore() {
        photos.windowsAsBefore();
    }

    /** Hides a Pictures photo and taps it in the vault grid: the preview pages over that one photo. */
    static GalleryOfImagesActivity preview(HiddenPhotosTest photos, String name) throws Exception {
        File photo = photos.openPhotosWith(name, false); // the host recycles Glide's bitmaps that a drawn preview still shows
        hide(photos.gallery, AllFileSide.Images, photo);
        waitFor(() -> photos.vaultGrid().getAdapter().getItemCount() == 1);
        tap(firstItem(photos.vaultGrid()));
        ViewPager2 pager = photos.gallery.findViewById(R.id.photoViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
        assertEquals(1, pager.getAdapter().getItemCount());
        return photos.gallery;
    }

    @Test
    public void previewDeletesThePhotoToTheRecycleBin() throws Exception {
        GalleryOfImagesActivity gallery = preview(photos, "sunset.jpg");
        tap(gallery.findViewById(R.id.deleteView));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        waitFor(() -> photos.vaultGrid().getAdapter().getItemCount() == 0);
        assertEquals(0, photos.vaultGrid().getAdapter().getItemCount());
        // The first delete's tip leads to the recycle bin, where the photo waits.
        waitFor(() -> find(gallery.getSupportFragmentManager(), "FirstDeleteTipDialog") != null);
        Fragment tip = find(gallery.getSupportFragmentManager(), "FirstDeleteTipDialog");
        tap(tip.requireView().findViewById(R.id.dialog_ok));
        Intent bin = shadowOf(gallery).getNextStartedActivity();
        assertEquals(RecycleActivity.class.getName(), bin.getComponent().getClassName());
        RecyclerView binList = Robolectric.buildActivity(RecycleActivity.class, bin).setup().get()
                .findViewById(R.id.mediaRv);
        RecycleMultipleItemAdapter binFiles = (RecycleMultipleItemAdapter) binList.getAdapter(); // dated rows of files
        waitFor(() -> binFiles.fileCount() == 1);
        assertEquals(1, binFiles.fileCount());
    }
}
