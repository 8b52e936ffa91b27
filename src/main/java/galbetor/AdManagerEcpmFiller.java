/*
 * Reads a placement-ID-to-eCPM map from the "admanager_ecpm_list" object of the global config JSON
 * once, in the constructor. applyEcpm then writes those values into the ExtraData of every ad in a
 * ControllerData whose platform code is 50044. If parsing throws a JSONException, the map stays
 * empty and applyEcpm returns at once.
 */
package galbetor;

import com.google.gson.Gson;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.data.ExtraData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdManagerEcpmFiller {

    public static final Companion companion = new Companion();
    private HashMap<String, Double> ecpmByPlacement = new HashMap<String, Double>();

    public AdManagerEcpmFiller(String configGlobal) {
        try {
            JSONObject json = new JSONObject(configGlobal).getJSONObject("admanager_ecpm_list");

            Type token = new EcpmMapTypeToken().getType();
            // Gson needs the EcpmMapTypeToken subclass to keep the generic HashMap<String, Double>
            // type at runtime.
            HashMap<String, Double> parsed = new Gson().fromJson(json.toString(), token);

            ecpmByPlacement = parsed;
        } catch (JSONException err) {
            AdLogger.logSevere("AdManagerEcpmFiller==> parse config failed", err);
        }
    }

    public final void applyEcpm(ControllerData controllerData) {
        // Skips the ad list entirely when no eCPM values were parsed.
        if (ecpmByPlacement.isEmpty()) return;

        List<AdData> adList = controllerData.getAdList();
        Iterable<AdData> iterItems = (Iterable<AdData>) adList;

        ArrayList<AdData> adManagerAds = new ArrayList<AdData>();

        for (Object element : iterItems) {
            AdData it = (AdData) element;
            boolean include = it.getPlatform() == 50044;
            if (include) {
                adManagerAds.add(it);
            }
        }

        for (AdData adData : adManagerAds) {
            Double ecpm = ecpmByPlacement.get(adData.getPlacementId());
            // A placement missing from the map gets -1.0. withEcpm treats this as no value and
            // leaves the extra data as it was.
            double value = ecpm != null ? ecpm : -1.0;

            ExtraData updatedExtra = companion.withEcpm(adData.getExtraData(), value);
            // Null only when the ad had no extra data and no positive eCPM, so a null is never
            // written over existing data.
            if (updatedExtra != null) {
                adData.setExtraData(updatedExtra);
            }
        }
    }

    public static final class Companion {

        private Companion() {

        }

        private final ExtraData withEcpm(ExtraData extraData, double ecpm) {
            // A zero or negative eCPM returns the input unchanged, which may be null. Otherwise a
            // missing ExtraData is created. For example, 2.5 is stored as the string "2.5".
            if (ecpm <= 0.0d) return extraData;
            if (extraData == null) {
                extraData = new ExtraData();
            }
            extraData.setEcpm(String.valueOf(ecpm));
            return extraData;
        }
    }
}
