/*
 * Supplies the file-transfer tile's fixed icon, label and enum key, and opens TransferActivity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.transfer.ui.TransferActivity;

/**
 * open FileTransfer Shortcut.
 */

public class FileTransferShortcut implements LauncherShortcut {
    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_file_share;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_file_transfer);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.FILE_TRANSFER;
    }

    @Override
    public Intent createIntent(Context context) {
        // Delegates entirely to TransferActivity's factory, passing only the context, so this
        // shortcut supplies no source tag of its own.
        return TransferActivity.createIntent(context);
    }
}
