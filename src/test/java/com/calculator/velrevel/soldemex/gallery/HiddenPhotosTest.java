package com.calculator.velrevel.soldemex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calculator.velrevel.HostMediaStore;
import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.filemgr.ui.outter.FromMediaFragment;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog;
import com.calculator.velrevel.soldemex.gallery.fragment.ImageMediaFragment;
import com.calculator.velrevel.soldemex.gallery.fragment.MediaAlbumFragment;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut;

import galbetor.AlbumRepository;
import galbetor.FileDataRepository;
import galbetor.LogStorage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The vault's Photos, from the vault home's shortcut: a photo of the public Pictures folder hidden and unhidden. */
@RunWith(RobolectricTestRunner.class)
public class HiddenPhotosTest {
    GalleryOfImagesActivity gallery;
    ActivityController<GalleryOfImagesActivity> galleryController;

    @After
    public void windowsAsBefore() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /** LogStorage keeps the first storage root it resolves for the process; the next class's root is another dir. */
    @AfterClass
    public static void forgetStorageRoot() {
        ReflectionHelpers.setStaticField(LogStorage.class, "rootPath", "");
    }

    /** The vault home as the app opens it after unlock, with free space and the device's media index. */
    static LauncherActivity openHome() {
        Application app = ApplicationProvider.getApplicationContext();
        for (File dir : new File[] {Environment.getDataDirectory(), LogStorage.INSTANCE.getStorageRoot()}) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304);
        }
        HostMediaStore.install();
        LauncherActivity.startLauncherNewTask(app);
        return Robolectric.buildActivity(LauncherActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    File openPhotosWith(String name) throws Exception {
        return openPhotosWith(name, true);
    }

    /** Taps the vault home's Photos shortcut; returns the photo placed in Pictures. Drawn windows: see below. */
    File openPhotosWith(String name, boolean drawn) throws Exception {
        // On a device the progress dialog's window is visible, and its animation's end starts the unhide.
        if (drawn) System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LauncherActivity launcher = openHome();
        waitFor(() -> launcher.getDock().findShortcutView(Shortcut.PHOTOS) != null); // the dock loads off the main thread
        tap(launcher.getDock().findShortcutView(Shortcut.PHOTOS));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GalleryOfImagesActivity.class.getName(), next.getComponent().getClassName());
        galleryController = Robolectric.buildActivity(GalleryOfImagesActivity.class, next).setup();
        gallery = galleryController.get();
        idle();
        return photo;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(View view) throws InterruptedException {
        Thread.sleep(550); // ClickThrottle drops taps within 500 ms (wall clock) of the last one
        view.performClick();
        idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100); // the work runs on Dispatchers.IO
            idle();
        }
    }

    static View firstItem(RecyclerView list) {
        idle();
        return list.getChildAt(0);
    }

    /** The add menu's entry of that title (its rows are a button over a label). */
    static View sideEntry(View v, CharSequence title) {
        if (!(v instanceof ViewGroup)) return null;
        TextView label = v.findViewById(R.id.filemgr_item_side_title);
        if (label != null && label.getParent() == v && title.toString().contentEquals(label.getText())) {
            return v.findViewById(R.id.filemgr_item_side_images);
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = sideEntry(((ViewGroup) v).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    /** The vault's files of that type (11 photos, 12 videos) as the store holds them: what the next load lists. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<FileEntity> stored(int type) {
        try {
            return (List<FileEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, done) -> FileDataRepository.INSTANCE.loadFilesByType(type, (Continuation) done));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name the store gives that album (Room answers off the main thread only). */
    static String albumName(long id) {
        try {
            return (String) BuildersKt.runBlocking(Dispatchers.getIO(),
                    (scope, done) -> AlbumRepository.Companion.getInstance().findAlbum(id, false).getName());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static Fragment find(FragmentManager fm, String tag) {
        for (Fragment f : fm.getFragments()) {
            if (tag.equals(f.getTag())) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), tag) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Add menu -> Images (or Videos) -> pick the files -> Hide. */
    static void hide(android.app.Activity gallery, AllFileSide kind, File... files) throws InterruptedException {
        tap(gallery.findViewById(R.id.root_add_fb));
        View menu = gallery.findViewById(R.id.root_side_bar_container);
        assertTrue("the add button opened no menu", menu.isShown());
        tap(sideEntry(menu, gallery.getString(kind.getTitle())));
        RecyclerView phone = gallery.findViewById(R.id.filemgr_fragment_details_rv);
        waitFor(() -> firstItem(phone) != null && phone.getChildCount() == files.length); // loaded off the main thread
        for (int i = 0; i < files.length; i++) tap(phone.getChildAt(i));
        tap(gallery.findViewById(R.id.filemgr_fragment_details_bottom_hide));
        waitFor(() -> Arrays.stream(files).noneMatch(File::exists));
    }

    RecyclerView vaultGrid() {
        return gallery.findViewById(R.id.mediaRvGrid);
    }

    @Test
    public void photoIsHiddenIntoTheVaultAndUnhiddenBack() throws Exception {
        File photo = openPhotosWith("beach.jpg");
        hide(gallery, AllFileSide.Images, photo);
        assertFalse("the photo stayed in Pictures", photo.exists());
        waitFor(() -> vaultGrid().getAdapter().getItemCount() == 1);
        assertEquals(1, vaultGrid().getAdapter().getItemCount());
        View loading = ((View) vaultGrid().getParent()).findViewById(R.id.loadingView);
        waitFor(() -> !loading.isShown());
        assertFalse("the loading view stays over the listed photos", loading.isShown());

        tap(gallery.findViewById(R.id.ivEdit));
        tap(firstItem(vaultGrid()));
        tap(gallery.findViewById(R.id.tvUnHide));
        Fragment ensure = find(gallery.getSupportFragmentManager(), "UnHideEnsureDialog");
        tap(ensure.requireView().findViewById(R.id.tvOk)); // to the original path, the dialog's default
        waitFor(photo::exists);
        assertTrue("the photo did not return to Pictures", photo.exists());
        waitFor(() -> vaultGrid().getAdapter().getItemCount() == 0);
        assertEquals(0, vaultGrid().getAdapter().getItemCount());
    }

    @Test
    public void hiddenPhotoMovesIntoANewAlbum() throws Exception {
        File photo = openPhotosWith("trip.jpg");
        hide(gallery, AllFileSide.Images, photo);
        waitFor(() -> vaultGrid().getAdapter().getItemCount() == 1);
        tap(gallery.findViewById(R.id.ivEdit));
        tap(firstItem(vaultGrid()));
        tap(gallery.findViewById(R.id.tvMove));
        Dialog albums = ShadowDialog.getLatestDialog();
        RecyclerView list = albums.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tap(firstItem(list)); // the list's first row creates an album
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.etRename)).setText("Trips");
        tap(naming.findViewById(R.id.tvOk));
        String moved = gallery.getString(R.string.move_to_xxx_album, "Trips");
        waitFor(() -> moved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(moved, ShadowToast.getTextOfLatestToast());
        // The dialog relists the albums when the vault's files change: the photo is in the new album only.
        Map<Long, List<FileEntity>> byAlbum = ((SelectAlbumBottomSheetDialog) albums).getAlbumFiles();
        waitFor(() -> byAlbum.get(FileDataRepository.INSTANCE.getRootFolderId()).isEmpty());
        assertEquals(List.of(0, 1), byAlbum.values().stream().map(List::size).sorted().collect(Collectors.toList()));

        // The Albums tab -> Trips: the album's page lists the photo.
        tap(gallery.findViewById(R.id.tvAlbums));
        RecyclerView tab = AlbumRenameTest.albumsTab(gallery.getSupportFragmentManager()).requireView().findViewById(R.id.recyclerView);
        waitFor(() -> AlbumRenameTest.row(tab, "Trips") != null);
        tap(AlbumRenameTest.row(tab, "Trips"));
        RecyclerView album = gallery.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImageMediaFragment && ((ImageMediaFragment) f).isSingleAlbum())
                .findFirst().get().requireView().findViewById(R.id.mediaRvGrid);
        waitFor(() -> album.getAdapter().getItemCount() == 1);
        assertEquals("the album lists no photo", 1, album.getAdapter().getItemCount());

        // The album page's own add menu hides the next photo into that album.
        File more = new File(photo.getParentFile(), "more.jpg");
        try (FileOutputStream out = new FileOutputStream(more)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        View page = (View) album.getParent();
        tap(page.findViewById(R.id.addFb));
        tap(sideEntry(page.findViewById(R.id.sideBarContainer), gallery.getString(AllFileSide.Images.getTitle())));
        View picker = gallery.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FromMediaFragment).reduce((a, b) -> b).get().requireView();
        RecyclerView phone = picker.findViewById(R.id.filemgr_fragment_details_rv);
        waitFor(() -> firstItem(phone) != null);
        tap(phone.getChildAt(0));
        tap(picker.findViewById(R.id.filemgr_fragment_details_bottom_hide));
        waitFor(() -> !more.exists() && stored(11).size() == 2);
        assertEquals(List.of("Trips", "Trips"), stored(11).stream().map(f -> albumName(f.getParentId())).collect(Collectors.toList()));
    }

    @Test
    public void rotationKeepsOneAlbumPage() throws Exception {
        openPhotosWith("dune.jpg");
        galleryController.recreate(); // as a rotation does: the album page comes back from the saved state
        idle();
        long pages = galleryController.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MediaAlbumFragment).count();
        assertEquals("album pages after a rotation", 1, pages);
    }

    @Test
    public void pickerBarWordsReadOnTheBar() throws Exception {
        openPhotosWith("sky.jpg");
        tap(gallery.findViewById(R.id.root_add_fb));
        tap(sideEntry(gallery.findViewById(R.id.root_side_bar_container), gallery.getString(AllFileSide.Images.getTitle())));
        ViewGroup page = (ViewGroup) gallery.findViewById(R.id.filemgr_fragment_details_foler_tv).getParent();
        View strip = ((ViewGroup) page.findViewById(R.id.backLayout)).getChildAt(0);
        int bar = ((ColorDrawable) strip.getBackground()).getColor();
        for (int id : new int[] {R.id.filemgr_fragment_details_foler_tv, R.id.filemgr_fragment_select_all_btn}) {
            double contrast = ColorUtils.calculateContrast(((TextView) page.findViewById(id)).getCurrentTextColor(), bar);
            assertTrue(gallery.getResources().getResourceEntryName(id) + " at " + contrast + ":1 on the bar", contrast >= 4.5);
        }
    }
}
