/*
 * Passes Compose font family, weight, style and synthesis values straight through, and the
 * interceptor argument is never read. @JvmStatic lets Java callers call each function on the class
 * directly.
 */
package galbetor

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.PlatformResolveInterceptor

// 各项字体参数原样返回，不做任何修改
object FontResolver {

    @JvmStatic
    fun resolveFontFamily(interceptor: PlatformResolveInterceptor?, fontFamily: FontFamily?): FontFamily? {
        return fontFamily

    }

    @JvmStatic
    fun resolveFontWeight(interceptor: PlatformResolveInterceptor?, fontWeight: FontWeight): FontWeight {
        return fontWeight

    }

    @JvmStatic
    fun resolveFontStyle(interceptor: PlatformResolveInterceptor?, fontStyle: Int): Int {
        return fontStyle

    }

    @JvmStatic
    fun resolveFontSynthesis(interceptor: PlatformResolveInterceptor?, fontSynthesis: Int): Int {
        return fontSynthesis

    }

}
