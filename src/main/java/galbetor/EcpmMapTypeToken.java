/*
 * A Gson type token that captures HashMap<String, Double> for parsing the eCPM map.
 */
package galbetor;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class EcpmMapTypeToken extends TypeToken<HashMap<String, Double>> {
    EcpmMapTypeToken() {
        super();
    }
}
