/*
 * Resolves a File key to an abbreviated, relative label of how long ago it was last modified,
 * measured against SystemClock2.now().
 */
package galbetor

import android.content.Context
import android.text.format.DateUtils
import com.calculator.velrevel.load_util.core.LoadType
import java.io.File

class ModifiedTimeLoader(context: Context) :
    ImageLoader2(context, LoadType.TYPE_MODIFY) {
    override fun resolveKey(path: Any): String {
        // A key that is not a File fails this cast with ClassCastException.
        path as File
        return getRelativeTimeString(path)
    }

    protected fun getRelativeTimeString(path: File): String {
        // A minimum resolution of one minute (1000 * 60 ms) means spans shorter than a minute are
        // still shown in minutes, not seconds.
        val timeSpan = DateUtils.getRelativeTimeSpanString(
            path.lastModified(),
            SystemClock2.now(),
            1000L * 60,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
        return timeSpan.toString()
    }
}
