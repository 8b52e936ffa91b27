/*
 * Builds and compares JSON view-state objects holding a rectangle converted from pixels to dp,
 * screen size, window focus, ad session id, friendly obstructions and a nested childViews array. A
 * static density and WindowManager are shared by all methods. Density starts from the system
 * display metrics, and initDisplay replaces it and supplies the WindowManager that putScreenSize
 * needs to report a non-zero size. Equality compares only the rect keys, session id, focus,
 * obstruction ids and children, recursing through childViews. Setters catch JSONException and log
 * or print it instead of throwing.
 */
package galbetor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewStateUtils {

  /**
   * These four keys, as written by createRectObject, are the only rect fields that areRectsEqual
   * compares.
   */
  private static String[] rectKeys = {"x", "y", "width", "height"};
  /**
   * Until initDisplay runs with a context, conversions use the system-wide display density.
   */
  static float density = Resources.getSystem().getDisplayMetrics().density;

  /**
   * Stays null until initDisplay gets a non-null context. Until then getScreenSize reports 0 by 0.
   */
  private static WindowManager windowManager;

  public static void addChildView(JSONObject viewState, JSONObject childViewState) {
    try {
      JSONArray childViews = viewState.optJSONArray("childViews");
      // The array is created and attached on first use, so later calls append to the same array.
      if (childViews == null) {
        childViews = new JSONArray();
        viewState.put("childViews", childViews);
      }

      childViews.put(childViewState);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  static float toDp(int pixels) {
    // Example: 300 px at density 2.0 gives 150.0 dp.
    return ((float) pixels / density);
  }

  static public JSONObject createRectObject(int x, int y, int width, int height) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("x", toDp(x));
      jsonObject.put("y", toDp(y));
      jsonObject.put("width", toDp(width));
      jsonObject.put("height", toDp(height));
    } catch (JSONException e) {
      OmidLog.logError("Error with creating viewStateObject", e);
    }
    return jsonObject;
  }

  public static void initDisplay(Context context) {
    if (context != null) {
      // A null context leaves both the density and the WindowManager unchanged.
      density = context.getResources().getDisplayMetrics().density;
      windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }
  }

  public static void putScreenSize(JSONObject viewState) {
    ScreenSize screenSize = getScreenSize(viewState);
    try {
      viewState.put("width", screenSize.width);
      viewState.put("height", screenSize.height);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void putHasWindowFocus(JSONObject viewStateObject, Boolean hasWindowFocus) {
    try {
      viewStateObject.put("hasWindowFocus", hasWindowFocus);
    } catch (JSONException e) {
      OmidLog.logError("Error with setting not visible reason", e);
    }
  }

  static public void putFriendlyObstructions(JSONObject viewStateObject, AdSessionContext.FriendlyObstructionSet friendlyObstructionSet) {
    FriendlyObstructionInfo obstruction = friendlyObstructionSet.getObstruction();
    JSONArray jsonArray = new JSONArray();
    // Each session id in the set becomes one string element, in iteration order.
    for (String sessionId : friendlyObstructionSet.getFriendlyObstructionFor()) {
      jsonArray.put(sessionId);
    }
    try {
      // The view class name, verification info and custom ref go under the class, purpose and
      // reason keys respectively.
      viewStateObject.put("isFriendlyObstructionFor", jsonArray);
      viewStateObject.put("friendlyObstructionClass", obstruction.getViewClassName());
      viewStateObject.put("friendlyObstructionPurpose", obstruction.getVerificationInfo());
      viewStateObject.put("friendlyObstructionReason", obstruction.getCustomRef());
    } catch (JSONException e) {
      OmidLog.logError("Error with setting friendly obstruction", e);
    }
  }

  public static void putAdSessionId(JSONObject viewStateObject, String sessionId) {
    try {
      viewStateObject.put("adSessionId", sessionId);
    } catch (JSONException e) {
      OmidLog.logError("Error with setting ad session id", e);
    }
  }

  public static void putSafely(JSONObject jsonObject, String name, Object value) {
    try {
      jsonObject.put(name, value);
    } catch (JSONException e) {
      OmidLog.logError("JSONException during JSONObject.put for name [" + name + "]", e);
    }
  }

  private static boolean areArraysSameLength(JSONArray jsonArray1, JSONArray jsonArray2) {
    // Two missing arrays count as equal. Exactly one missing counts as different.
    if (jsonArray1 == null && jsonArray2 == null) {
      return true;
    }
    if (jsonArray1 == null || jsonArray2 == null) {
      return false;
    }
    if (jsonArray1.length() == jsonArray2.length()) {
      return true;
    }
    return false;
  }

  private static ScreenSize getScreenSize(JSONObject viewState) {
    float screenWidth = 0;
    float screenHeight = 0;
    if (windowManager != null) {
      Point screenSize = new Point(0, 0);
      // getRealSize gives the full display size, including the area under system bars, which is
      // then converted to dp.
      windowManager.getDefaultDisplay().getRealSize(screenSize);
      screenWidth = toDp(screenSize.x);
      screenHeight = toDp(screenSize.y);
    }
    return new ScreenSize(screenWidth, screenHeight);
  }

  static public void putNotVisibleReason(JSONObject viewState, String reason) {
    try {
      viewState.put("notVisibleReason", reason);
    } catch (JSONException e) {
      OmidLog.logError("Error with setting not visible reason", e);
    }
  }

  public static boolean areViewStatesEqual(@NonNull JSONObject currentViewState,
                                           @Nullable JSONObject newViewState) {
    // Both null is equal and one null is unequal. The childViews comparison relies on this for
    // entries that are not JSON objects.
    if (currentViewState == null && newViewState == null) {
      return true;
    }
    if (currentViewState == null || newViewState == null) {
      return false;
    }
    // Keys outside these five groups, such as notVisibleReason, never affect the result.
    if (areRectsEqual(currentViewState, newViewState)
      && adSessionIdEqual(currentViewState, newViewState)
      && hasWindowFocusEqual(currentViewState, newViewState)
      && friendlyObstructionsEqual(currentViewState, newViewState)
      && childViewsEqual(currentViewState, newViewState)) {
      return true;
    }
    return false;
  }

  private static boolean areRectsEqual(JSONObject currentViewState, JSONObject newViewState) {
    for (String rectKey : rectKeys) {
      // optDouble yields NaN for a missing or non-numeric value, and NaN never equals anything. So
      // a rect key absent from both objects still makes them unequal.
      double value1 = currentViewState.optDouble(rectKey);
      double value2 = newViewState.optDouble(rectKey);
      if (value1 != value2) {
        return false;
      }
    }
    return true;
  }

  private static boolean hasWindowFocusEqual(JSONObject currentViewState, JSONObject newViewState) {
    // A missing key reads as false, so absent and false focus compare equal. Autoboxing yields the
    // cached Boolean constants, so == compares the values.
    Boolean currentHasFocus = currentViewState.optBoolean("hasWindowFocus");
    Boolean newHasFocus = newViewState.optBoolean("hasWindowFocus");
    return currentHasFocus == newHasFocus;
  }

  private static boolean adSessionIdEqual(JSONObject currentViewState, JSONObject newViewState) {
    // Missing ids read as empty strings, so two states without an id are equal.
    String currentAdSessionId = currentViewState.optString("adSessionId", "");
    String newAdSessionId = newViewState.optString("adSessionId", "");
    return currentAdSessionId.equals(newAdSessionId);
  }

  private static boolean childViewsEqual(JSONObject currentViewState, JSONObject newViewState) {
    JSONArray currentChildViews = currentViewState.optJSONArray("childViews");
    JSONArray newChildViews = newViewState.optJSONArray("childViews");
    if (currentChildViews == null && newChildViews == null) {
      return true;
    }
    // If only one array exists, this returns false. Past this check both arrays exist, so the loop
    // can read either.
    if (!areArraysSameLength(currentChildViews, newChildViews)) {
      return false;
    }
    for (int i = 0; i < currentChildViews.length(); i++) {
      JSONObject currentChild = currentChildViews.optJSONObject(i);
      JSONObject newChild = newChildViews.optJSONObject(i);
      // Children are compared in order by full recursion, so reordered children make the states
      // unequal.
      if (!areViewStatesEqual(currentChild, newChild)) {
        return false;
      }
    }
    return true;
  }

  private static boolean friendlyObstructionsEqual(JSONObject currentViewState, JSONObject newViewState) {
    JSONArray currentFriendlyObstructionsFor = currentViewState.optJSONArray(
      "isFriendlyObstructionFor");
    JSONArray newFriendlyObstructionsFor = newViewState.optJSONArray("isFriendlyObstructionFor");
    if (currentFriendlyObstructionsFor == null && newFriendlyObstructionsFor == null) {
      return true;
    }
    if (!areArraysSameLength(currentFriendlyObstructionsFor, newFriendlyObstructionsFor)) {
      return false;
    }
    for (int i = 0; i < currentFriendlyObstructionsFor.length(); i++) {
      // Order matters: the same ids in a different order compare unequal.
      String currentFriendlyObstruction = currentFriendlyObstructionsFor.optString(i, "");
      String newFriendlyObstruction = newFriendlyObstructionsFor.optString(i, "");
      if (!currentFriendlyObstruction.equals(newFriendlyObstruction)) {
        return false;
      }
    }
    return true;
  }

  private static class ScreenSize {
    final float width;
    final float height;

    ScreenSize(float width, float height) {
      this.width = width;
      this.height = height;
    }
  }
}
