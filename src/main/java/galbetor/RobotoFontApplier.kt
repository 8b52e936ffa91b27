/*
 * Loads one font resource on first use through a process-wide singleton and assigns it to whatever
 * TextViews are passed in. The typeface is read from the global application context the first time
 * it is requested and reused by every later call.
 */
package galbetor

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.renrafen.velrevel.base.model.R
import com.renrafen.lib.config.GlobalConfig

class RobotoFontApplier private constructor() {

    private var typeface: Typeface? = null

    companion object {
        private val lazyInstance: Lazy<RobotoFontApplier> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RobotoFontApplier()
        }

        fun getInstance(): RobotoFontApplier {
            return lazyInstance.value
        }
    }

    fun getRobotoTypeface(): Typeface {
        // The font is resolved only while the field is still null, so every later call and every
        // applyTypeface call reuses the same Typeface object.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(
                GlobalConfig.getInstance().globalContext,
                R.font.roboto_regular
            )
        }
        return typeface!!
    }

    fun applyTypeface(vararg textView: TextView) {
        textView.forEach { it.typeface = getRobotoTypeface() }
    }
}
