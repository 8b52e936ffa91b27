package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut;
import com.calculator.velrevel.player.VideoPlayActivity;
import com.calculator.velrevel.player.view.VideoPlayView;
import com.calculator.velrevel.recycle.adapter.RecycleMultipleItemAdapter;
import com.calculator.velrevel.recycle.ui.RecycleActivity;
import com.calculator.velrevel.player.videogallery.GalleryOfVideosActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** The vault's Videos: a video of the public Movies folder hidden, played from the vault in ExoPlayer, unhidden, deleted. */
@RunWith(RobolectricTestRunner.class)
public class HiddenVideosTest {
    /** 30 s of A-law sound in a WAV container, placed in Movies: ExoPlayer reads it, and with no decoder on
     * the host it plays on its own clock, which the test's looper advances. */
    static File placeVideo(String name) throws Exception {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File video = new File(movies, name);
        int n = 8000 * 30;
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 6)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        Files.write(video.toPath(), wav.array());
        return video;
    }

    /** The vault home's Videos shortcut, followed to the screen it starts. */
    static GalleryOfVideosActivity openVideos() throws Exception {
        LauncherActivity launcher = openHome();
        waitFor(() -> launcher.getDesktop().findShortcutView(Shortcut.VIDEOS) != null); // the desktop loads off the main thread
        tap(launcher.getDesktop().findShortcutView(Shortcut.VIDEOS));
        GalleryOfVideosActivity gallery = Robolectric.buildActivity(GalleryOfVideosActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        idle();
        return gallery;
    }

    @After
    public void windowsAsBefore() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /** Selects the vault's first video and taps that action of the selection bar. */
    static void selectAndTap(GalleryOfVideosActivity gallery, RecyclerView vault, int action) throws Exception {
        tap(gallery.findViewById(R.id.ivEdit));
        tap(firstItem(vault));
        tap(gallery.findViewById(action));
    }

    @Test
    public void hiddenVideosAreUnhiddenToMoviesAndDeletedToTheRecycleBin() throws Exception {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true"); // the unhide starts at its dialog's animation end
        File trip = placeVideo("trip.mp4"), walk = placeVideo("walk.mp4");
        GalleryOfVideosActivity gallery = openVideos();
        RecyclerView vault = gallery.findViewById(R.id.mediaRvGrid);
        hide(gallery, AllFileSide.Videos, trip, walk);
        waitFor(() -> vault.getAdapter().getItemCount() == 2);
        selectAndTap(gallery, vault, R.id.tvUnHide);
        tap(find(gallery.getSupportFragmentManager(), "UnHideEnsureDialog").requireView().findViewById(R.id.tvOk));
        waitFor(() -> trip.exists() || walk.exists());
        assertTrue("one video, and only one, returns to Movies", trip.exists() ^ walk.exists());
        waitFor(() -> vault.getAdapter().getItemCount() == 1 && !gallery.findViewById(R.id.tvDelete).isShown()); // the selection bar closes too
        assertEquals(1, vault.getAdapter().getItemCount());

        selectAndTap(gallery, vault, R.id.tvDelete);
        waitFor(() -> vault.getAdapter().getItemCount() == 0);
        assertEquals(0, vault.getAdapter().getItemCount());
        tap(find(gallery.getSupportFragmentManager(), "FirstDeleteTipDialog").requireView().findViewById(R.id.dialog_ok));
        Intent bin = shadowOf(gallery).getNextStartedActivity();
        assertEquals(RecycleActivity.class.getName(), bin.getComponent().getClassName());
        RecycleMultipleItemAdapter binFiles = (RecycleMultipleItemAdapter) ((RecyclerView) Robolectric
                .buildActivity(RecycleActivity.class, bin).setup().get().findViewById(R.id.mediaRv)).getAdapter();
        waitFor(() -> binFiles.fileCount() == 1);
        assertEquals("the other video is not in the recycle bin", 1, binFiles.fileCount());
    }

    @Test
    public void hiddenVideoIsPreparedFromTheVaultAndItsPlayButtonPlaysAndPauses() throws Exception {
        File video = placeVideo("clip.mp4");
        int n = 8000 * 30;
        GalleryOfVideosActivity gallery = openVideos();
        hide(gallery, AllFileSide.Videos, video);
        assertFalse("the video stayed in Movies", video.exists());

        RecyclerView vault = gallery.findViewById(R.id.mediaRvGrid);
        waitFor(() -> vault.getAdapter().getItemCount() == 1);
        tap(firstItem(vault));
        Intent play = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        idle();
        VideoPlayView view = player.findViewById(R.id.player_play_view);
        ExoPlayer exo = ReflectionHelpers.getField(view, "player");
        assertFalse("ExoPlayer's own controller under the app's", ((PlayerView) view.findViewById(R.id.player_player)).getUseController());

        File served = new File(exo.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertNotEquals(video, served);
        assertEquals("the player was not handed the vault's copy", 44 + n, served.length());
        waitFor(() -> exo.getPlaybackState() == ExoPlayer.STATE_READY); // ExoPlayer prepares on its own thread
        assertEquals(ExoPlayer.STATE_READY, exo.getPlaybackState());
        assertFalse("prepared but not started", exo.getPlayWhenReady());
        View start = player.findViewById(R.id.player_item_iv_play); // the play button over the video's page
        assertTrue(start.isShown());
        tap(start);
        assertTrue(exo.isPlaying());
        tap(player.findViewById(R.id.player_bg)); // a tap on the playing video shows its controls
        View pause = player.findViewById(R.id.player_iv_play);
        assertTrue(pause.isShown());
        tap(pause);
        assertFalse(exo.isPlaying());
    }
}
