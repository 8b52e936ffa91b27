package com.renrafen.velrevel.browser

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import galbetor.VideoInfoLoader2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** The sniff dialog's video info queue (VideoInfoLoader2, as VideoResources2 fills it); its caches are static. */
@RunWith(RobolectricTestRunner::class)
class SniffVideoInfoTest {
    @Test
    fun durationOfAQualityNotForcedIsLoaded() {
        val url = "http://127.0.0.1:9/clip-480.mp4"
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
        val duration = MutableLiveData<Long>()
        VideoInfoLoader2.enqueueLoad(url, "video/mp4", MutableLiveData(), duration, MutableLiveData(), true, false, false)
        for (i in 0 until 100) {
            if (duration.value != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(5000L, duration.value)
    }

    @Test
    fun thumbnailIsFetchedForAUrlFirstLoadedWithout() {
        val url = "http://127.0.0.1:9/clip-720.mp4"
        ShadowMediaMetadataRetriever.addFrame(url, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        VideoInfoLoader2.getVideoDurationAndThumbnail(url, false)
        assertNotNull(VideoInfoLoader2.getVideoDurationAndThumbnail(url, true)!!.second)
    }
}
