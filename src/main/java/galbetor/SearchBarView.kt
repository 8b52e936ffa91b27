/*
 * Shows a search bar whose hint and icon depend on a remote-config value. With "B", hot words are
 * fetched in a coroutine; with "C", a default list is used; any other value shows a static hint.
 * When hot words exist, rotateHotWords builds a fade-out set and a fade-in set that restart each
 * other, so the hint cycles through the list with a pause between words. hotWordIndex is shared by
 * the animation listeners and the click handlers, so a click acts on the word currently shown.
 * Attaching starts the rotation if it is stopped, detaching cancels it, and visibility changes
 * pause or resume it.
 */
package galbetor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.browser.search.BingSearchConfig
import com.renrafen.lib.tools.ToolUtils
import com.ixrazo.launcher.widget.search.HotWordBean
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.renrafen.velrevel.base.model.R as BaseR
import com.ixrazo.launcher.R as LauncherR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder

class SearchBarView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    private var fadeInSet: AnimatorSet? = null
    private var fadeOutSet: AnimatorSet? = null

    /**
     * Position in hotWords of the word on screen. The fade-out listener advances it and wraps it
     * to 0 at the list size, and cancelAnimations resets it to 0.
     */
    private var hotWordIndex = 0
    private var hotWords: List<HotWordBean> = ArrayList()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_search_bar, this)
        setupViews()
    }

    private fun cancelAnimations() {
        hotWordIndex = 0
        fadeInSet?.let {
            // Listeners are removed before cancel() because cancelling fires onAnimationEnd, which
            // would otherwise advance the index and start the other set.
            it.removeAllListeners()
            it.cancel()
            // Nulling the fields is how onAttachedToWindow and the "B" callback tell that rotation
            // has stopped.
            fadeInSet = null
        }
        fadeOutSet?.let {
            it.removeAllListeners()
            it.cancel()
            fadeOutSet = null
        }
    }

    private fun setupViews() {
        findViewById<View>(R.id.searchBarRoot).setOnClickListener {
            // A root click passes an empty URL and the current hot word title, or an empty string
            // when there is no word at that index.
            BrowserActivity.startWithOptions(context, "FROM_SEARCH_BAR", isOuterFocus = true, isLevelOnePage = true, "", hotWords.getOrNull(hotWordIndex)?.title ?: "")
        }
        val bingLogo = findViewById<ImageView>(R.id.searchBarLogo)
        // When Bing is enabled, the logo is resized to a square of the 32dp dimension before its
        // image is swapped.
        if (BingSearchConfig.getInstance().isBingEnable) {
            //设置bing icon大小
            val layoutParams = bingLogo.layoutParams
            val size = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_32dp)
            layoutParams.width = size
            layoutParams.height = size
            bingLogo.layoutParams = layoutParams

            bingLogo.setImageResource(LauncherR.drawable.ic_widget_bing)
        }

        val searchIcon = findViewById<ImageButton>(R.id.search_widget_search_icon)
        val textView = findViewById<TextView>(R.id.tvSearchHint)
        val value = RemoteConfigManager.instance.searchTrend
        // "B" fetches hot words off the main thread and does all view work after switching to
        // Dispatchers.Main, because the listeners and animators touch views.
        if (value == "B") {
            AppCoroutineScope.INSTANCE.launch {
                hotWords = HotWordBean.fetchHotWords()
                withContext(Dispatchers.Main){
                    searchIcon.setImageResource(LauncherR.drawable.ic_search_widget)
                    searchIcon.setOnClickListener {
                        val activity = findActivity(this@SearchBarView)
                        if (activity != null) {
                            val defaultSearchEngine = SearchEngineManager(BrowserPreferences(activity.getPreferences(Context.MODE_PRIVATE))).getCurrentEngine()
                            AnalyticsManager.sendEventNoFlag("click_search_icon", mapOf("type" to "1",
                                "value" to "trends"
                            ))
                            val text = hotWords.getOrNull(hotWordIndex)?.title.toString()
                            var query: String?

                            if (defaultSearchEngine is BingSearchEngine2) {
                                query = BingSearchConfig.getInstance().getSearchUrl(text)
                                if (query == null) query = defaultSearchEngine.queryUrl + URLEncoder.encode(text, "UTF-8")
                            } else {
                                query = defaultSearchEngine.queryUrl + URLEncoder.encode(text, "UTF-8")
                            }
                            BrowserActivity.startWithOptions(context, "FROM_SEARCH_BAR", false, isLevelOnePage = true, query, hotWords.getOrNull(hotWordIndex)?.title ?: "")
                        }
                    }
                    // An empty list still goes through rotateHotWords so the static hint is shown
                    // and the icon hidden. Otherwise rotation starts only if the view is attached
                    // and not already rotating; a detached view starts it later in
                    // onAttachedToWindow.
                    if (hotWords.isEmpty() || (isAttachedToWindow && fadeOutSet == null)) {
                        rotateHotWords(context, textView, searchIcon)
                    }
                }
            }
        } else if (value == "C") {
            hotWords = HotWordBean.defaultHotWords()
            searchIcon.setImageResource(R.drawable.ic_link_arrow)
            // The click logs the shown word's id and opens that word's target as the URL.
            searchIcon.setOnClickListener {
                AnalyticsManager.sendEventNoFlag("click_search_icon", mapOf("type" to "1",
                    "value" to (hotWords.getOrNull(hotWordIndex)?.id.toString())
                ))
                BrowserActivity.startWithOptions(context, "FROM_SEARCH_BAR", false, true, hotWords.getOrNull(hotWordIndex)?.target ?: "", hotWords.getOrNull(hotWordIndex)?.title ?: "")
            }
            rotateHotWords(context, textView, searchIcon)
        } else {
            textView.setText(R.string.velrevel_search_bar_text)
            textView.setTextColor(ContextCompat.getColor(context, R.color.white_80))
        }
    }

    private fun rotateHotWords(context: Context, view: TextView, button: ImageButton) {
        // With no words, the icon is hidden and no animators are created, so fadeOutSet stays
        // null.
        if (hotWords.isEmpty()) {
            view.setText(R.string.velrevel_search_bar_text)
            button.visibility = View.GONE
            return
        } else {
            button.visibility = View.VISIBLE
        }
        view.text = hotWords.getOrNull(hotWordIndex)?.title
        // Each word leaves by rising 19dp while alpha falls from 0.6 to 0. The next word enters
        // from 19dp below while alpha rises back to 0.6. Both sets last 600 ms.
        val translationFadeOut = ToolUtils.dp2px(context, 19f)
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0.6f, 0f)
        val translateOut = ObjectAnimator.ofFloat(view, "translationY", 0f, -translationFadeOut.toFloat())
        fadeOutSet = AnimatorSet().apply {
            duration = 600
            playTogether(fadeOut, translateOut)
        }

        // next fade in
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.6f)
        val translateIn = ObjectAnimator.ofFloat(view, "translationY", translationFadeOut.toFloat(), 0f)
        fadeInSet = AnimatorSet().apply {
            duration = 600
            playTogether(fadeIn, translateIn)
        }

        fadeOutSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // reset translation for next animation
                view.translationY = ToolUtils.dp2px(context, 19f).toFloat()
                view.alpha = 0f
                ++hotWordIndex
                // loop search words
                if (hotWordIndex >= hotWords.size) {
                    hotWordIndex = 0
                }
                view.text = hotWords.get(hotWordIndex).title
                fadeInSet?.start()
            }
        })
        fadeInSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // delay between animations
                fadeOutSet?.run {
                    startDelay = 1500
                    start()
                }
            }
        })
        // The first fade-out also waits 1500 ms, so the initial word shows before the loop begins.
        fadeOutSet?.run {
            startDelay = 1500
            start()
        }
    }

    override fun onDetachedFromWindow() {
        cancelAnimations()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Alpha and translation are reset because a cancel on detach can leave the hint
        // mid-animation.
        if (hotWords.isNotEmpty() && fadeOutSet == null) {
            val textView = findViewById<TextView>(R.id.tvSearchHint)
            textView.alpha = 0.6f
            textView.translationY = 0f
            rotateHotWords(context, textView, findViewById<ImageButton>(R.id.search_widget_search_icon))
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Pausing instead of cancelling keeps the index and the chained listeners, so rotation
        // continues where it stopped.
        if (visibility == View.VISIBLE) {
            fadeInSet?.resume()
            fadeOutSet?.resume()
        } else {
            fadeInSet?.pause()
            fadeOutSet?.pause()
        }
    }
}
