/*
 * Supplies one shared object that loads a font resource through the application context on first
 * use, caches it, and assigns it to any number of text views; callers reach it only through
 * getInstance.
 */
package galbetor

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import kotlin.LazyThreadSafetyMode

class FontManager private constructor() {
    private var typeface: Typeface? = null

    /**
     * Loads the font on the first call and returns the cached Typeface on every later call, so
     * applyTo does not reload the resource for each view.
     */
    fun getTypeface(): Typeface {
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(VelreVelApplication.appContext, R.font.monofile)
        }
        return typeface!!
    }

    fun applyTo(vararg textView: TextView) {
        for (view in textView) {
            view.typeface = getTypeface()
        }
    }

    companion object {
        /**
         * A SYNCHRONIZED lazy builds the single instance once, even if several threads call
         * getInstance at the same time.
         */
        private val instanceHolder: Lazy<FontManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FontManager()
        }

        fun getInstance(): FontManager {
            return instanceHolder.value
        }
    }
}
