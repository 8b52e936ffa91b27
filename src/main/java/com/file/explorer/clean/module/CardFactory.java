/*
 * Builds the two home-screen cards, junk clean and phone boost, each given a lambda that produces
 * its description text from permissions, stored preferences and memory usage. Each HomeCard calls
 * its lambda once while being constructed, so the texts are computed inside createCards.
 * phoneBoostDescription caches its score in usageScore, which a later getUsageScore(true) compares
 * against.
 */
package com.file.explorer.clean.module;

import galbetor.PermissionUtils;
import galbetor.PrefsStore;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ixrazo.launcher.adv.SizeFormatter;
import com.renrafen.velrevel.base.model.utils.MemoryUtils;
import com.file.explorer.clean.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CardFactory {

    private int usageScore;

    @NonNull
    private String junkCleanDescription(Context context, Resources resources, HomeCard card,
        boolean isReset) {
        // On Android 11 and later all-files access is checked, on earlier versions write access;
        // either missing permission returns the no-permission text before any size is read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!PermissionUtils.hasAllPermissions(context, 0,
                    new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"})) {
                return resources.getString(R.string.app_junk_no_permissions);
            }
        } else {
            if (!PermissionUtils.hasAllPermissions(context, 0,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                return resources.getString(R.string.app_junk_no_permissions);
            }
        }
        // -1 is the default when no size has been stored, so it marks a never-scanned state apart
        // from a stored 0 or negative size, which shows the no-junk text.
        long size = getCleanCacheSize(false);
        if (size <= 0) {
            if (size == -1) {
                // 第一次打开，未扫描缓存大小
                return resources.getString(R.string.app_junk_clean_desc_first_open);
            }
            return resources.getString(R.string.app_no_junks);
        }
        String cacheSize = SizeFormatter.formatSize(size);
        return resources.getString(R.string.app_junk_clean_desc, cacheSize);
    }

    @NonNull
    private String phoneBoostDescription(Resources resources, HomeCard card, boolean isReset) {
        if (isReset) {
            return resources.getString(R.string.app_phone_boost_desc_used);
        }
        long lastTime = PrefsStore.getValue("last_boost_time", 0L);
        long nowTime = System.currentTimeMillis();
        // Boost counts as just used when the last boost was under five minutes ago, e.g. last
        // 1,000,000 ms and now 1,200,000 ms gives 200,000 < 300,000; a missing key defaults to 0
        // and counts as long ago.
        if (nowTime - lastTime < TimeUnit.MINUTES.toMillis(5)) {
            return resources.getString(R.string.app_phone_boost_desc_used);
        }
        int score = getUsageScore(false);
        // Cached so a later reset call can compare the new reading with this one.
        usageScore = score;
        if (score < 10) {
            return resources.getString(R.string.app_phone_boost_desc_low_usage);
        }
        return resources.getString(R.string.app_phone_boost_desc, String.valueOf(score));
    }

    public long getCleanCacheSize(boolean reset) {
        return PrefsStore.getValue("clean_cache_size", -1L);
    }

    /**
     * With reset false this is the live memory usage. With reset true it returns the live value if
     * the cached score is higher, else cached minus one: cached 40, live 35 gives 35; cached 40,
     * live 50 gives 39.
     */
    public int getUsageScore(boolean reset) {
        int score = MemoryUtils.getMemoryUsage();
        if (!reset) {
            return score;
        }
        if (usageScore > score) {
            return score;
        }
        return usageScore - 1;
    }

    public List<HomeCard> createCards(Context context) {
        final List<HomeCard> cards = new ArrayList<>();
        // The lambdas capture the application context and its resources, not the passed context.
        Context appCtx = context.getApplicationContext();
        Resources res = appCtx.getResources();
        cards.add(new HomeCard((card, isReset) -> junkCleanDescription(appCtx, res, card, isReset),
            0,
            res.getString(R.string.clear_storage),
            R.mipmap.ic_card_clean,
            res.getString(R.string.app_card_action_clean)));
        cards.add(new HomeCard((card, isReset) -> phoneBoostDescription(res, card, isReset),
            1,
            res.getString(R.string.app_card_phone_boost),
            R.mipmap.ic_card_boost,
            res.getString(R.string.app_card_action_boost)));
        return cards;
    }
}
