/*
 * A launcher banner that slides down over the desktop and shows either a count of new hidden-app
 * notifications or a prompt to hide apps, with up to three app icons, and opens TorneDorActivity
 * when tapped. observeMessages passes each database update to one of two methods:
 * refreshNotifications builds and starts the show animation, and showNotifications only updates
 * the text and icons while the banner is already up. showHideBar is a separate entry point that
 * shows the hide prompt. Both paths end in hide or dismiss, which collapse the text, slide the
 * banner away and remove the desktop's top padding. isNotifying and isHideBarVisible track which
 * state is current.
 */
package com.calculator.velrevel.launcher.notify

import galbetor.AnalyticsReporter
import galbetor.ViewUtils2
import galbetor.PackageNameModel
import galbetor.LauncherItem
import galbetor.AppCleanup
import galbetor.DensityUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.renrafen.lib.tools.ToolUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.hideu.databinding.WidgetDesktopNotifyBinding
import com.calculator.velrevel.db.InnerDatabase
import com.calculator.velrevel.tornedor.TorneDorActivity
import galbetor.TorneDorPrefs
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.widget.desktop.Desktop
import com.safedk.android.utils.Logger

class DesktopNotifyWidget(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    /**
     * Measures the message text so the width animations stop at the text's width as drawn at 12sp
     * in Inter semibold.
     */
    private val textPaint: Paint = Paint().apply {
        textSize = DensityUtils.spToPx(12f)
        val typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
        typeface.let {
            this.typeface = it
        }
    }

    /**
     * Inflated with this view as parent, so the layout's children become children of this
     * LinearLayoutCompat.
     */
    private val binding: WidgetDesktopNotifyBinding =
        WidgetDesktopNotifyBinding.inflate(LayoutInflater.from(context), this)

    /**
     * True from showHideBar until the next hide or dismiss.
     */
    var isHideBarVisible = false
        private set


    /**
     * The three icon slots in layout order; updateIcons and showHideBar index slots 0 to 2
     * directly.
     */
    private val iconViews: List<ImageView>

    init {
        setBackgroundResource(R.drawable.bg_cp_shadow)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setPadding(ViewUtils2.dpToPx(9f), ViewUtils2.dpToPx(4f), ViewUtils2.dpToPx(10f), ViewUtils2.dpToPx(4f))
        iconViews = listOf(binding.firstIcon, binding.secondIcon, binding.thirdIcon)
        // Starts transparent and 24dp above its place, with a zero-width, transparent title,
        // matching the first frame of the show animation.
        alpha = 0f
        translationY = -ViewUtils2.dpToPx(24f).toFloat()
        binding.messageText.width = 0
        binding.messageText.alpha = 0f
    }

    /**
     * The show animator is rebuilt on every show, and hide rebuilds the hide animator each time it
     * runs.
     */
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    /**
     * True while a notification count is on screen; it decides whether the next database update
     * animates the banner in or only refreshes it.
     */
    var isNotifying: Boolean = false
        private set

    fun observeMessages(launcher: LauncherActivity) {
        // Observed with the activity as lifecycle owner, so updates stop when the launcher is
        // destroyed. Beans for apps no longer installed are dropped first. An empty list while
        // notifying dismisses the banner. When not notifying, the list goes to
        // refreshNotifications, which does nothing if it is empty. Otherwise the banner on screen
        // is updated in place.
        InnerDatabase.getInstance(context).hideNotificationDao.getAllLiveData().observe(launcher){ list->
        val validList = list.filter { ToolUtils.checkAppInstalled(context,it.packageName) }
            if (validList.isEmpty() && isNotifying){
                println("hideMsg")
                dismiss(launcher.desktop)
            } else if (!isNotifying) {
                println("update msg ${validList.size} ${validList.filter { !it.isRead }.size}")
                refreshNotifications(launcher, validList)
            } else {
                println("update msg ${validList.size} ${validList.filter { !it.isRead }.size}")
                showNotifications(launcher, validList)
            }
        }
    }

    fun showHideBar(launcher: LauncherActivity, allItems: List<LauncherItem>) {
        // Returns when there is nothing to show, or when the activity is gone and Glide and the
        // animation would target a finished launcher.
        if (allItems.isEmpty() || launcher.isDestroyed){
            return
        }
        AnalyticsReporter.trackEventSimple("message_bar_to_hide_pv")
        isHideBarVisible = true
        binding.messageText.setText(R.string.guide_hide_app_bar)
        // Slots follow item index while the index is below two or there are exactly three items.
        // For a longer list every item from index 2 on loads the placeholder into the third slot,
        // so five items give two app icons and the placeholder. Slots past the item count keep
        // their earlier visibility.
        allItems.forEachIndexed { i, item ->
            if (i<2 ||allItems.size==3){
                iconViews[i].visibility = VISIBLE
                loadIcon(launcher, iconViews[i], PackageNameModel(item.packageName))
            } else {
                iconViews[2].visibility = VISIBLE
                loadIcon(launcher, iconViews[2], R.drawable.placeholder_hide_all_empty)
            }
        }

        // The title width is not set here; the show animation grows it from 0 to the measured
        // width of the prompt.
        val desktop = launcher.desktop
        playShowAnimation(desktop, AppCleanup.getString(R.string.guide_hide_app_bar))
        showAnimator?.start()
        setOnClickListener { onHideBarClick(launcher, it) }
    }

    /**
     * Used while the banner is already visible, so text and icons change without replaying the
     * show animation, and the title width is set at once instead of animated.
     */
    fun showNotifications(launcher: LauncherActivity, allItems: List<HideNotificationBean>) {
        if (allItems.isEmpty()) {
            return
        }
        isNotifying = true
        // The count shown comes from prefs, not from the list size, so a zero count hides the
        // banner even when beans exist; dismiss then clears the isNotifying flag just set.
        val messageCount = TorneDorPrefs.getNewMessageCount()
        if (messageCount == 0) {
            dismiss(launcher.desktop)
            return
        }
        AnalyticsReporter.trackEventSimple("message_bar_notification_pv")
        val content = if (messageCount == 1) {
            AppCleanup.getString(R.string.launcher_new_message)
        } else {
            String.format(AppCleanup.getString(R.string.launcher_new_messages), messageCount)
        }
        binding.messageText.text = content
        binding.messageText.width = textPaint.measureText(content).toInt()
        // Set.add returns false for a package already seen, so the filter keeps the first bean per
        // package in order: packages a, b, a, c become a, b, c.
        val distinctItems = mutableSetOf<String>().let { set ->
            allItems.filter { set.add(it.packageName) }.toMutableList()
        }
        updateIcons(launcher, distinctItems)
    }


    /**
     * Callers return on empty input, so the list here holds at least one bean and the else branch
     * covers three or more.
     */
    private fun updateIcons(
        activity: LauncherActivity,
        distinctItems: MutableList<HideNotificationBean>
    ) {
        when (distinctItems.size) {
            1 -> {
                iconViews[0].visibility = VISIBLE
                iconViews[1].visibility = GONE
                iconViews[2].visibility = GONE
                loadIcon(activity, iconViews[0], PackageNameModel(distinctItems[0].packageName))
            }

            2 -> {
                iconViews[0].visibility = VISIBLE
                iconViews[1].visibility = VISIBLE
                iconViews[2].visibility = GONE
                loadIcon(activity, iconViews[0], PackageNameModel(distinctItems[0].packageName))
                loadIcon(activity, iconViews[1], PackageNameModel(distinctItems[1].packageName))
            }

            else -> {
                iconViews[0].visibility = VISIBLE
                iconViews[1].visibility = VISIBLE
                iconViews[2].visibility = VISIBLE
                loadIcon(activity, iconViews[0], PackageNameModel(distinctItems[0].packageName))
                loadIcon(activity, iconViews[1], PackageNameModel(distinctItems[1].packageName))
                // With four or more distinct packages the third slot shows the placeholder instead
                // of a third app: four packages show the first two icons and the placeholder.
                loadIcon(
                    activity, iconViews[2],
                    if (distinctItems.size > 3) R.drawable.placeholder_hide_all_empty
                    else PackageNameModel(distinctItems[2].packageName)
                )
            }
        }
    }

    /**
     * The first-appearance path: unlike showNotifications it plays the show animation and sets the
     * click listener.
     */
    private fun refreshNotifications(
        activity: LauncherActivity,
        distinctItems: List<HideNotificationBean>
    ) {
        if (distinctItems.isEmpty()) return
        // isNotifying is set only after the count check, so it stays false when the count is zero
        // and nothing is shown.
        val messageCount = TorneDorPrefs.getNewMessageCount()
        if (messageCount == 0) {
            return
        }
        isNotifying = true
        AnalyticsReporter.trackEventSimple("message_bar_notification_pv")
        val content = if (messageCount == 1) {
            AppCleanup.getString(R.string.launcher_new_message)
        } else {
            String.format(AppCleanup.getString(R.string.launcher_new_messages), messageCount)
        }
        binding.messageText.text = content
        // Same first-per-package filter as showNotifications; the local name shadows the
        // parameter.
        val distinctItems = mutableSetOf<String>().let { set ->
            distinctItems.filter { set.add(it.packageName) }.toMutableList()
        }
        updateIcons(activity, distinctItems)
        val desktop = activity.desktop
        playShowAnimation(desktop, content)
        showAnimator?.start()
        setOnClickListener { onNotificationClick(activity, it) }
    }

    /**
     * The model is either a PackageNameModel or a drawable resource id. Glide.with(activity) ties
     * the request to the launcher's lifecycle, and the image is center-cropped before its corners
     * are rounded with a 50px radius.
     */
    private fun loadIcon(activity: LauncherActivity, view: ImageView, model: Any?) {
        Glide.with(activity)
            .load(model)
            .apply(
                RequestOptions()
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(50)))
            )
            .into(view)
    }

    private fun playHideAnimation(desktop: Desktop, hideContent: String) {
        // Built only when hideAnimator is null; hide clears it first, so the title width is
        // measured from the current text each time.
        if (hideAnimator == null) {
            val paddingAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener { anim -> applyPaddingForHide(desktop, anim) }
                duration = 100
            }

            hideAnimator = AnimatorSet().apply {

                val alphaAnimator = ObjectAnimator.ofFloat(this@DesktopNotifyWidget, "alpha", 1f, 0f).apply {
                    duration = 100
                }

                val translationAnimator = ObjectAnimator.ofFloat(this@DesktopNotifyWidget, "translationY", 0f, -ViewUtils2.dpToPx(24f).toFloat()).apply {
                    duration = 100
                }

                val textLength = textPaint.measureText(hideContent).toInt()

                val titleWidthAnimator = ObjectAnimator.ofInt(binding.messageText, "width", textLength, 0).apply {
                    duration = 200
                }


                val titleAlphaAnimator = ObjectAnimator.ofFloat(binding.messageText, "alpha", 1f, 0f).apply {
                    duration = 200
                }

                // The title collapses first over 200ms. At 250ms the banner fades, slides up 24dp
                // and the desktop padding returns to zero, all over 100ms, so the whole hide takes
                // 350ms.
                play(titleWidthAnimator).with(titleAlphaAnimator)

                play(paddingAnimator).with(alphaAnimator).with(translationAnimator).after(250)
            }
        }
    }

    private fun applyPaddingForHide(desktop: Desktop, anim: ValueAnimator) {
        // Scales the animated fraction to 0–20dp of desktop top padding, so 0.5 gives 10dp; the
        // hide runs the fraction from 1 to 0.
        ViewUtils2.dpToPx(20 * (anim.animatedValue as Float)).let { padding ->
            desktop.setPadding(0, padding, 0, 0)
        }
    }



    /**
     * hideContent is the text whose measured width the title grows to.
     */
    private fun playShowAnimation(desktop: Desktop, hideContent: String) {
        val paddingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { anim -> applyPaddingForShow(desktop, anim) }
            duration = 100
        }

        showAnimator = AnimatorSet().apply {
            val alphaAnimator = ObjectAnimator.ofFloat(this@DesktopNotifyWidget, "alpha", 0f, 1f).apply {
                duration = 100
            }

            val translationAnimator = ObjectAnimator.ofFloat(this@DesktopNotifyWidget, "translationY", -ViewUtils2.dpToPx(24f).toFloat(), 0f).apply {
                duration = 100
            }

            val textLength = textPaint.measureText(hideContent).toInt()

            val titleWidthAnimator = ObjectAnimator.ofInt(binding.messageText, "width", 0, textLength).apply {
                duration = 200
            }


            val titleAlphaAnimator = ObjectAnimator.ofFloat(binding.messageText, "alpha", 0f, 1f).apply {
                duration = 200
            }

            // Runs in the reverse order of the hide. The banner fades in, slides down and pushes
            // the desktop down 20dp over 100ms. Then at 250ms the title widens from 0 and fades in
            // over 200ms.
            play(paddingAnimator).with(alphaAnimator).with(translationAnimator)
            play(titleWidthAnimator).with(titleAlphaAnimator).after(250)
        }
    }

    private fun applyPaddingForShow(desktop: Desktop, anim: ValueAnimator) {
        // Same 0–20dp mapping as the hide, driven here from 0 up to 1.
        ViewUtils2.dpToPx(20 * (anim.animatedValue as Float)).let { padding ->
            desktop.setPadding(0, padding, 0, 0)
        }
    }

    /**
     * Clearing hideAnimator makes playHideAnimation rebuild it with the current text width.
     * isNotifying is left unchanged; dismiss clears it as well.
     */
    fun hide(desktop: Desktop) {
        hideAnimator = null
        playHideAnimation(desktop, binding.messageText.text.toString())
        hideAnimator?.start()
        isHideBarVisible = false
    }

    /**
     * Ends a notification, so the next database update goes through refreshNotifications and
     * animates the banner in again.
     */
    fun dismiss(desktop: Desktop) {
        hide(desktop)
        isNotifying = false
    }

    private fun onHideBarClick(activity: LauncherActivity, view: View) {
        AnalyticsReporter.trackEventSimple("message_bar_to_hide_click")
        startActivitySafely(context, TorneDorActivity.createIntent(context).apply { putExtra("from", "notify_widget") })
        // The 1000ms delay lets the activity open before the banner hides. This click only hides,
        // so isNotifying keeps its value.
        postDelayed({
            hide(activity.desktop)
        }, 1000)
    }

    private fun onNotificationClick(activity: LauncherActivity, view: View) {
        AnalyticsReporter.trackEventSimple("message_bar_notification_click")
        startActivitySafely(context, TorneDorActivity.createIntent(context).apply { putExtra("from", "notify_widget") })
        // Uses dismiss rather than hide, so a later update shows the banner again with the show
        // animation.
        postDelayed({
            dismiss(activity.desktop)
        }, 1000)
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
