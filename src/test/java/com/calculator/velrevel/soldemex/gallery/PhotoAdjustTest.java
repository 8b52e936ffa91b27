package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editor's adjust step (Photos -> preview -> Edit -> adjust): brightness raised on the wheel is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAdjustTest {
    final HiddenPhotosTest photos = new HiddenPhotosTest();

    @After
    public void windowsAsBefore() {
        photos.windowsAsBefore();
    }

    static void drag(View wheel, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], step[1] == 0 ? fromX : toX, 10, 0);
            wheel.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void brighterPhotoIsSavedAsANewVaultPhoto() throws Exception {
        EditPhotoActivity editor = PhotoEditTest.openEditor(photos, "hill.jpg");
        tap(editor.findViewById(R.id.adjustButton));
        waitFor(() -> find(editor.getSupportFragmentManager(), "EditAdjustFragment") != null); // the photo decodes off the main thread
        View adjust = find(editor.getSupportFragmentManager(), "EditAdjustFragment").requireView();
        drag(adjust.findViewById(R.id.horizontalProgress), 400, 0); // brightness (the first adjustment): 127 -> 167
        assertEquals("15", ((TextView) adjust.findViewById(R.id.progressText)).getText().toString());
        tap(adjust.findViewById(R.id.doneButton));
        assertNull(find(editor.getSupportFragmentManager(), "EditAdjustFragment"));
        tap(editor.findViewById(R.id.doneButton));
        waitFor(editor::isFinishing);
        waitFor(() -> stored(11).size() == 2);
        FileEntity saved = stored(11).stream().filter(f -> !f.getName().equals("hill.jpg")).findFirst().get();
        Bitmap photo = BitmapFactory.decodeFile(saved.getRealFile().getPath());
        assertTrue(Color.red(photo.getPixel(4, 4)) > 30); // the placed photo is black
    }
}
