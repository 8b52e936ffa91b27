/*
 * Visits the direct children of a root ViewGroup and passes each one, with this walker and the ad
 * data, to a callback. In one mode children are visited by ascending Z, and otherwise in
 * child-index order. A root that is not a ViewGroup visits nothing. getAdData returns the view's
 * on-screen rectangle, or an all-zero one for a null view.
 */
package galbetor;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ViewTreeWalker implements AdClickHandler {
    /**
     * A buffer reused by every getAdData call and overwritten with the latest screen position.
     */
    private final int[] location = new int[2];

    /**
     * getZ needs API 21, hence the target annotation.
     */
    @TargetApi(21)
    private void walkByZ(ViewGroup group, JSONObject adData, AdClickHandler.Callback2 onViewVisited, boolean fullAnalysis) {
        // Children are grouped by exact Z value, and children with equal Z keep their index order.
        // For example, Z values [2, 0, 2] visit index 1, then index 0, then index 2.
        Map<Float, List<View>> elevations = new HashMap<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            List<View> views = elevations.get(view.getZ());
            if (views == null) {
                views = new ArrayList<>();
                elevations.put(view.getZ(), views);
            }
            views.add(view);
        }
        List<Float> zIndices = new ArrayList<>(elevations.keySet());
        Collections.sort(zIndices);
        for (float z : zIndices) {
            List<View> viewList = elevations.get(z);
            for (View child : viewList) {
                onViewVisited.onResult(child, this, adData, fullAnalysis);
            }
        }
    }

    private void walkInOrder(ViewGroup group, JSONObject adData, AdClickHandler.Callback2 onViewVisited, boolean fullAnalysis) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            onViewVisited.onResult(child, this, adData, fullAnalysis);
        }
    }

    @Override
    public void sendClick(View rootView, JSONObject adData, AdClickHandler.Callback2 onViewVisited, boolean fullAnalysis, boolean buildClickXml) {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) rootView;
        // fullAnalysis selects the walk order, but the callback receives buildClickXml as its own
        // flag.
        if (fullAnalysis) {
            walkByZ(group, adData, onViewVisited, buildClickXml);
        } else {
            walkInOrder(group, adData, onViewVisited, buildClickXml);
        }
    }

    @Override
    public JSONObject getAdData(View rootView) {
        if (rootView == null) {
            // A null root yields a rectangle of all zeros.
            return ViewStateUtils.createRectObject(0, 0, 0, 0);
        }
        int width = rootView.getWidth();
        int height = rootView.getHeight();
        // Fills the buffer with the view's top-left corner in screen coordinates.
        rootView.getLocationOnScreen(this.location);
        return ViewStateUtils.createRectObject(this.location[0], this.location[1], width, height);
    }
}
