package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.soldemex.gallery.fragment.AlbumsFragment;
import com.calculator.velrevel.soldemex.gallery.fragment.ImageMediaFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Photos screen's Albums tab: an album made there is renamed through its selection bar; Back from an album's page returns to the tab. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRenameTest {
    final HiddenPhotosTest photos = new HiddenPhotosTest();

    @After
    public void windowsAsBefore() {
        photos.windowsAsBefore();
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (!(v instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static View row(RecyclerView list, String text) {
        firstItem(list); // lays the list out
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static Fragment albumsTab(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = f instanceof AlbumsFragment ? f : f.isAdded() ? albumsTab(f.getChildFragmentManager()) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The Albums tab's add button makes an album of that name; returns the tab's list once it shows it. */
    static RecyclerView makeAlbum(View page, String name) throws InterruptedException {
        tap(page.findViewById(R.id.ivAdd));
        waitFor(() -> ShadowDialog.getLatestDialog() != null); // the names are gathered off the main thread
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.etRename)).setText(name);
        tap(naming.findViewById(R.id.tvOk));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, name) != null);
        return list;
    }

    @Test
    public void albumMadeInTheAlbumsTabIsRenamed() throws Exception {
        photos.openPhotosWith("unused.jpg");
        GalleryOfImagesActivity gallery = photos.gallery;
        tap(gallery.findViewById(R.id.tvAlbums));
        Fragment albums = albumsTab(gallery.getSupportFragmentManager());
        View page = albums.requireView();
        RecyclerView list = makeAlbum(page, "Trips");

        tap(page.findViewById(R.id.ivEdit));
        tap(row(list, "Trips"));
        tap(page.findViewById(R.id.tvRename));
        waitFor(() -> find(albums.getChildFragmentManager(), "RenameDialog") != null);
        View rename = find(albums.getChildFragmentManager(), "RenameDialog").requireView();
        ((EditText) rename.findViewById(R.id.etRename)).setText("Beaches");
        tap(rename.findViewById(R.id.tvOk));
        waitFor(() -> row(list, "Beaches") != null);
        assertTrue("the album was not renamed", row(list, "Beaches") != null);
        assertFalse(row(list, "Trips") != null);
    }

    @Test
    public void backFromAnAlbumsPageReturnsToTheAlbumsTab() throws Exception {
        photos.openPhotosWith("unused.jpg");
        GalleryOfImagesActivity gallery = photos.gallery;
        tap(gallery.findViewById(R.id.tvAlbums));
        RecyclerView list = makeAlbum(albumsTab(gallery.getSupportFragmentManager()).requireView(), "Walks");
        tap(row(list, "Walks"));
        assertTrue("the album's page did not open", albumPage(gallery) != null);

        gallery.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse("Back left Photos", gallery.isFinishing());
        assertTrue("Back did not close the album's page", albumPage(gallery) == null);
        assertTrue("the Albums tab is not showing", list.isShown() && row(list, "Walks") != null);
    }

    @Test
    public void oneBackLeavesTheAlbumsPageAfterItsHide() throws Exception {
        File walk = photos.openPhotosWith("walk.jpg");
        GalleryOfImagesActivity gallery = photos.gallery;
        tap(gallery.findViewById(R.id.tvAlbums));
        tap(row(makeAlbum(albumsTab(gallery.getSupportFragmentManager()).requireView(), "Walks"), "Walks"));
        View page = albumPage(gallery).requireView();
        tap(page.findViewById(R.id.addFb));
        tap(sideEntry(page.findViewById(R.id.sideBarContainer), gallery.getString(AllFileSide.Images.getTitle())));
        RecyclerView phone = gallery.findViewById(R.id.filemgr_fragment_details_rv);
        waitFor(() -> firstItem(phone) != null);
        tap(phone.getChildAt(0));
        tap(gallery.findViewById(R.id.filemgr_fragment_details_bottom_hide));
        waitFor(() -> !walk.exists() && stored(11).size() == 1 && !phone.isAttachedToWindow()); // the picker gone once its hide is done

        gallery.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue("one Back did not close the album's page", albumPage(gallery) == null);
    }

    static Fragment albumPage(GalleryOfImagesActivity gallery) {
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageMediaFragment && ((ImageMediaFragment) f).isSingleAlbum()) return f;
        }
        return null;
    }
}
