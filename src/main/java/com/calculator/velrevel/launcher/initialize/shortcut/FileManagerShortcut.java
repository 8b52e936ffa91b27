/*
 * Supplies the file-manager tile's fixed icon, label and enum key, and opens FileManagerActivity
 * directly.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.FileManagerActivity;

/**
 * open FileManager Shortcut.
 */

public class FileManagerShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_file_manager;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_file_manager);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.FILE_MANAGER;
    }

    @Override
    public Intent createIntent(Context context) {
        // Builds a plain explicit intent with no extras, so FileManagerActivity gets no source
        // tag, unlike the shortcuts that go through an activity factory method.
        return new Intent(context, FileManagerActivity.class);
    }
}
