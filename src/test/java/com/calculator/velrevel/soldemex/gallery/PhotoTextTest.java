package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity;
import com.calculator.velrevel.soldemex.edit.view.sticker.StickerView;

import galbetor.TextSticker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editor's text step (Photos -> preview -> Edit -> text): a typed text, in the tool's red, is saved on the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTextTest {
    final HiddenPhotosTest photos = new HiddenPhotosTest();

    @After
    public void windowsAsBefore() {
        photos.windowsAsBefore();
    }

    @Test
    public void typedTextIsSavedOnANewVaultPhoto() throws Exception {
        EditPhotoActivity editor = PhotoEditTest.openEditor(photos, "bay.jpg");
        tap(editor.findViewById(R.id.textButton));
        waitFor(() -> find(editor.getSupportFragmentManager(), "EditTextFragment") != null); // the photo decodes off the main thread
        idle(); // the placeholder sticker is posted
        View text = find(editor.getSupportFragmentManager(), "EditTextFragment").requireView();
        ((EditText) text.findViewById(R.id.editText)).setText("HELLO");
        tap(text.findViewById(R.id.inputDoneButton));
        StickerView stickers = text.findViewById(R.id.stickerView);
        assertEquals("HELLO", ((TextSticker) stickers.getCurrentSticker()).getText());
        tap(text.findViewById(R.id.doneButton));
        assertNull(find(editor.getSupportFragmentManager(), "EditTextFragment"));
        tap(editor.findViewById(R.id.doneButton));
        waitFor(editor::isFinishing);
        waitFor(() -> stored(11).size() == 2);
        FileEntity saved = stored(11).stream().filter(f -> !f.getName().equals("bay.jpg")).findFirst().get();
        Bitmap photo = BitmapFactory.decodeFile(saved.getRealFile().getPath());
        int[] pixels = new int[photo.getWidth() * photo.getHeight()];
        photo.getPixels(pixels, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());
        int red = 0;
        for (int p : pixels) red = Math.max(red, Color.red(p) - Color.green(p)); // the placed photo is black; the text is red
        assertTrue(red > 30);
    }
}
