/*
 * hasFallback ignores its argument and always returns false.
 */
package galbetor;

import androidx.compose.ui.text.ParagraphIntrinsics;

public abstract class ParagraphHelper {

    public static boolean hasFallback(ParagraphIntrinsics hasFallback) {
        return false;
    }

}
