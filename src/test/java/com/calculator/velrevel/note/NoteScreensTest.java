package com.calculator.velrevel.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.note.data.NoteBean;
import com.calculator.velrevel.note.ui.AddOrEditNoteActivity;
import com.calculator.velrevel.note.ui.AllNoteActivity;
import com.calculator.velrevel.recycle.FirstDeleteTipDialog;
import com.calculator.velrevel.recycle.ui.RecycleActivity;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut;
import com.calculator.velrevel.setting.VaultSettings;
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog;
import com.calculator.velrevel.soldemex.edit.view.EnsureDeleteDialog;

import galbetor.GlobalOptionPrefs;
import galbetor.NoteRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Notes through their screens, from the vault home's Notes shortcut: a note is added, listed, edited and deleted (to the
 * recycle bin); from the vault home's Recycle bin, a deleted note is restored to Notes or deleted for good.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteScreensTest {

    @Test
    public void addEditListAndDeleteNote() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304); // the device's free space, on every path
        Activity list = VaultSettings.openFromHome(Shortcut.NOTES, AllNoteActivity.class);
        RecyclerView rv = list.findViewById(R.id.all_note_rv_notes);
        settle(() -> rv.getAdapter().getItemCount() == 1); // the first use lists the default note

        list.findViewById(R.id.all_note_fab_add_note).performClick();
        save(list, "Shopping", "milk");
        settle(() -> row(rv, "Shopping") != null);

        row(rv, "Shopping").findViewById(R.id.all_note_note_item_cl_parent).performClick();
        save(list, null, "milk, eggs");
        settle(() -> row(rv, "Shopping") != null && rowText(rv, "Shopping").equals("milk, eggs"));
        assertEquals(2, rv.getAdapter().getItemCount());

        row(rv, "Shopping").findViewById(R.id.all_note_note_item_cl_parent).performLongClick();
        list.findViewById(R.id.all_note_iv_delete).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof DeleteFromCloudDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        settle(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(row(rv, "Shopping") == null);
    }

    @Test
    public void deletedNoteIsRestoredFromTheRecycleBin() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        deleteNote("Shopping");
        RecycleActivity bin = VaultSettings.openFromHome(Shortcut.RECYCLE, RecycleActivity.class);
        RecyclerView binList = bin.findViewById(R.id.mediaRv);
        settle(() -> binRow(binList, "Shopping") != null);
        int rows = binList.getAdapter().getItemCount();
        binRow(binList, "Shopping").performLongClick();
        bin.findViewById(R.id.tvRestore).performClick();
        settle(() -> binList.getAdapter().getItemCount() == rows - 1);

        RecyclerView rv = VaultSettings.openFromHome(Shortcut.NOTES, AllNoteActivity.class).findViewById(R.id.all_note_rv_notes);
        settle(() -> row(rv, "Shopping") != null);
    }

    @Test
    public void deletedNoteIsDeletedForGoodFromTheRecycleBin() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        deleteNote("Errands");
        RecycleActivity bin = VaultSettings.openFromHome(Shortcut.RECYCLE, RecycleActivity.class);
        RecyclerView binList = bin.findViewById(R.id.mediaRv);
        settle(() -> binRow(binList, "Errands") != null);
        binRow(binList, "Errands").performLongClick();
        bin.findViewById(R.id.tvDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EnsureDeleteDialog) bin.getSupportFragmentManager().findFragmentByTag("EnsureDeleteDialog")).requireView().findViewById(R.id.tvDelete).performClick();
        settle(() -> binRow(binList, "Errands") == null);

        RecyclerView rv = VaultSettings.openFromHome(Shortcut.NOTES, AllNoteActivity.class).findViewById(R.id.all_note_rv_notes);
        settle(() -> rv.getAdapter().getItemCount() > 0);
        assertTrue(row(rv, "Errands") == null);
    }

    /** The last note edited, then deleted to the recycle bin: the latest note read back says it is in the bin. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void latestNoteDeletedToTheRecycleBinReadsAsRecycled() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        deleteNote("Groceries");
        NoteBean latest = (NoteBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> NoteRepository.Companion.getGetInstance().loadNotes((Continuation) done));
        assertEquals("Groceries", latest.getTitle());
        assertEquals(1, latest.getRecycle());
    }

    @Test
    public void firstDeleteTipSpansTheScreen() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        GlobalOptionPrefs.INSTANCE.putBoolean("is_first_delete_option", true); // no note deleted yet
        AllNoteActivity list = deleteNote("Chores");
        settle(() -> list.getSupportFragmentManager().findFragmentByTag("FirstDeleteTipDialog") instanceof FirstDeleteTipDialog);
        View tip = ((FirstDeleteTipDialog) list.getSupportFragmentManager().findFragmentByTag("FirstDeleteTipDialog")).requireView();
        settle(() -> tip.getWidth() > 0);
        // 20dp margins on a phone: the tip's words stand in lines across the screen, not in a narrow column
        assertTrue(tip.getWidth() > list.getWindow().getDecorView().getWidth() * 3 / 4);
    }

    /** From the vault home's Notes: adds a note of that title and deletes it (to the recycle bin). */
    private AllNoteActivity deleteNote(String title) throws Exception {
        AllNoteActivity list = VaultSettings.openFromHome(Shortcut.NOTES, AllNoteActivity.class);
        RecyclerView rv = list.findViewById(R.id.all_note_rv_notes);
        settle(() -> rv.getAdapter().getItemCount() > 0);
        list.findViewById(R.id.all_note_fab_add_note).performClick();
        save(list, title, "milk");
        settle(() -> row(rv, title) != null);
        row(rv, title).findViewById(R.id.all_note_note_item_cl_parent).performLongClick();
        list.findViewById(R.id.all_note_iv_delete).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof DeleteFromCloudDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        settle(() -> row(rv, title) == null);
        return list;
    }

    /** The recycle bin's row showing text. */
    private static View binRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rv.getChildAt(i);
        }
        return null;
    }

    /** Opens the editor the list started, types into it, saves and hands its result back to the list. */
    private void save(Activity list, String title, String content) throws Exception {
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(AddOrEditNoteActivity.class, started).setup().get();
        if (title == null) edit.findViewById(R.id.add_note_tv_title).performClick(); // preview -> edit mode
        else ((TextView) edit.findViewById(R.id.add_note_et_title)).setText(title);
        ((TextView) edit.findViewById(R.id.add_note_et_content)).setText(content);
        edit.findViewById(R.id.add_note_iv_save).performClick();
        settle(() -> shadowOf(edit).getResultCode() == Activity.RESULT_OK);
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
    }

    /** The list's row whose title reads title. */
    private static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.all_note_note_item_tv_title);
            if (title.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    private static String rowText(RecyclerView rv, String title) {
        return String.valueOf(row(rv, title).<TextView>findViewById(R.id.all_note_note_item_tv_content).getText());
    }

    /** Runs the main looper until the condition holds (the notes load and save on other threads). */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
