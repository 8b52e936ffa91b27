/*
 * Switches the activity into and out of a fullscreen video mode driven by WebChromeClient's custom
 * view callbacks. onShowCustomView forces landscape and turns on window flags that were off,
 * recording them in savedFlags. It also lets the layout use the display cutout, hides the system
 * bars, hides the WebView and puts the supplied view in a black full-window container on the decor
 * view. onHideCustomView undoes these steps and clears the recorded flags, and a VideoView's
 * completion listener also calls it. A non-null customView is what marks fullscreen as active for
 * both methods.
 */
package galbetor

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class FullscreenVideoHelper(mActivity: Activity, view: WebView?) : WebChromeCallback {
    private var customView: View? = null
    /**
     * Created on the first show, then kept and reused; later shows only add the new view and make
     * the container visible again.
     */
    private var fullscreenContainer: ViewGroup? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Set only when the custom view is a VideoView or a FrameLayout whose focused child is one, so
     * hide can stop playback and detach its listeners.
     */
    private var videoView: VideoView? = null

    private var activity: Activity = mActivity
    private var webView: WebView? = view

    /**
     * Each pair holds a window flag as first and the value to restore as second. Flags that were
     * already on are never recorded, so hiding leaves them on.
     */
    private var savedFlags: HashSet<Pair<Int, Int>> = hashSetOf()

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {
        // On a finishing activity nothing is changed, not even orientation or window flags.
        if (!activity.isFinishing) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val window = activity.window
            if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
                val pair = Pair(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0)
                window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                savedFlags.add(pair)
            }
            if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                val pair = Pair(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0)
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                savedFlags.add(pair)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attrs = window.attributes
                DisplayCutoutUtils.setCutoutMode(attrs, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
                window.attributes = attrs
            }
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // When a custom view is already on screen, the new one is turned away at once through
            // its callback's onCustomViewHidden. The window changes above have still been applied.
            if (customView != null) {
                callback?.onCustomViewHidden()
            } else {
                webView?.visibility = View.GONE
                // For a FrameLayout only its focused child is checked for a VideoView.
                if (view is FrameLayout) {
                    val child = view.focusedChild
                    if (child is VideoView) {
                        videoView = child
                        videoView?.setOnErrorListener(VideoCompletionListener())
                        videoView?.setOnCompletionListener(VideoCompletionListener())
                    }
                } else if (view is VideoView) {
                    videoView = view
                    videoView?.setOnErrorListener(VideoCompletionListener())
                    videoView?.setOnCompletionListener(VideoCompletionListener())
                }
                if (fullscreenContainer == null) {
                    // The cast requires the decor view to be a FrameLayout and throws otherwise.
                    val rootView = activity.window.decorView as FrameLayout
                    fullscreenContainer = FrameLayout(activity)
                    fullscreenContainer?.setBackgroundColor(Color.BLACK)
                    rootView.addView(fullscreenContainer, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                }
                customViewCallback = callback
                val lp = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                // Insets the view on both the start and end sides by the value getStatusBarHeight
                // returns for this activity.
                lp.marginStart = getStatusBarHeight(activity)
                lp.marginEnd = getStatusBarHeight(activity)
                customView = view
                fullscreenContainer!!.addView(view, lp)
                fullscreenContainer!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onHideCustomView() {
        // Acts only while a custom view is shown. customView is cleared at the end, so a second
        // call does nothing, for example video completion arriving after a manual hide.
        if (customView != null) {
            if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            if(savedFlags.isNotEmpty()) {
                val iterator: MutableIterator<Pair<Int, Int>> = savedFlags.iterator()
                while (iterator.hasNext()) {
                    val flagsPair = iterator.next()
                    // The pair's second is passed as the value and its first as the mask. Example:
                    // (FLAG_KEEP_SCREEN_ON, 0) gives setFlags(0, FLAG_KEEP_SCREEN_ON), which
                    // clears just that bit and leaves the other flags untouched.
                    activity.window.setFlags(flagsPair.second, flagsPair.first)
                }
                savedFlags.clear()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attrs = activity.window.attributes
                DisplayCutoutUtils.setCutoutMode(attrs, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT)
                activity.window.attributes = attrs
            }
            // Restores decor fitting of system windows and shows the bars that onShowCustomView
            // hid.
            WindowCompat.setDecorFitsSystemWindows(activity.window, true)
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.show(WindowInsetsCompat.Type.displayCutout())
            controller.show(WindowInsetsCompat.Type.systemBars())
            customView?.visibility = View.GONE
            if (fullscreenContainer != null && customView != null) {
                fullscreenContainer!!.removeView(customView)
            }
            fullscreenContainer?.visibility = View.GONE
            // Playback is stopped and both listeners detached before the reference is dropped, so
            // they no longer point back at this helper.
            videoView?.stopPlayback()
            videoView?.setOnErrorListener(null)
            videoView?.setOnCompletionListener(null)
            videoView = null
            // The callback saved in onShowCustomView is told the view is gone only after the
            // container has been emptied.
            customViewCallback?.onCustomViewHidden()
            customView = null
            webView?.visibility = View.VISIBLE
        }
    }

    private inner class VideoCompletionListener : MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        /**
         * Reaching the end of the video leaves fullscreen by the same path as a hide requested by
         * the WebView.
         */
        override fun onCompletion(mp: MediaPlayer) {
            onHideCustomView()
        }
        /**
         * Returns false, reporting the error as not handled here; this method does not hide the
         * view.
         */
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            return false
        }
    }
}
