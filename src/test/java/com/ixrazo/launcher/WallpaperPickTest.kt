package com.ixrazo.launcher

import android.app.Application
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.provider.DocumentsContract
import androidx.test.core.app.ApplicationProvider
import galbetor.WallpaperPreferenceFragment
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The picture the launcher's wallpaper settings get back from the system's picker (its add tile): a Downloads document
 * whose id is not a number, as recent phones' Downloads provider names them, resolves to no path.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperPickTest {
    @Test
    fun wallpaperPickedFromDownloadsUnderATextIdResolvesToNoPath() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val downloads = "com.android.providers.downloads.documents"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE),
            ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = downloads } })
        assertNull(WallpaperPreferenceFragment.getFilePathFromUri(app, DocumentsContract.buildDocumentUri(downloads, "msf:12")))
    }
}
