package com.file.explorer.largefile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.file.explorer.clean.CleanJunkTest;
import com.file.explorer.clean.R;
import com.file.explorer.largefile.ui.LargeFileCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;

/** From the cleaner's home, the large-file cleaner lists the big file placed on the storage (not the small one) and deletes it when chosen. */
@RunWith(RobolectricTestRunner.class)
public class LargeFileCleanTest {

    @Test
    public void findsLargeFileAndDeletesChosenOne() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304); // the device's free space
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        File root = Environment.getExternalStorageDirectory();
        File big = place(new File(root, "Movies/trip.mp4"), 12 << 20);
        File small = place(new File(root, "Movies/clip.mp4"), 1 << 20);

        Activity a = Robolectric.buildActivity(LargeFileCleanActivity.class, CleanJunkTest.openFromCleanerHome(
                R.id.layoutLargeFileCleaner, LargeFileCleanActivity.class)).setup().get();
        CleanJunkTest.showWindow(a);
        CleanJunkTest.settle(() -> a.findViewById(R.id.fragment_large_file_rl) != null
                && ((RecyclerView) a.findViewById(R.id.fragment_large_file_rl)).getChildCount() == 1);
        ((RecyclerView) a.findViewById(R.id.fragment_large_file_rl)).getChildAt(0).performClick();
        a.findViewById(R.id.fragment_large_file_result_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_button).performClick(); // confirm the deletion
        CleanJunkTest.settle(() -> !big.exists());
        assertTrue(small.exists());
    }

    @Test
    public void theResultPageShowsItsTextAboveItsList() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        place(new File(Environment.getExternalStorageDirectory(), "Movies/trip.mp4"), 12 << 20);

        Activity a = Robolectric.buildActivity(LargeFileCleanActivity.class, CleanJunkTest.openFromCleanerHome(
                R.id.layoutLargeFileCleaner, LargeFileCleanActivity.class)).setup().get();
        CleanJunkTest.showWindow(a);
        CleanJunkTest.settle(() -> a.findViewById(R.id.fragment_large_file_rl) != null
                && ((RecyclerView) a.findViewById(R.id.fragment_large_file_rl)).getChildCount() == 1);
        ((RecyclerView) a.findViewById(R.id.fragment_large_file_rl)).getChildAt(0).performClick();
        a.findViewById(R.id.fragment_large_file_result_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_button).performClick();
        CleanJunkTest.settle(() -> a.findViewById(R.id.optimized_title) != null && a.findViewById(R.id.optimized_title).isShown()
                && ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildCount() == 1);
        int[] text = new int[2], list = new int[2];
        a.findViewById(R.id.recycler_view).getLocationInWindow(list);
        for (int id : new int[] {R.id.optimized_title, R.id.optimized_desc}) { // each text ends above the list
            a.findViewById(id).getLocationInWindow(text);
            assertTrue(text[1] + " " + list[1], text[1] + a.findViewById(id).getHeight() <= list[1]);
        }
    }

    @Test
    public void aTapOnTheRowsCheckBoxChoosesTheFileForDeletion() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File big = place(new File(Environment.getExternalStorageDirectory(), "Movies/trip.mp4"), 12 << 20);

        Activity a = Robolectric.buildActivity(LargeFileCleanActivity.class, CleanJunkTest.openFromCleanerHome(
                R.id.layoutLargeFileCleaner, LargeFileCleanActivity.class)).setup().get();
        CleanJunkTest.showWindow(a);
        CleanJunkTest.settle(() -> a.findViewById(R.id.fragment_large_file_rl) != null
                && ((RecyclerView) a.findViewById(R.id.fragment_large_file_rl)).getChildCount() == 1);
        View box = ((RecyclerView) a.findViewById(R.id.fragment_large_file_rl)).getChildAt(0).findViewById(R.id.item_large_file_cb);
        int[] at = new int[2];
        box.getLocationInWindow(at); // a finger on the box, as a person taps it
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.fragment_large_file_result_delete).isEnabled());
        a.findViewById(R.id.fragment_large_file_result_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_button).performClick();
        CleanJunkTest.settle(() -> !big.exists());
    }

    private static File place(File f, long size) throws Exception {
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
        }
        return f;
    }
}
