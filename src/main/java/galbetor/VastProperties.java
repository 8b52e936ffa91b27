package galbetor;

import com.a.a.a.a.b.a.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable VAST ad settings that can be built only through the two factories, since the
 * constructor is private. Both factories reject a null position through AdSessionValidator. toJson
 * writes the fields into a new JSONObject.
 */
public final class VastProperties {

    private final boolean skippable;
    private final Float skipOffset;
    private final boolean autoPlay;
    private final d position;

    private VastProperties(
            boolean skippable,
            Float skipOffset,
            boolean autoPlay,
            d position) {

        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createSkippable(
            float skipOffset,
            boolean autoPlay,
            d position) {

        AdSessionValidator.checkNotNull(position, "Position is null");
        return new VastProperties(true, skipOffset, autoPlay, position);
    }

    public static VastProperties createNonSkippable(
            boolean autoPlay,
            d position) {

        AdSessionValidator.checkNotNull(position, "Position is null");
        return new VastProperties(false, null, autoPlay, position);
    }

    public JSONObject toJson() {

        JSONObject json = new JSONObject();

        try {

            json.put("skippable", skippable);

            // Only skippable instances carry an offset, so a non-skippable JSON object has no
            // skipOffset key at all.
            if (skippable) {
                json.put("skipOffset", skipOffset);
            }

            json.put("autoPlay", autoPlay);
            json.put("position", position);

        } catch (JSONException e) {
            // On JSONException the error is logged and the object is returned holding whatever
            // keys were put before the failure.
            OmidLog.logError("VastProperties: JSON error", e);
        }

        return json;
    }
}
