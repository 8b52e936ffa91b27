/*
 * Shows a WebView's fullscreen custom view, such as a video, over the activity and puts the screen
 * back when it ends. onShowCustomView forces landscape, turns on keep-screen-on and hardware
 * acceleration if they are missing, lets content reach the display cutout, hides the system bars,
 * hides the WebView and adds the view to a black full-size container on the decor view.
 * onHideCustomView undoes these steps, releases the video listeners, notifies the WebView's
 * callback and shows the WebView again. customView records whether a view is currently shown. When
 * a found VideoView finishes playing, fullscreen ends on its own.
 */
package galbetor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.util.HashSet

class FullscreenVideoHelper2 (
        private val activity: Activity,
        private val webView: WebView?
) : CustomViewListener {
    /**
     * Each pair is a flag this class turned on, paired with the value to restore. Because only
     * flags it set itself are recorded, hiding clears just those.
     */
    private val savedWindowFlags: MutableSet<Pair<Int, Int>> = HashSet()
    private var fullscreenContainer: ViewGroup? = null
    private var fullscreenVideoView: VideoView? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var customView: View? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (activity.isFinishing) {
            return
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val w = activity.window
        val winParams = w.attributes
        val bits = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // If the window already kept the screen on, nothing is recorded, so hiding will not clear
        // it.
        if (winParams.flags and bits == 0) {
            val flag = Pair(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0
            )
            w.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            savedWindowFlags.add(flag)
        }
        if (winParams.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
            val flag = Pair(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0
            )
            w.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
            savedWindowFlags.add(flag)
        }
        // Cutout modes need API 28. The attributes must be assigned back for the window to apply
        // the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = w.attributes
            DisplayCutoutUtils.setCutoutMode(
                lp,
                LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            )
            w.attributes = lp
        }
        // The content is drawn under the system bars. Swiping brings the bars back only briefly.
        WindowCompat.setDecorFitsSystemWindows(w, false)
        val insetsController = WindowInsetsControllerCompat(w, w.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // A second custom view while one is showing is refused through its callback. The window
        // changes above have already been applied again by this point.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        webView?.visibility = View.GONE
        // A VideoView inside a FrameLayout is found only if it is the focused child.
        if (view is FrameLayout) {
            val child = view.focusedChild
            if (child is VideoView) {
                fullscreenVideoView = child
                // Returning false from onError leaves the error to the player's own handling.
                // Completion ends fullscreen.
                fullscreenVideoView?.setOnErrorListener(FullscreenPlaybackListener())
                fullscreenVideoView?.setOnCompletionListener(FullscreenPlaybackListener())
            }
        } else if (view is VideoView) {
            fullscreenVideoView = view
            fullscreenVideoView?.setOnErrorListener(FullscreenPlaybackListener())
            fullscreenVideoView?.setOnCompletionListener( FullscreenPlaybackListener())
        }
        // The container is created once, stays attached to the decor view after hiding (only set
        // to GONE) and is reused. The cast requires the decor view to be a FrameLayout.
        if (fullscreenContainer == null) {
            val decorView = activity.window.decorView as FrameLayout
            fullscreenContainer = FrameLayout(activity)
            fullscreenContainer?.setBackgroundColor(Color.BLACK)
            decorView.addView(fullscreenContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Kept so onHideCustomView can tell the WebView the view is gone.
        customViewCallback = callback
        // Both start and end margins use getStatusBarHeight().
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.marginStart = getStatusBarHeight(activity)
        layoutParams.marginEnd = getStatusBarHeight(activity)
        customView = view
        // The container is non-null here because the block above creates it when missing.
        fullscreenContainer!!.addView(view, layoutParams)
        fullscreenContainer!!.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        // This makes hiding a no-op when nothing is shown, so a second call after playback
        // completion does nothing.
        if (customView == null) {
            return
        }
        // Always returns to portrait, not to whatever orientation was set before showing.
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (savedWindowFlags.isNotEmpty()) {
            for (flags in savedWindowFlags) {
                // With the pair (FLAG_KEEP_SCREEN_ON, 0), this calls setFlags(0,
                // FLAG_KEEP_SCREEN_ON), which clears just that bit.
                activity.window.setFlags(flags.second, flags.first)
            }
            savedWindowFlags.clear()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = activity.window.attributes
            DisplayCutoutUtils.setCutoutMode(
                lp,
                LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            )
            activity.window.attributes = lp
        }
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        val insetsController =
            WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        insetsController.show(WindowInsetsCompat.Type.displayCutout())
        insetsController.show(WindowInsetsCompat.Type.systemBars())
        // The view is hidden and removed, but the container stays in the decor view for the next
        // show.
        customView?.visibility = View.GONE
        if (fullscreenContainer != null && customView != null) {
            fullscreenContainer!!.removeView(customView)
        }
        fullscreenContainer?.visibility = View.GONE
        fullscreenVideoView?.setOnErrorListener(null)
        fullscreenVideoView?.setOnCompletionListener(null)
        fullscreenVideoView = null
        // The callback is notified after the view is detached. customView is cleared afterwards,
        // so it is still set while the callback runs.
        customViewCallback?.onCustomViewHidden()
        customView = null
        webView?.visibility = View.VISIBLE
    }

    /**
     * An inner class, so playback events can call the outer helper's onHideCustomView.
     */
    private inner class FullscreenPlaybackListener :
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

        override fun onCompletion(mp: MediaPlayer) {
            onHideCustomView()
        }

        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            return false
        }
    }

}
