/*
 * Loads the bundled regular font resource through TypefaceCompat, and falls back to the platform
 * default typeface when the Context is null.
 */
package galbetor;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;

import com.renrafen.velrevel.base.model.R;

public abstract class FontHelper {


  public static Typeface getAppTypeface(Context context) {
    if (context == null) {
      return Typeface.DEFAULT;
    }

    // Style 0 requests the normal, non-bold and non-italic style.
    return TypefaceCompat.createFromResourcesFontFile(context, context.getResources(), R.font.roboto_regular, "", 0);
  }

}
