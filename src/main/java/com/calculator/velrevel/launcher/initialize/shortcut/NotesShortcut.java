/*
 * Supplies the notes tile's fixed icon, label and enum key, and opens AllNoteActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.note.ui.AllNoteActivity;

/**
 * open Notes Shortcut.
 */

public class NotesShortcut implements LauncherShortcut {
    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_note;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_notes);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.NOTES;
    }

    @Override
    public Intent createIntent(Context context) {
        // Tags the launch with desktop, the same value that the app-locker, cloud-backup and
        // recycle shortcuts send.
        return AllNoteActivity.newIntent(context, "desktop");
    }
}
