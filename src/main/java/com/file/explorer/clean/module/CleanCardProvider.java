/*
 * Builds the clean-storage cards shown to the user, each paired with a describer lambda that turns
 * permission state and a stored cache size into display text. getCards creates the single card (id
 * 0) from application resources. The lambda captures the application context and resources, so the
 * card holds no reference to the caller's context. The card's text is produced by describeCard
 * during CleanCard construction.
 */
package com.file.explorer.clean.module;

import galbetor.PrefsHelper;
import galbetor.StorageUtils;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import arch.talent.permissions.PermissionHelper;

import com.file.explorer.clean.R;

import java.util.ArrayList;
import java.util.List;

public final class CleanCardProvider {
    private String describeCard(Context context, Resources res, CleanCard card, boolean isEmpty) {
        // Storage access must be granted before any size is shown: API 30 and above check
        // MANAGE_EXTERNAL_STORAGE, older releases check WRITE_EXTERNAL_STORAGE.
        if (!PermissionHelper.checkPermissions(context, 0, Build.VERSION.SDK_INT >= 30 ?
                new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            return res.getString(R.string.app_junk_no_permissions);
        }

        // The stored size maps to three texts: -1 (the default used by the read) gives the
        // first-open text, 0 or any other non-positive value gives the no-junk text, and a
        // positive byte count is formatted into the size text.
        long clean = getCacheSize(false);
        if (clean <= 0) {
            if (clean == -1) {
                return res.getString(R.string.app_junk_clean_desc_first_open);
            }
            return res.getString(R.string.app_no_junks);
        }
        String size = StorageUtils.formatSize(clean);
        return res.getString(R.string.app_junk_clean_desc, size);
    }

    public long getCacheSize(boolean append) {
        long cleanSize = PrefsHelper.getPref("clean_cache_size", -1L).longValue();
        return cleanSize;
    }

    public List<CleanCard> getCards(Context context) {
        List<CleanCard> cards = new ArrayList<>();
        Context app = context.getApplicationContext();
        Resources res = app.getResources();
        // The lambda is invoked once, from inside the CleanCard constructor, with isEmpty false.
        cards.add(new CleanCard((card, isEmpty) -> describeCard(app, res, card, isEmpty), 0, res.getString(R.string.clear_storage), R.mipmap.ic_card_clean,
                res.getString(R.string.app_card_action_clean)));

        return cards;
    }
}
