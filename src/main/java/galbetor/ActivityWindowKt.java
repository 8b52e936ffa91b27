/*
 * Static helpers that take an Activity and switch its window into or out of sticky immersive mode,
 * let its layout reach into the display cutout on API 28 and later, and read or write a boolean
 * isFromBackground extra on its intent. enterImmersive sets the cutout mode before its flags,
 * while exitImmersive only clears the flags.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public final class ActivityWindowKt {

  public static final boolean isPortraitLocked(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "<this>");

    // Only a requested orientation of exactly portrait counts; unspecified or any other value
    // returns false.
    return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }


  public static final void enterImmersive(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "<this>");
    // The cutout mode is set first so that, on API 28 and up, the fullscreen layout can also reach
    // into the short-edge cutout area.
    enableCutoutMode(activity);
    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }


  public static final void exitImmersive(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "<this>");
    // Zero clears every system UI flag, including all of those set by enterImmersive, but the
    // cutout mode set there stays as it is.
    activity.getWindow().getDecorView().setSystemUiVisibility(0);
  }


  public static final boolean isFromBackground(
    Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "<this>");
    Intent intent = activity.getIntent();
    // A missing intent, or one without the extra, reads as false.
    boolean isFromBackground = intent != null ? intent.getBooleanExtra("isFromBackground", false) : false;
    return isFromBackground;
  }


  public static final void setFromBackground(Activity activity,
                                             boolean isFromBackground) {
    Intrinsics.checkNotNullParameter(activity, "<this>");
    Intent intent = activity.getIntent();
    // With no intent the call does nothing. Otherwise the value goes on the intent the activity
    // holds now, which is where isFromBackground reads it.
    if (intent != null) {
      intent.putExtra("isFromBackground", isFromBackground);
    }
  }


  public static final void enableCutoutMode(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "<this>");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();

      DisplayCutoutUtils.setCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
      // The attributes are written back so the window applies the changed cutout mode. Below API
      // 28 the window is left untouched.
      activity.getWindow().setAttributes(layoutParams);
    }
  }

}
