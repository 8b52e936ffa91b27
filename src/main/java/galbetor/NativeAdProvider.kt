/*
 * Sets up a native ad loader by passing two fixed ids and a pixel size from the x16 dimension to
 * BaseAdLoader3. It also supplies the view layout that the loader fills. createRequest builds a
 * ViewStyle from the insight ad layout and then sets which item ids are clickable. The companion
 * object has screen-shape helpers that read the default display's metrics through the application
 * context.
 */
package galbetor

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R

class NativeAdProvider : BaseAdLoader3(
    "60214",
    "27436",
    VelreVelApplication.instance.resources.getDimensionPixelSize(R.dimen.x16),
) {

    override fun createRequest(): ViewStyle {
        val style = ViewStyle.Builder(R.layout.layout_insight_ad)
            .setDividerViewId(R.id.ad_insight_choices_left)
            .setTitleViewId(R.id.ad_insight_title)
            .setLabelViewId(R.id.ad_insight_subtitle)
            .setValueViewId(R.id.ad_insight_call_to_acton_2)
            .build()
        // The clickable views are the same layout, caption, title and subtitle ids as the built style.
        style.itemIds = listOf(
            style.layoutId,
            style.valueViewId,
            style.titleViewId,
            style.labelViewId
        )
        return style
    }

    /**
     * 判断屏幕是否为极端窄屏（高宽比大于等于2.06）
     */
    companion object {
        private const val ORIGINAL = 2.06

        /**
         * With ORIGINAL at 2.06, a 1080x2400 display gives about 2.22 and counts as tall, while
         * 1080x1920 gives about 1.78 and does not.
         */
        fun isTallScreen(): Boolean {
            return getScreenAspectRatio() >= ORIGINAL
        }

        /**
         * 获取当前屏幕高宽比，高:宽
         */
        fun getScreenAspectRatio(): Float {
            val windowManager = VelreVelApplication.instance
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            // Height is converted to float before dividing, so 2400/1080 gives 2.22 instead of the
            // integer result 2.
            val ratio = height.toFloat() / width
            VelrevelLog.debug("getScreenAspectRatio", "高/宽：$ratio")
            return ratio
        }
    }


}
