package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static com.calculator.velrevel.soldemex.gallery.HiddenVideosTest.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.player.videogallery.GalleryOfVideosActivity;

import galbetor.FileDataRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Videos -> select -> Move -> "Create Album": the store holds the video in the new album. Alone in its class: the
 * vault's files outlive a test within its class, and the grid's first video would be another test's. */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumMoveTest {
    @Test
    public void hiddenVideoMovesIntoANewAlbum() throws Exception {
        File video = placeVideo("dive.mp4");
        GalleryOfVideosActivity gallery = openVideos();
        RecyclerView vault = gallery.findViewById(R.id.mediaRvGrid);
        hide(gallery, AllFileSide.Videos, video);
        waitFor(() -> vault.getAdapter().getItemCount() == 1);
        selectAndTap(gallery, vault, R.id.tvMove);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tap(firstItem(list)); // the list's first row creates an album
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.etRename)).setText("Dives");
        tap(naming.findViewById(R.id.tvOk));
        waitFor(() -> stored(12).get(0).getParentId() != FileDataRepository.INSTANCE.getRootFolderId());
        assertEquals("Dives", albumName(stored(12).get(0).getParentId()));
        assertEquals(1, stored(12).size());
    }
}
